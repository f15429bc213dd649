package f.i.a.a;

import cm.lib.utils.UtilsLog;

import org.json.JSONObject;

/**
 * Reports the application start, with where it came from (empty for a plain launch).
 */
public class AnalyticsReporter {

    public static void report(String from) {
        JSONObject data = new JSONObject();
        try {
            data.put("from", from);
        } catch (Exception ignored) {
        }
        UtilsLog.log("application", "create", data);
    }
}
