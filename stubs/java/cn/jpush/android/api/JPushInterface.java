// Stand-in for JPush (cn.jpush.android.api.JPushInterface): no push server is reachable; its set-up
// does nothing.
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {
    public static void setDebugMode(boolean debugMode) {
    }

    public static void init(Context context) {
    }
}
