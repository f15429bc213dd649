/*
 * Posts a simple alert described by a NotificationData. showNotification takes the application
 * context, registers the channel on API 26+ and then builds and posts the notification. Both steps
 * fall back to the package name when no channel id is given, so the builder names the same channel
 * that was just registered. Failures while posting are printed and reported as false.
 */
package app.notification;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.quameza.app.R;

import f.d.a.k.AppContext;
import app.phone.clean.core.route.ActivityRouter;

import java.util.Locale;

public class NotificationHelper {
    /**
     * A blank channel id or name falls back to the package name, and -1 importance falls back to
     * IMPORTANCE_HIGH. The channel plays the default notification sound, vibrates, and shows no
     * light or badge.
     */
    public static void createNotificationChannel(Context context, NotificationData data) { // Create the NotificationChannel, but only on API 26+
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            if (manager != null) {
                String channelId = data.getChannelId();
                if (TextUtils.isEmpty(channelId)) {
                    channelId = context.getPackageName();
                }

                String channelName = data.getChannelName();
                if (TextUtils.isEmpty(channelName)) {
                    channelName = context.getPackageName();
                }

                int importance = data.getChannelImportance();
                // -1 is NotificationData's default, meaning the caller chose no level.
                if (importance == -1) {
                    importance = NotificationManager.IMPORTANCE_HIGH;
                }
                NotificationChannel notificationChannel = new NotificationChannel(channelId, channelName, importance);

                Uri notification = Settings.System.DEFAULT_NOTIFICATION_URI;
                notificationChannel.setSound(notification, Notification.AUDIO_ATTRIBUTES_DEFAULT);
                notificationChannel.enableLights(false);
                notificationChannel.setShowBadge(false);
                notificationChannel.enableVibration(true);
                //注册通道，注册后除非卸载再安装否则不改变
                manager.createNotificationChannel(notificationChannel);
            }
        }
    }

    /**
     * Returns null for a null context or data. The title must be non-null because it is
     * upper-cased with the default locale; for example, "Done" becomes "DONE" in an English
     * locale.
     */
    public static Notification buildNotification(Context context, NotificationData data) {

        if (context == null || data == null) {
            return null;
        }
        String channelId = data.getChannelId();
        if (TextUtils.isEmpty(channelId)) {
            channelId = context.getPackageName();
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channelId);

        // A tap target is attached only when a fragment is given; ActivityRouter builds the intent
        // and also receives the channel id.
        if (data.getTargetFragment() != null) {
            Intent intent = ActivityRouter.getInstance().createIntent(data.getTargetFragment(), channelId);
            // With request code 0 and FLAG_UPDATE_CURRENT, a later call whose intent matches by
            // action, data and component updates the extras of the existing PendingIntent instead
            // of creating a separate one.
            PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            if (data.isFullScreen()) {
                builder.setFullScreenIntent(pendingIntent, true);
            } else {
                builder.setContentIntent(pendingIntent);
            }
        }

        // Auto-cancel removes the notification when it is tapped. DEFAULT_ALL and PRIORITY_HIGH
        // govern sound and ranking before API 26; from API 26 on, the channel's importance decides
        // instead.
        return builder.setSmallIcon(R.drawable.ic_notification)
                .setLargeIcon(data.getLargeIcon())
                .setContentTitle(data.getTitle().toUpperCase(Locale.getDefault()))
                .setContentText(data.getContent())
                .setAutoCancel(true) // set auto cancel
                .setDefaults(Notification.DEFAULT_ALL) // set defaults,include vibrate,sound,light
                .setPriority(NotificationCompat.PRIORITY_HIGH) // set priority
                .setCategory(Notification.CATEGORY_CALL) // set type
                .build();
    }

    /**
     * Returns true only when notify completes. It returns false for a missing application context,
     * null data, a null build result, or an exception thrown by notify.
     */
    public static boolean showNotification(NotificationData data) {
        Context context = AppContext.getApplication();
        if (context == null || data == null) {
            return false;
        }
        NotificationManagerCompat managerCompat = NotificationManagerCompat.from(context);
        // On API 26+ the channel must exist before posting, otherwise the system drops a
        // notification that names an unknown channel.
        createNotificationChannel(context, data);
        Notification notification = buildNotification(context, data);
        if (notification == null) {
            return false;
        }
        try {
            // Fixed id 99, so each successful call replaces the notification posted by the
            // previous one.
            managerCompat.notify(99, notification);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
}
