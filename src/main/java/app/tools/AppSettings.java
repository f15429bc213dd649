package app.tools;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.provider.Settings;

/**
 * Per-app system actions: the app-details settings page, and freeing the background apps.
 */
public class AppSettings {

    /**
     * Ends the background processes of the installed non-system apps (not this one).
     */
    public static void refresh(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null) {
            return;
        }
        for (ApplicationInfo info : context.getPackageManager().getInstalledApplications(0)) {
            if ((info.flags & ApplicationInfo.FLAG_SYSTEM) == 0 && !context.getPackageName().equals(info.packageName)) {
                am.killBackgroundProcesses(info.packageName);
            }
        }
    }

    public static void openAppDetails(Context context, String packageName) {
        PermissionUtils.startSettings(context, new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + packageName)));
    }
}
