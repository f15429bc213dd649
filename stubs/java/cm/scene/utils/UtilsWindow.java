// Stand-in for the old scene SDK's window helpers (cm.scene.utils.UtilsWindow).
package cm.scene.utils;

import android.app.Activity;
import android.view.WindowManager;

public class UtilsWindow {
    /** Lets a scene screen show over the lock screen and wake the display. */
    public static void setWindow(Activity activity) {
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
                | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }
}
