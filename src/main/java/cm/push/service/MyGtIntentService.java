/*
 * Intent service that receives the PushManager SDK's callbacks. All message, state and click
 * callbacks are empty. Only the client id is logged, and each start command first calls the host
 * app's notification listener when one is set.
 */
package cm.push.service;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import cm.push.CMPushFactory;
import cm.push.core.INotificationListener;
import cm.push.core.push.IPushMgr;

import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTNotificationMessage;
import com.igexin.sdk.message.GTTransmitMessage;

public class MyGtIntentService extends GTIntentService {

    /**
     * The callbacks left empty here ignore their input: pid, payloads, online state, notifications
     * and command results are all dropped.
     */
    @Override
    public void onReceiveServicePid(Context context, int pid) {
    }

    @Override
    public void onReceiveClientId(Context context, String clientid) {
        // Logged at error level, so the client id shows up even when lower log levels are filtered
        // out.
        Log.e("GTIntentService", "onReceiveClientId -> " + "clientid = " + clientid);
    }

    @Override
    public void onReceiveMessageData(Context context, GTTransmitMessage msg) {
    }

    @Override
    public void onReceiveOnlineState(Context context, boolean online) {
    }

    @Override
    public void onNotificationMessageArrived(Context context, GTNotificationMessage msg) {

    }

    @Override
    public void onNotificationMessageClicked(Context context, GTNotificationMessage msg) {
    }

    @Override
    public void onReceiveCommandResult(Context context, GTCmdMessage cmdMessage) {
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Same check as GeTuiPushService: with no listener set, the service starts without
        // foreground promotion, then hands off to super.
        INotificationListener listener = CMPushFactory.getInstance().createInstance(IPushMgr.class).getNotificationListener();
        if (listener != null) {
            listener.startForegroundNotification();
        }
        return super.onStartCommand(intent, flags, startId);
    }
}
