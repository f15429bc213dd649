// Stand-in for the maker SDK's cm.lib.core.im.CMFactory: maps an interface to its implementation classes
// and creates them by their no-arg constructor, either once (cached) or anew on each call.
package cm.lib.core.im;

import java.lang.reflect.Constructor;
import java.util.Map;

import cm.lib.core.in.ICMObj;

public class CMFactory {
    protected Map<Class<?>, CMFactoryImplementMap> mCMFactoryInterfaceMap;

    public static class CMFactoryImplementMap {
        private final Class<?>[] mImpls;
        /** Null: a new instance per call; otherwise one cached instance per implementation. */
        private final Object[] mSingletons;

        public CMFactoryImplementMap(Class<?>[] impls, ICMObj[] singletons) {
            mImpls = impls;
            mSingletons = singletons == null ? null : new Object[impls.length];
            if (singletons != null) {
                System.arraycopy(singletons, 0, mSingletons, 0, Math.min(singletons.length, impls.length));
            }
        }
    }

    /** The first implementation mapped to iface, or null when iface is not mapped here. */
    public <T> T createInstance(Class<T> iface) {
        CMFactoryImplementMap map = mCMFactoryInterfaceMap == null ? null : mCMFactoryInterfaceMap.get(iface);
        if (map == null || map.mImpls == null || map.mImpls.length == 0) {
            return null;
        }
        return create(map, 0);
    }

    /** The given implementation of iface; an implementation not mapped here is created anew. */
    @SuppressWarnings("unchecked")
    public <T> T createInstance(Class<T> iface, Class<?> impl) {
        CMFactoryImplementMap map = mCMFactoryInterfaceMap == null ? null : mCMFactoryInterfaceMap.get(iface);
        if (map != null && map.mImpls != null) {
            for (int i = 0; i < map.mImpls.length; i++) {
                if (map.mImpls[i] == impl) {
                    return create(map, i);
                }
            }
        }
        return impl == null ? null : (T) newInstance(impl);
    }

    @SuppressWarnings("unchecked")
    private <T> T create(CMFactoryImplementMap map, int index) {
        if (map.mSingletons == null) {
            return (T) newInstance(map.mImpls[index]);
        }
        synchronized (map) {
            if (map.mSingletons[index] == null) {
                map.mSingletons[index] = newInstance(map.mImpls[index]);
            }
            return (T) map.mSingletons[index];
        }
    }

    private static Object newInstance(Class<?> clazz) {
        try {
            Constructor<?> constructor = clazz.getDeclaredConstructor();
            constructor.setAccessible(true);
            return constructor.newInstance();
        } catch (Exception e) {
            throw new RuntimeException("cannot create " + clazz.getName(), e);
        }
    }
}
