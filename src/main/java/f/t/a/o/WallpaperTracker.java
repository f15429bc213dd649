package f.t.a.o;

import cm.lib.utils.UtilsLog;

/**
 * Logs that the live wallpaper page was opened.
 */
public class WallpaperTracker {

    public static void track() {
        UtilsLog.log("wallpaper", "show", null);
    }
}
