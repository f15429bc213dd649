/*
 * Static helpers that log wallpaper-setting events under the "set_wall" key, one event name per
 * method and no extra data.
 */
package cm.wallpaper.ui;

import cm.lib.utils.UtilsLog;

public class WallpaperLog {
    private static final String key1 = "set_wall";
    public static void logShow() {
        UtilsLog.log(key1, "show", null);
    }

    public static void logClick() {
        UtilsLog.log(key1, "click", null);
    }

    public static void logClose() {
        UtilsLog.log(key1, "close", null);
    }

    public static void logSelect(int index) {
        // The index is appended to the event name, so index 2 logs "select_2".
        UtilsLog.log(key1, "select_" + index, null);
    }

    public static void logGet() {
        // Logs the event named "success".
        UtilsLog.log(key1, "success", null);
    }

    public static void logFail() {
        UtilsLog.log(key1, "fail", null);
    }

}
