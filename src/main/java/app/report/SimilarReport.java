/*
 * Logs similar-file analytics under the "similar" category, either with the caller's action as the
 * event name or after translating a short key through typeOf; reportCleanType sends the translated
 * key as the "type" field of a "clean" event.
 */
package app.report;

import cm.lib.utils.UtilsLog;

import org.json.JSONException;
import org.json.JSONObject;

public class SimilarReport {
    public static final String CATEGORY_SIMILAR = "similar";

    public static void reportAction(String action) {
        UtilsLog.log(CATEGORY_SIMILAR, action, null);
    }

    public static void reportMappedAction(String action) {
        UtilsLog.log(CATEGORY_SIMILAR, typeOf(action), null);
    }

    public static void reportCleanType(String type) {
        JSONObject json = new JSONObject();
        try {
            json.put("type", typeOf(type));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        UtilsLog.log(CATEGORY_SIMILAR, "clean", json);
    }

    /**
     * Unknown keys map to an empty string, and a null key throws NullPointerException from the
     * string switch.
     */
    public static String typeOf(String type) {
        switch (type) {
            case "alike":
                return "similar";
            case "cache":
                return "cache";
            case "dim":
                return "blurry";
            case "shorts":
                return "screenshot";
            case "recycle":
                return "recycle";
        }
        return "";
    }
}
