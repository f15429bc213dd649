// Stand-in for the KL ad SDK entry (com.pw.WinLib). No ad network is linked: its set-up does
// nothing and it registers nothing.
package com.pw;

import android.app.Application;

import com.pw.us.Setting;

public class WinLib {
    public static void setTestMode(boolean testMode) {
    }

    public static void init(Application application, String appId, String channel) {
    }

    public static void regView(Setting setting) {
    }
}
