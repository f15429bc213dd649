package lib.weather.common.ui;

import android.content.res.Resources;
import android.util.DisplayMetrics;

public class ScreenUtils {

    /**
     * True for a full-screen (全面屏) display, one whose long side is at least 1.9 times its short
     * side, e.g. 1080 x 2160; false for 16:9 screens such as 1080 x 1920.
     */
    public static boolean isFullScreen() {
        DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
        int longSide = Math.max(metrics.widthPixels, metrics.heightPixels);
        int shortSide = Math.min(metrics.widthPixels, metrics.heightPixels);
        return shortSide > 0 && longSide >= shortSide * 1.9f;
    }
}
