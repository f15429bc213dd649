/*
 * Logs private add, restore and add_success events under module private, turning an int media type
 * into a string field.
 */
package app.report;

import cm.lib.utils.UtilsJson;
import cm.lib.utils.UtilsLog;

import org.json.JSONObject;

public class PrivateLogger {
    public static final String MODULE = "private";

    public static void logAdd(int type) {
        JSONObject data = new JSONObject();
        // Only 1 maps to img; any other value, e.g. 0 or 2, is logged as video. The two methods
        // below use the same mapping.
        UtilsJson.JsonSerialization(data, "type", type == 1 ? "img" : "video");
        UtilsLog.log(MODULE, "add", data);
    }

    public static void logRestore(int type) {
        JSONObject data = new JSONObject();
        UtilsJson.JsonSerialization(data, "type", type == 1 ? "img" : "video");
        UtilsLog.log(MODULE, "restore", data);
    }

    public static void logAddSuccess(int type) {
        JSONObject data = new JSONObject();
        UtilsJson.JsonSerialization(data, "type", type == 1 ? "img" : "video");
        UtilsLog.log(MODULE, "add_success", data);
    }
}
