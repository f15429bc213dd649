/*
 * Reports antivirus screen events by passing the module name antivirus, a fixed event name and
 * optional JSON data to UtilsLog.log. Each method is static and keeps no state, so calls may come
 * in any order.
 */
package app.report;

import cm.lib.utils.UtilsJson;
import cm.lib.utils.UtilsLog;

import org.json.JSONObject;

public class AntivirusLogger {
    public static final String MODULE = "antivirus";

    /**
     * The count is stored under the key num; logSearchResult builds the same one-field shape for
     * its own event name.
     */
    public static void logButtonClick(int num) {
        JSONObject data = new JSONObject();
        UtilsJson.JsonSerialization(data, "num", num);
        UtilsLog.log(MODULE, "button_click", data);
    }

    public static void logDialogClick() {
        UtilsLog.log(MODULE, "dialog_click", null);
    }

    public static void logDialogShow() {
        UtilsLog.log(MODULE, "dialog_show", null);
    }

    public static void logResult() {
        UtilsLog.log(MODULE, "result", null);
    }

    public static void logSearch() {
        UtilsLog.log(MODULE, "search", null);
    }

    public static void logSearchResult(int num) {
        JSONObject data = new JSONObject();
        UtilsJson.JsonSerialization(data, "num", num);
        UtilsLog.log(MODULE, "search_result", data);
    }
}
