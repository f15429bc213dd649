// Stand-in for Umeng push (com.umeng.message.PushAgent). No push server is reachable, so a
// registration fails (on the main thread) and no device token is ever issued.
package com.umeng.message;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class PushAgent {
    private static PushAgent sInstance;

    public static synchronized PushAgent getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new PushAgent();
        }
        return sInstance;
    }

    public void register(IUmengRegisterCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onFailure("-1", "no push server"));
    }

    public void onAppStart() {
    }
}
