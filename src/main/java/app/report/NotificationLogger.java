/*
 * Reports notification events to UtilsLog.log under module notification, each one carrying a
 * single string field in a freshly built JSON object.
 */
package app.report;

import cm.lib.utils.UtilsJson;
import cm.lib.utils.UtilsLog;

import org.json.JSONObject;

public class NotificationLogger {
    public static final String MODULE = "notification";

    public static void logAskPermission(String action){
        JSONObject data = new JSONObject();
        UtilsJson.JsonSerialization(data, "action", action);
        UtilsLog.log(MODULE, "ask_permission", data);
    }

    public static void logClick(String type, String from) {
        // Only clicks whose source is exactly bar are logged; any other source, null included, is
        // dropped, since equals is called on the literal.
        if ("bar".equals(from)) {
            JSONObject data = new JSONObject();
            UtilsJson.JsonSerialization(data, "type", type);
            UtilsLog.log(MODULE, "click", data);
        }
    }

    public static void logShow(String from) {
        JSONObject data = new JSONObject();
        UtilsJson.JsonSerialization(data, "from", from);
        UtilsLog.log(MODULE, "show", data);
    }

}
