// Stand-in for the scene SDK's floating window helpers (cm.scene2.utils.UtilsWindow).
package cm.scene2.utils;

import android.content.Context;
import android.view.View;
import android.view.WindowManager;

public class UtilsWindow {
    /** Takes a view added to the window manager off the screen. */
    public static void hideWindow(Context context, View view) {
        if (context == null || view == null) {
            return;
        }
        try {
            ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).removeViewImmediate(view);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
