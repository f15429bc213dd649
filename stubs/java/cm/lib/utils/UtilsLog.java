// Stand-in for the maker SDK's cm.lib.utils.UtilsLog: event and debug logging, written to logcat while
// the local log is on.
package cm.lib.utils;

import android.util.Log;

import org.json.JSONObject;

public class UtilsLog {
    private static final String TAG = "UtilsLog";
    private static volatile boolean sLocalLogOn;

    public static void setLocalLogOn(boolean on) {
        sLocalLogOn = on;
    }

    /** One analytics event: key, action and optional data. */
    public static void log(String key, String action, JSONObject data) {
        if (sLocalLogOn) Log.i(TAG, key + " " + action + (data == null ? "" : " " + data));
    }

    public static void logD(String tag, String msg) {
        if (sLocalLogOn) Log.d(tag, String.valueOf(msg));
    }

    /** The app was started from "from" (icon, bar, push, ...). */
    public static void aliveStart(String from) {
        aliveStart(from, null);
    }

    public static void aliveStart(String from, String scene) {
        JSONObject data = new JSONObject();
        UtilsJson.JsonSerialization(data, "from", from);
        UtilsJson.JsonSerialization(data, "scene", scene);
        log("alive", "start", data);
    }
}
