// Stand-in for Tencent XG push (com.tencent.android.tpush.XGPushManager). No push server is
// reachable, so a registration fails (on the main thread) and no token is issued.
package com.tencent.android.tpush;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class XGPushManager {
    public static void registerPush(Context context, XGIOperateCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onFail(null, -1, "no push server"));
    }
}
