// Stand-in for the maker SDK's cm.lib.utils.UtilsAlive: keeps the app alive through a foreground
// service that shows the given notification (id 233, the id the app's own notification uses).
// Manifest: <service android:name="cm.lib.utils.UtilsAlive$AliveService" />
package cm.lib.utils;

import android.app.Notification;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

public class UtilsAlive {
    public static final int NOTIFICATION_ID = 233;
    private static final String EXTRA_NOTIFICATION = "notification";

    public static void startForegroundService(Context context, Notification notification) {
        Intent intent = new Intent(context, AliveService.class);
        intent.putExtra(EXTRA_NOTIFICATION, notification);
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && notification != null) {
                context.startForegroundService(intent);
            } else {
                context.startService(intent);
            }
        } catch (Exception e) {
            UtilsLog.logD("UtilsAlive", "startForegroundService: " + e);
        }
    }

    public static class AliveService extends Service {
        @Override
        public int onStartCommand(Intent intent, int flags, int startId) {
            Notification notification = intent == null ? null : intent.getParcelableExtra(EXTRA_NOTIFICATION);
            if (notification != null) {
                startForeground(NOTIFICATION_ID, notification);
            }
            return START_STICKY;
        }

        @Override
        public IBinder onBind(Intent intent) {
            return null;
        }
    }
}
