// Stand-in for the KL ad SDK entry (com.pw.WinLib). No ad network is linked: it remembers its
// set-up and registers nothing.
package com.pw;

import android.app.Application;

import com.pw.us.Setting;

public class WinLib {
    private static boolean sTestMode;
    private static String sAppId;

    public static void setTestMode(boolean testMode) {
        sTestMode = testMode;
    }

    public static void init(Application application, String appId, String channel) {
        sAppId = appId;
    }

    public static void regView(Setting setting) {
    }
}
