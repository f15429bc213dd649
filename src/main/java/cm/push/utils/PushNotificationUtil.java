/*
 * Builds, shows and removes the foreground notification for a Service, using settings held in
 * static fields. Setters change those fields for every later call, so they must run before
 * startForegroundNotification to take effect. From Android O a low-importance channel with a
 * custom RemoteViews layout is created first; earlier versions use a plain builder. The
 * notification id and the channel id are also what deleteForegroundNotification uses, so changing
 * either between start and delete targets a different notification.
 */
package cm.push.utils;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.widget.RemoteViews;

import cm.push.R;

public class PushNotificationUtil {

    /**
     * Defaults. The setters ignore null strings and positions below 1, but setResId accepts any
     * value.
     */
    private static String CHANNEL_ID = "keeper_daemon";
    /**
     * Used as the notification id for startForeground and cancel; startForeground needs a non-zero
     * id, and the setter only takes values above 0. For example, setChannelPosition(0) keeps 233,
     * while setChannelPosition(5) sets 5.
     */
    private static int CHANNEL_POSITION = 233;
    /**
     * Used as the small icon and as the image in the custom layout.
     */
    private static int ResId = R.drawable.ic_launcher;
    private static String NotifyTitle = "主服务";
    /**
     * Shown as the content text only below Android O; the O path uses the title only.
     */
    private static String NotifyContent = "主服务";

    public static void setResId(int resId) {
        PushNotificationUtil.ResId = resId;
    }

    public static void setNotifyTitle(String notifyTitle) {
        if (notifyTitle != null) {
            PushNotificationUtil.NotifyTitle = notifyTitle;
        }
    }

    public static void setNotifyContent(String notifyContent) {
        if (notifyContent != null) {
            PushNotificationUtil.NotifyContent = notifyContent;
        }
    }

    public static void setChannelId(String channelId) {
        if (channelId != null) {
            PushNotificationUtil.CHANNEL_ID = channelId;
        }
    }

    public static void setChannelPosition(int channelPosition) {
        if (channelPosition > 0) {
            PushNotificationUtil.CHANNEL_POSITION = channelPosition;
        }
    }

    /**
     * Builds a PendingIntent that opens this app's launch activity, with request code 2.
     * FLAG_UPDATE_CURRENT replaces the extras of any existing PendingIntent that matches it, and
     * does not make a new one. Any exception is swallowed and null is returned, so the
     * notification then has no tap action.
     */
    public static PendingIntent getPendingIntent(Context context) {
        PendingIntent pendingIntent = null;
        try {
            PackageManager packageManager = context.getPackageManager();
            String packageName = context.getPackageName();
            Intent intent = packageManager.getLaunchIntentForPackage(packageName);
            int in = 2;
            pendingIntent = PendingIntent.getActivity(context, in, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        } catch (Exception e) {
        }
        return pendingIntent;
    }

    public static void startForegroundNotification(Service ming) {
        Notification notification;
        // Notification channels exist from API 26 (O); the channel must be created before a
        // notification can post to it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String name = NotifyTitle;
            NotificationManager notificationManager = (NotificationManager) ming.getSystemService(Context.NOTIFICATION_SERVICE);
            // IMPORTANCE_LOW, with lights, vibration and sound all turned off below, keeps the
            // persistent notification silent.
            NotificationChannel notificationChannel = new NotificationChannel(CHANNEL_ID, name, NotificationManager.IMPORTANCE_LOW);
            notificationChannel.enableLights(false);
            notificationChannel.enableVibration(false);
            notificationChannel.setSound(null, null);
            // Creating a channel whose id already exists does not reset settings the user changed,
            // so repeated starts are harmless.
            notificationManager.createNotificationChannel(notificationChannel);
            // The custom layout shows only the icon and the title.
            RemoteViews remoteViews = new RemoteViews(ming.getPackageName(), R.layout.layout_remote);
            remoteViews.setImageViewResource(R.id.iv_icon, ResId);
            remoteViews.setTextViewText(R.id.tv_title, NotifyTitle);
            notification = new Notification.Builder(ming, CHANNEL_ID)
                    .setContentTitle(NotifyTitle)
                    .setCustomContentView(remoteViews)
                    .setContentIntent(getPendingIntent(ming))
                    .setSmallIcon(ResId)
                    .build();
            // Puts the service in the foreground, showing the notification under the
            // CHANNEL_POSITION id.
            ming.startForeground(CHANNEL_POSITION, notification);
        } else {
            // Before O there is no channel, so the builder without a channel id is used and the
            // content text is shown.
            notification = new Notification.Builder(ming)
                    .setContentTitle(NotifyTitle)
                    .setContentText(NotifyContent)
                    .setWhen(System.currentTimeMillis())
                    .setSmallIcon(ResId)
                    .build();
            ming.startForeground(CHANNEL_POSITION, notification);
        }
    }


    /**
     * On O and later this deletes the whole channel, but only if it exists; before O it cancels
     * the notification by the CHANNEL_POSITION id. Both rely on the same static values that were
     * used when the notification was started.
     */
    public static void deleteForegroundNotification(Service ming) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager notificationManager = (NotificationManager) ming.getSystemService(Context.NOTIFICATION_SERVICE);
            NotificationChannel notificationChannel = notificationManager.getNotificationChannel(CHANNEL_ID);
            if (notificationChannel != null) {
                notificationManager.deleteNotificationChannel(CHANNEL_ID);
            }
        } else {
            NotificationManager notificationManager = (NotificationManager) ming.getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.cancel(CHANNEL_POSITION);
        }
    }
}
