/*
 * Push platform backed by the igexin PushManager. It starts the SDK with GeTuiPushService as its
 * service class and sends its callbacks to MyGtIntentService.
 */
package cm.push.core.platform;

import android.content.Context;

import cm.push.service.GeTuiPushService;
import cm.push.service.MyGtIntentService;

import com.igexin.sdk.PushManager;

public class GePushPlatformImpl implements IPushPlatformMgr {

    @Override
    public void init(Context context) {
        PushManager.getInstance().initialize(context, GeTuiPushService.class);
        // Client id and message callbacks from the PushManager are delivered to MyGtIntentService.
        PushManager.getInstance().registerPushIntentService(context, MyGtIntentService.class);
    }
}
