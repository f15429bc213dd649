/*
 * Logs page change click and show events under module changepage, storing the caller's from
 * argument under the key type.
 */
package app.report;

import cm.lib.utils.UtilsLog;

import org.json.JSONException;
import org.json.JSONObject;

public class PageChangeLogger {
    public static final String MODULE = "changepage";

    public static void logClick(String from) {
        JSONObject data = new JSONObject();
        // If put throws, the trace is printed and the event is still sent with the object left
        // empty.
        try {
            data.put("type", from);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        UtilsLog.log(MODULE, "click", data);
    }

    public static void logShow(String from) {
        JSONObject data = new JSONObject();
        try {
            data.put("type", from);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        UtilsLog.log(MODULE, "show", data);
    }
}
