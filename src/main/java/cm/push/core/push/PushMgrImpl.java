/*
 * Starts every push platform and holds the listener that the push services query when they start.
 * init asks CMPushFactory for four IPushPlatformMgr implementations and starts each one in turn.
 * The services read the listener through getNotificationListener, so a listener set before the
 * services start is the one they use.
 */
package cm.push.core.push;

import android.content.Context;

import cm.push.CMPushFactory;
import cm.push.core.INotificationListener;
import cm.push.core.platform.GePushPlatformImpl;
import cm.push.core.platform.IPushPlatformMgr;
import cm.push.core.platform.JPushPlatformImpl;
import cm.push.core.platform.UmengPushPlatformImpl;
import cm.push.core.platform.XGPushPlatformImpl;

public class PushMgrImpl implements IPushMgr {

    /**
     * Stays null until setNotificationListener is called; the services check for null and then
     * skip foreground promotion.
     */
    private INotificationListener mNotificationListener;

    @Override
    public void init(Context context) {
        // The four platforms start in the order written, with no try block, so if one init throws,
        // the platforms after it are not started.
        CMPushFactory.getInstance()
                .createInstance(IPushPlatformMgr.class, GePushPlatformImpl.class)
                .init(context);
        CMPushFactory.getInstance()
                .createInstance(IPushPlatformMgr.class, JPushPlatformImpl.class)
                .init(context);
        CMPushFactory.getInstance()
                .createInstance(IPushPlatformMgr.class, UmengPushPlatformImpl.class)
                .init(context);
        CMPushFactory.getInstance()
                .createInstance(IPushPlatformMgr.class, XGPushPlatformImpl.class)
                .init(context);
    }

    @Override
    public INotificationListener getNotificationListener() {
        return mNotificationListener;
    }

    @Override
    public void setNotificationListener(INotificationListener notificationListener) {
        mNotificationListener = notificationListener;
    }
}
