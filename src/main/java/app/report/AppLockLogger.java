/*
 * Sends app lock events to UtilsLog.log under the module applock, each static method with its own
 * fixed event name. Only logPermissionSuccess attaches data; every other method passes null.
 */
package app.report;

import cm.lib.utils.UtilsJson;
import cm.lib.utils.UtilsLog;

import org.json.JSONObject;

public class AppLockLogger {
    public static final String MODULE = "applock";

    public static void logDialogClick() {
        UtilsLog.log(MODULE, "dialog_click", null);
    }

    public static void logDialogShow() {
        UtilsLog.log(MODULE, "dialog_show", null);
    }

    public static void logLockShow() {
        UtilsLog.log(MODULE, "lock_show", null);
    }

    public static void logPermissionShow() {
        UtilsLog.log(MODULE, "permission_show", null);
    }

    /**
     * The caller's text is stored unchanged under the key content and sent with the
     * permission_success event.
     */
    public static void logPermissionSuccess(String content) {
        JSONObject data = new JSONObject();
        UtilsJson.JsonSerialization(data, "content", content);
        UtilsLog.log(MODULE, "permission_success", data);
    }

    public static void logProtectClick() {
        UtilsLog.log(MODULE, "protect_click", null);
    }

    public static void logSecretComplete() {
        UtilsLog.log(MODULE, "secret_complete", null);
    }
}
