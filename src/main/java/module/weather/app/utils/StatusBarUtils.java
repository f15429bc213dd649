package module.weather.app.utils;

import android.app.Activity;
import android.view.View;

public class StatusBarUtils {

    /**
     * Dark status bar icons for the light share screen.
     */
    public static void setup(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }
}
