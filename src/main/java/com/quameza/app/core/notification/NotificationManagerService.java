package com.quameza.app.core.notification;

import android.service.notification.StatusBarNotification;

/**
 * What NotificationManager2 needs of the connected notification listener.
 */
public interface NotificationManagerService {

    void cancelNotification(String key);

    void cancelAllNotifications();

    StatusBarNotification[] getActiveNotifications();
}
