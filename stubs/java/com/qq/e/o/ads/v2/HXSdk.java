// Stand-in for the HX ad SDK entry (com.qq.e.o.ads.v2.HXSdk). No ad network is linked: its set-up
// does nothing.
package com.qq.e.o.ads.v2;

import android.content.Context;

public class HXSdk {
    public static void initEntry(Context context) {
    }

    public static void initSDK(Context context, String channel, String appId) {
    }
}
