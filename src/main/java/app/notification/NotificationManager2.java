/*
 * Declares the notification manager: it takes NotificationObserver callbacks, listens for
 * status-bar notifications, keeps app entries and notification records, and builds, updates and
 * cancels the app's own notifications. The NOTIFY_ID values are notification ids and the ACTION
 * strings are intent action names under the app's package.
 */
package app.notification;

import android.app.Notification;
import android.content.Context;
import android.content.pm.PackageManager;
import android.service.notification.StatusBarNotification;

import app.automation.AppEntry;
import app.automation.NotificationRecord;
import cm.lib.core.in.ICMMgr;
import cm.lib.core.in.ICMObserver;

import com.quameza.app.core.notification.NotificationManagerService;

import java.util.List;

public interface NotificationManager2 extends ICMMgr, ICMObserver<NotificationObserver> {
    /**
     * Each id must stay distinct, since posting a notification with an id already shown replaces
     * that notification.
     */
    int NOTIFY_ID_MAIN = 3;
    int NOTIFY_ID_SHORTCUT = 10;
    int NOTIFY_ID_SERVICE = 11;
    int NOTIFY_ID_STATUS = 12;
    int NOTIFY_ID_ALERT = 13;

    void sendNotifications(List<NotificationRecord> records);

    String ACTION_ACCELERATE = "com.quameza.app.action.notification.accelerate";
    String ACTION_CPU = "com.quameza.app.action.notification.cpu";
    String ACTION_CLEAN = "com.quameza.app.action.notification.clean";
    String ACTION_BATTERY = "com.quameza.app.action.notification.battery";
    String ACTION_FLASHLIGHT = "com.quameza.app.action.notification.flashlight";
    String ACTION_KILL = "com.quameza.app.action.notification.kill";

    void startListening();

    void stopListening();

    void removeNotification(String key);

    void release();

    void hideNotifications();

    void addItem(AppEntry item);

    void removeItem(AppEntry item);

    void updateNotifications(List<NotificationRecord> runningProcesses);

    void refresh();

    Notification buildNotification(int id, boolean killTask);

    Notification buildMainNotification();

    Notification buildSummaryNotification(List<NotificationRecord> records);

    void loadAppInfo(PackageManager pm);

    int getAppCount(PackageManager pm);

    void initAppInfo(PackageManager pm);

    void init();

    void cancelAll();

    /**
     * isRemove tells a removed notification apart from a posted one.
     */
    void handleNotification(StatusBarNotification notification, boolean isRemove);

    void unregister();

    void initContext(Context ctx);

    void setNotificationService(NotificationManagerService notificationService);
}
