/*
 * Reports guide screen events to UtilsLog.log under module guide. The click, close, loading and
 * show events carry no data, and get carries the caller's type string as its only field.
 */
package app.report;

import cm.lib.utils.UtilsJson;
import cm.lib.utils.UtilsLog;

import org.json.JSONObject;

public class GuideLogger {
    public static final String MODULE = "guide";

    /**
     * Constants meant for the type argument of logGet; nothing here forces callers to use them,
     * and any string is logged as given.
     */
    public static final String PERMISSION_ACCESS = "permission_access";
    public static final String PERMISSION_AUTOSTART = "permission_autostart";
    public static final String PERMISSION_NOTIFICATION = "permission_notification";
    public static final String PERMISSION_ALERT = "permission_alert";
    public static final String PERMISSION_USAGE = "permission_usage";

    public static void logClick() {
        UtilsLog.log(MODULE, "click", null);
    }

    public static void logClose() {
        UtilsLog.log(MODULE, "close", null);
    }

    public static void logGet(String type) {
        JSONObject data = new JSONObject();
        UtilsJson.JsonSerialization(data, "type", type);
        UtilsLog.log(MODULE, "get", data);
    }

    public static void logLoading() {
        UtilsLog.log(MODULE, "loading", null);
    }

    public static void logShow() {
        UtilsLog.log(MODULE, "show", null);
    }
}
