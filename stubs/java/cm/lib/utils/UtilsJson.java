// Stand-in for the maker SDK's cm.lib.utils.UtilsJson: JSON helpers; objects named by interface are
// taken from the factories registered with addFactory and filled through ICMJson.Deserialization.
package cm.lib.utils;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Collection;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import cm.lib.CMLibFactory;
import cm.lib.core.im.CMFactory;
import cm.lib.core.in.ICMJson;

public class UtilsJson {
    private static final List<CMFactory> sFactories = new CopyOnWriteArrayList<>();

    public static void addFactory(CMFactory factory) {
        if (factory != null && !sFactories.contains(factory)) {
            sFactories.add(factory);
        }
    }

    /** Puts value under key; a collection becomes a JSONArray, null is left out. */
    public static boolean JsonSerialization(JSONObject json, String key, Object value) {
        if (json == null || key == null || value == null) {
            return false;
        }
        try {
            json.put(key, value instanceof Collection ? new JSONArray((Collection<?>) value) : value);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /** Fills the factory-made iface object (implementation impl) from json. */
    public static Object JsonUnserialization(JSONObject json, Class<?> iface, Class<?> impl) {
        Object object = create(iface, impl);
        if (json != null && object instanceof ICMJson) {
            ((ICMJson) object).Deserialization(json);
        }
        return object;
    }

    /** The value under key in the type of def, or def when absent or of another kind. */
    @SuppressWarnings("unchecked")
    public static <T> T JsonUnserialization(JSONObject json, String key, T def) {
        if (json == null || key == null || !json.has(key) || json.isNull(key)) {
            return def;
        }
        try {
            Object value = json.get(key);
            if (def instanceof Integer) {
                return (T) Integer.valueOf(json.getInt(key));
            } else if (def instanceof Long) {
                return (T) Long.valueOf(json.getLong(key));
            } else if (def instanceof Double) {
                return (T) Double.valueOf(json.getDouble(key));
            } else if (def instanceof Float) {
                return (T) Float.valueOf((float) json.getDouble(key));
            } else if (def instanceof Boolean) {
                return (T) Boolean.valueOf(json.getBoolean(key));
            } else if (def instanceof String) {
                return (T) json.getString(key);
            }
            return def == null || def.getClass().isInstance(value) ? (T) value : def;
        } catch (Exception e) {
            return def;
        }
    }

    /**
     * Appends the array under key to list. Plain values are added as they are; JSON objects become
     * factory-made iface objects (implementation impl) filled through Deserialization.
     */
    @SuppressWarnings("unchecked")
    public static boolean JsonUnserialization(JSONObject json, String key, List list, Class<?> clazz, Class<?> iface, Class<?> impl) {
        if (json == null || list == null) {
            return false;
        }
        JSONArray array = json.optJSONArray(key);
        if (array == null) {
            return false;
        }
        for (int i = 0; i < array.length(); i++) {
            Object value = array.opt(i);
            if (value instanceof JSONObject && iface != null) {
                value = JsonUnserialization((JSONObject) value, iface, impl);
            } else if (clazz == String.class && value != null) {
                value = String.valueOf(value);
            }
            list.add(value);
        }
        return true;
    }

    private static Object create(Class<?> iface, Class<?> impl) {
        if (sFactories.isEmpty()) {
            addFactory(CMLibFactory.getInstance());
        }
        for (CMFactory factory : sFactories) {
            Object object = factory.createInstance(iface);
            if (object != null) {
                return impl == null || impl.isInstance(object) ? object : factory.createInstance(iface, impl);
            }
        }
        return null;
    }
}
