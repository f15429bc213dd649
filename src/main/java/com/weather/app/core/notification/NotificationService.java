/*
 * Foreground service showing the manager's weather notification: on creation and on each start
 * request it asks createNotification for the current one and calls startForeground with it, or
 * stops itself when there is none.
 */
package com.weather.app.core.notification;

import android.app.Notification;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.weather.app.core.MyFactory;

public class NotificationService extends Service {

    /**
     * Fixed id for startForeground, so every call replaces the same notification.
     */
    public static int CHANNEL_POSITION = 233;
    private INotificationMgr mNotificationMgr;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        try {
            // The manager is fetched once per service instance and reused by onStartCommand.
            mNotificationMgr = MyFactory.getInstance().createInstance(INotificationMgr.class);
            Notification notification = mNotificationMgr.createNotification();
            if (notification == null) {
                stopSelf();
                return;
            }
            startForeground(CHANNEL_POSITION, notification);
        } catch (Exception ignored) {
        }

    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Notification notification = mNotificationMgr.createNotification();
        if (notification == null) {
            stopSelf();
            return START_STICKY;
        }
        //用Service的startForeground(int id, Notification notification)方法来启动前台服务。
        startForeground(CHANNEL_POSITION, notification);
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Passing true also removes the notification.
        stopForeground(true);
    }
}
