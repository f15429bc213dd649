package module.weather.app.log;

import cm.lib.utils.UtilsLog;

import org.json.JSONObject;

/**
 * Share screen events: shown, and each share's result by platform (0 WeChat, 1 Moments, 2 QQ).
 */
public class ShareLogger {

    public static void logShareShow() {
        UtilsLog.log("share", "show", null);
    }

    /**
     * Nothing is written when enabled is false.
     */
    public static void logShareResult(boolean success, boolean enabled, int platform) {
        if (!enabled) {
            return;
        }
        JSONObject data = new JSONObject();
        try {
            data.put("platform", platform);
        } catch (Exception ignored) {
        }
        UtilsLog.log("share", success ? "success" : "fail", data);
    }
}
