// Stand-in for the maker SDK's cm.logic.utils.UtilsLogic: the local (logcat) log switch, kept across starts.
package cm.logic.utils;

import android.content.Context;

import cm.lib.utils.UtilsLog;

public class UtilsLogic {
    private static final String PREFS = "cm_logic";
    private static final String KEY_LOCAL_LOG = "local_log";

    public static void setIsLocalLogOn(Context context, boolean on) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putBoolean(KEY_LOCAL_LOG, on).apply();
        UtilsLog.setLocalLogOn(on);
    }

    public static boolean isLocalLogOn(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getBoolean(KEY_LOCAL_LOG, false);
    }
}
