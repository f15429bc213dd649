// Stand-in for the GDT ad SDK's setup (com.qq.e.comm.managers.GDTADManager): no ad network is linked.
package com.qq.e.comm.managers;

import android.content.Context;

public class GDTADManager {
    private static final GDTADManager sInstance = new GDTADManager();

    public static GDTADManager getInstance() {
        return sInstance;
    }

    public boolean initWith(Context context, String appId) {
        return true;
    }
}
