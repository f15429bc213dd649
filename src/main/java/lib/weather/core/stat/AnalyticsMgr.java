package lib.weather.core.stat;

import cm.lib.utils.UtilsLog;

import org.json.JSONObject;

import java.util.List;

/**
 * Usage events of the weather screens, written to the app log.
 */
public class AnalyticsMgr {

    private static void log(String action, String key, Object value) {
        JSONObject data = null;
        if (key != null) {
            data = new JSONObject();
            try {
                data.put(key, value);
            } catch (Exception ignored) {
            }
        }
        UtilsLog.log("weather", action, data);
    }

    public static void onEvent(String action) {
        log(action, null, null);
    }

    public static void trackMainShow() {
        log("main_show", null, null);
    }

    public static void trackBackPressed() {
        log("main_back", null, null);
    }

    public static void trackCleanClick() {
        log("main_clean_click", null, null);
    }

    public static void logClickToday() {
        log("click_today", null, null);
    }

    public static void logClickTomorrow() {
        log("click_tomorrow", null, null);
    }

    public static void logVisibleTabs(List<String> tabs, boolean up) {
        log(up ? "tabs_show_up" : "tabs_show_down", "tabs", String.join(",", tabs));
    }
}
