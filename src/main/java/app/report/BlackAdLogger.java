/*
 * Sends click and show events with a type field to UtilsLog.log, using the literal module name
 * black_ad because the class defines no MODULE constant.
 */
package app.report;

import cm.lib.utils.UtilsJson;
import cm.lib.utils.UtilsLog;

import org.json.JSONObject;

public class BlackAdLogger {
    public static void logClick(String type) {
        JSONObject data = new JSONObject();
        UtilsJson.JsonSerialization(data, "type", type);
        UtilsLog.log("black_ad", "click", data);
    }

    public static void logShow(String type) {
        JSONObject data = new JSONObject();
        UtilsJson.JsonSerialization(data, "type", type);
        UtilsLog.log("black_ad", "show", data);
    }
}
