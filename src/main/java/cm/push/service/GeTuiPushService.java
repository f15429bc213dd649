/*
 * The push SDK's PushService, extended so that each start first gives the host app's listener a
 * chance to put the service in the foreground.
 */
package cm.push.service;

import android.content.Intent;

import cm.push.CMPushFactory;
import cm.push.core.INotificationListener;
import cm.push.core.push.IPushMgr;

import com.igexin.sdk.PushService;

public class GeTuiPushService extends PushService {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The listener comes from whatever IPushMgr the factory returns; it is null until the host
        // app sets one.
        INotificationListener listener = CMPushFactory.getInstance().createInstance(IPushMgr.class).getNotificationListener();
        if (listener != null) {
            listener.startForegroundNotification();
        }
        // super must still run so the SDK's own start handling and return value are kept.
        return super.onStartCommand(intent, flags, startId);
    }
}
