// Stand-in for the GDT ad SDK's setup (com.qq.e.comm.managers.GDTADManager): remembers the app id;
// no ad network is linked.
package com.qq.e.comm.managers;

import android.content.Context;

public class GDTADManager {
    private static final GDTADManager sInstance = new GDTADManager();
    private String mAppId;

    public static GDTADManager getInstance() {
        return sInstance;
    }

    public boolean initWith(Context context, String appId) {
        mAppId = appId;
        return true;
    }
}
