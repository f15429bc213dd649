// Stand-in for the scene SDK's news notification (implementation of IScreenNotificationMgr). No
// news feed is linked, so it never posts one and holds no news item; cancelling removes its id.
package cm.scene2.core.newsnotification;

import android.app.NotificationManager;
import android.content.Context;

import com.baidu.mobads.nativecpu.IBasicCPUData;

import cm.scene2.core.CMSceneFactory;

public class ScreenNotificationMgr implements IScreenNotificationMgr {
    public static final int NOTIFICATION_ID = 0x5ce2;

    @Override
    public void cancelNotification() {
        Context context = CMSceneFactory.getApplication();
        if (context != null) {
            ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).cancel(NOTIFICATION_ID);
        }
    }

    @Override
    public IBasicCPUData getDataBean() {
        return null;
    }
}
