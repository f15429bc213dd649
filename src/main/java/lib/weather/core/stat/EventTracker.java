package lib.weather.core.stat;

import cm.lib.utils.UtilsLog;

import org.json.JSONObject;

/**
 * City list events of the drawer, written to the app log.
 */
public class EventTracker {

    public static void trackCityAdded(String mode, String count, String district) {
        JSONObject data = new JSONObject();
        try {
            data.put("mode", mode);
            data.put("count", count);
            data.put("district", district);
        } catch (Exception ignored) {
        }
        UtilsLog.log("city", "add", data);
    }

    public static void trackCityRemoved(String count, String district) {
        JSONObject data = new JSONObject();
        try {
            data.put("count", count);
            data.put("district", district);
        } catch (Exception ignored) {
        }
        UtilsLog.log("city", "remove", data);
    }

    public static void trackDrawerOpened() {
        UtilsLog.log("city", "drawer_open", null);
    }
}
