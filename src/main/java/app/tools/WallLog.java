/*
 * Sends wall-setting events to UtilsLog under a single group; the set and wall data points carry a
 * JSON payload holding the action, and success carries none.
 */
package app.tools;

import cm.lib.utils.UtilsJson;
import cm.lib.utils.UtilsLog;

import org.json.JSONObject;

/**
 * 壁纸设置日志，分组 {@value #LOG_TAG}，按 set / success / wall 不同数据点区分。
 */
public class WallLog {

    public static final String LOG_TAG = "set_wall";

    public static void logSetAction(String action) {
        UtilsLog.log(LOG_TAG, "set", data(action));
    }

    public static void logSetSuccess() {
        UtilsLog.log(LOG_TAG, "success", null);
    }

    public static void logWallAction(String action) {
        UtilsLog.log(LOG_TAG, "wall", data(action));
    }

    /** JSON payload，字段 {@code action} */
    private static JSONObject data(String action) {
        JSONObject o = new JSONObject();
        // A new object is built on every call, so events never share a payload.
        UtilsJson.JsonSerialization(o, "action", action);
        return o;
    }

}
