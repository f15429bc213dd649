// Stand-in for the scene SDK's screen size helpers (cm.scene2.utils.UtilsScreen).
package cm.scene2.utils;

import android.content.Context;

public class UtilsScreen {
    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }
}
