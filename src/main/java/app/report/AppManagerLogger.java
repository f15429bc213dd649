/*
 * Records an uninstall event under module app_manager, carrying the caller's action string; if put
 * throws, the trace is printed and the event is still sent.
 */
package app.report;

import cm.lib.utils.UtilsLog;

import org.json.JSONException;
import org.json.JSONObject;

public class AppManagerLogger {
    public static final String MODULE = "app_manager";

    public static void logUninstall(String action) {
        JSONObject data = new JSONObject();
        try {
            data.put("action", action);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        UtilsLog.log(MODULE, "uninstall", data);
    }
}
