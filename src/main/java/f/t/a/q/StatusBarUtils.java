package f.t.a.q;

import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

public class StatusBarUtils {

    /**
     * Before Android 10 the main screen is started in a fresh task of its own.
     */
    public static boolean needsNewTask() {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.Q;
    }

    /**
     * True when the device has a live wallpaper chooser the wallpaper flow can open.
     */
    public static boolean isAllowed(Context context) {
        Intent intent = new Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
        return intent.resolveActivity(context.getPackageManager()) != null;
    }
}
