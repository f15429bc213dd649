package com.quameza.app.core.notification;

import android.app.Notification;
import android.content.Intent;
import android.os.Bundle;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;

import app.automation.NotificationRecord;
import app.notification.NotificationManager2;
import app.tools.NotificationStore;
import f.d.a.k.AppContext;

/**
 * The notification listener. Once connected it hands itself to NotificationManager2; a posted
 * notification of an app chosen in NotificationStore is kept as a record and removed from the
 * status bar, every other one is reported as is. Started through startForegroundService, it
 * shows the quick-action bar (id 21) as its foreground notification.
 */
public class NotificationService extends NotificationListenerService implements NotificationManagerService {

    public static final int NOTIFICATION_ID = 21;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Notification notification = getManager().buildMainNotification();
        if (notification != null) {
            startForeground(NOTIFICATION_ID, notification);
        }
        return START_STICKY;
    }

    private NotificationManager2 getManager() {
        return AppContext.getInstance().createInstance(NotificationManager2.class);
    }

    @Override
    public void onListenerConnected() {
        super.onListenerConnected();
        getManager().setNotificationService(this);
    }

    @Override
    public void onListenerDisconnected() {
        super.onListenerDisconnected();
        getManager().setNotificationService(null);
    }

    @Override
    public void onNotificationPosted(StatusBarNotification sbn) {
        if (sbn == null) {
            return;
        }
        if (!sbn.isOngoing() && !getPackageName().equals(sbn.getPackageName())
                && NotificationStore.containsApp(sbn.getPackageName())) {
            Bundle extras = sbn.getNotification().extras;
            NotificationRecord record = new NotificationRecord();
            record.setKey(sbn.getKey());
            record.setTitle(sbn.getPackageName());
            record.setMessage(extras == null || extras.getCharSequence(Notification.EXTRA_TITLE) == null ? null : extras.getCharSequence(Notification.EXTRA_TITLE).toString());
            record.setSubtitle(extras == null || extras.getCharSequence(Notification.EXTRA_TEXT) == null ? null : extras.getCharSequence(Notification.EXTRA_TEXT).toString());
            record.setPostTime(sbn.getPostTime());
            NotificationStore.addRecord(record);
            cancelNotification(sbn.getKey());
            getManager().cancelAll();
            return;
        }
        getManager().handleNotification(sbn, true);
    }

    @Override
    public void onNotificationRemoved(StatusBarNotification sbn) {
        getManager().handleNotification(sbn, false);
    }
}
