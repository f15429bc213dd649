/*
 * Observer base whose callbacks are empty by default, so a subclass overrides only the events it
 * needs, from item and loading changes to posted notifications and loaded records.
 */
package app.notification;

import android.service.notification.StatusBarNotification;

import app.automation.AppEntry;
import app.automation.NotificationRecord;

import java.util.List;

public abstract class NotificationObserver {
    public void onItemsChanged(List<AppEntry> items) {

    }

    public void onLoadingChanged(boolean loading) {

    }

    public void onVisibilityChanged(boolean visible) {

    }

    public void onNotificationsLoaded(List<StatusBarNotification> notifications) {

    }

    public void onNotificationPosted(StatusBarNotification sbn, boolean reload) {

    }

    public void onRecordsLoaded(List<NotificationRecord> records) {

    }

    public void onRefresh() {

    }
}
