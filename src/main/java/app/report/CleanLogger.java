/*
 * Logs clean feature events under module clean; logButtonClick maps its flag to a type, true
 * giving alert and false giving main, while logSearch sends no data.
 */
package app.report;

import cm.lib.utils.UtilsJson;
import cm.lib.utils.UtilsLog;

import org.json.JSONObject;

public class CleanLogger {
    public static final String MODULE = "clean";

    public static void logButtonClick(boolean isAlert) {
        JSONObject data = new JSONObject();
        UtilsJson.JsonSerialization(data, "type", isAlert ? "alert" : "main");
        UtilsLog.log(MODULE, "button_click", data);
    }

    public static void logSearch() {
        UtilsLog.log(MODULE, "search", null);
    }
}
