// Stand-in for the maker SDK's cm.lib.utils.UtilsSystem.
package cm.lib.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Process;

public class UtilsSystem {
    /** True when this process is the app's main one (its name is the package name). */
    public static boolean isMainProcess(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am != null && am.getRunningAppProcesses() != null) {
            for (ActivityManager.RunningAppProcessInfo info : am.getRunningAppProcesses()) {
                if (info.pid == Process.myPid()) {
                    return context.getPackageName().equals(info.processName);
                }
            }
        }
        return true;
    }
}
