// Stand-in for JPush (cn.jpush.android.api.JPushInterface): no push server is reachable; it only
// remembers its set-up.
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {
    private static boolean sDebugMode;
    private static boolean sInited;

    public static void setDebugMode(boolean debugMode) {
        sDebugMode = debugMode;
    }

    public static void init(Context context) {
        sInited = true;
    }
}
