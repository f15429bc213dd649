// Stand-in for Getui push (com.igexin.sdk.PushManager): starts the app's push service and intent
// service as the SDK does; no push server is reachable, so no client id or message ever arrives.
package com.igexin.sdk;

import android.content.Context;
import android.content.Intent;

public class PushManager {
    private static final PushManager sInstance = new PushManager();

    public static PushManager getInstance() {
        return sInstance;
    }

    public void initialize(Context context, Class<?> pushService) {
        start(context, pushService);
    }

    public void registerPushIntentService(Context context, Class<? extends GTIntentService> intentService) {
        start(context, intentService);
    }

    private static void start(Context context, Class<?> service) {
        try {
            context.startService(new Intent(context, service));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
