package cm.push.core.push;

import android.content.Context;

import cm.lib.core.in.ICMMgr;
import cm.push.core.INotificationListener;

/**
 * Starts the push vendors; holds the listener the push services ask for a foreground notification.
 */
public interface IPushMgr extends ICMMgr {

    void init(Context context);

    INotificationListener getNotificationListener();

    void setNotificationListener(INotificationListener notificationListener);
}
