/*
 * Builds the app's persistent notification from a custom RemoteViews layout. Its buttons start the
 * splash activity with a scene extra, and the flashlight button sends a broadcast. show posts the
 * result under NOTIFICATION_ID, and updateIcons rebuilds it, swaps scene icons and reposts it
 * under the same id. cancelNotification takes it down again: on Android O and above it deletes the
 * channel, and below O it cancels by id.
 */
package app.tools;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import f.d.a.k.AppContext;
import com.quameza.app.R;

/**
 * 通知栏前台服务辅助类，负责更新和删除指示
 */
public class NotificationHelper {
    /**
     * Action suffixes; buildNotification adds the package name in front, so each action is unique
     * to this app.
     */
    public static String ACTION_ACCELERATE = ".action.notification.accelerate";
    public static String ACTION_CPU = ".action.notification.cpu";
    public static String ACTION_CLEAN = ".action.notification.clean";
    public static String ACTION_BATTERY = ".action.notification.battery";
    public static String ACTION_FLASHLIGHT = ".action.notification.flashlight";
    /**
     * Every activity button uses this same action and tells its targets apart only by the
     * EXTRA_SCENE string.
     */
    public static final String ACTION_SPLASH = ".action.splash";

    /**
     * Scene ids for updateIcons, not PendingIntent request codes. SCENE_BATTERY has no case
     * there, so it changes no icon.
     */
    public static final int SCENE_BOOSTER = 10;
    public static final int SCENE_CLEAN = 11;
    public static final int SCENE_COOLER = 12;
    public static final int SCENE_BATTERY = 13;
    public static final int SCENE_FLASHLIGHT = 14;
    public static final int SCENE_SAVER = 15;

    /**
     * Key for the scene string sent to the splash activity, such as "pull_cool"; it is not the
     * same thing as the int SCENE ids.
     */
    public static final String EXTRA_SCENE = "intent_extra_scene";

    public static String ACTION_KILL = ".action.notification.kill";

    /**
     * NotificationChannel的ID
     */
    public static String CHANNEL_ID = "clean_daemon";

    /**
     * NotificationChannel的名字
     */
    public static String CHANNEL_NAME = "主服务";

    /**
     * show, updateIcons and the pre-O cancel all use this id, so each post replaces the one
     * notification.
     */
    public static int NOTIFICATION_ID = 2333;

    public static String NOTIFICATION_TITLE = "主服务";

    public static int ICON_RES = R.drawable.icon;

    public static String statusText = "";

    /**
     * 创建通知
     */
    public static Notification buildNotification() {
        // Uses the application context so it can run from a service; that is also why each
        // activity intent needs FLAG_ACTIVITY_NEW_TASK.
        Context context = AppContext.getApplication();
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        RemoteViews mRemoteViews = new RemoteViews(context.getPackageName(), R.layout.layout_new_notification);


        // 点击通知 进入启动页
        Intent splashIntent = new Intent();
        splashIntent.setAction(context.getPackageName() + ACTION_SPLASH);
        splashIntent.addCategory(Intent.CATEGORY_DEFAULT);
        splashIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        splashIntent.putExtra("intent_extra_type", "bar");
        // Request codes 0, 10, 20, 30, 40 and 50 stay distinct because PendingIntent matching
        // ignores extras. With a shared code, all five activity buttons would resolve to one
        // PendingIntent, and FLAG_UPDATE_CURRENT would leave it with the last scene extra written.
        PendingIntent splashPending = PendingIntent.getActivity(context, 0, splashIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        // Tapping the upper area, and the notification body through setContentIntent, opens the
        // splash with no scene extra.
        mRemoteViews.setOnClickPendingIntent(R.id.ll_notification_above, splashPending);

        // 启动降温页面
        Intent coolerIntent = new Intent();
        coolerIntent.setAction(context.getPackageName() + ACTION_SPLASH);
        coolerIntent.addCategory(Intent.CATEGORY_DEFAULT);
        coolerIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        coolerIntent.putExtra(EXTRA_SCENE, "pull_cool");
        coolerIntent.putExtra("intent_extra_type", "bar");
        PendingIntent coolerPending = PendingIntent.getActivity(context, 10, coolerIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        mRemoteViews.setOnClickPendingIntent(R.id.tv_notifi_cooler, coolerPending);

        // 启动清理页面
        Intent cleanIntent = new Intent();
        cleanIntent.setAction(context.getPackageName() + ACTION_SPLASH);
        cleanIntent.addCategory(Intent.CATEGORY_DEFAULT);
        cleanIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        cleanIntent.putExtra(EXTRA_SCENE, "pull_clean");
        cleanIntent.putExtra("intent_extra_type", "bar");
        PendingIntent cleanPending = PendingIntent.getActivity(context, 20, cleanIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        mRemoteViews.setOnClickPendingIntent(R.id.tv_notifi_clean, cleanPending);

        // 启动加速页面
        Intent boosterIntent = new Intent();
        boosterIntent.setAction(context.getPackageName() + ACTION_SPLASH);
        boosterIntent.addCategory(Intent.CATEGORY_DEFAULT);
        boosterIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        boosterIntent.putExtra(EXTRA_SCENE, "pull_boost");
        boosterIntent.putExtra("intent_extra_type", "bar");
        PendingIntent boosterPending = PendingIntent.getActivity(context, 30, boosterIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        mRemoteViews.setOnClickPendingIntent(R.id.tv_notifi_booster, boosterPending);

        // 启动省电页面
        Intent saverIntent = new Intent();
        saverIntent.setAction(context.getPackageName() + ACTION_SPLASH);
        saverIntent.addCategory(Intent.CATEGORY_DEFAULT);
        saverIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // The saver button sends "page_charge" instead of a "pull_" value.
        saverIntent.putExtra(EXTRA_SCENE, "page_charge");
        saverIntent.putExtra("intent_extra_type", "bar");
        PendingIntent saverPending = PendingIntent.getActivity(context, 40, saverIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        mRemoteViews.setOnClickPendingIntent(R.id.tv_notifi_saver, saverPending);


        // 启动闪光灯
        Intent flashIntent = new Intent(context.getPackageName() + ACTION_FLASHLIGHT);
        PendingIntent flashPending = PendingIntent.getBroadcast(context, 50, flashIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        mRemoteViews.setOnClickPendingIntent(R.id.tv_notifi_flashlight, flashPending);

        Notification notification;
        // From O onward a channel is required. Creating one with an existing id does not reset
        // settings the user changed, so repeating this on every build is harmless.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Low importance, with lights, vibration and sound switched off, keeps every rebuild
            // silent.
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID, CHANNEL_NAME, NotificationManager.IMPORTANCE_LOW);
            channel.enableLights(false);
            channel.enableVibration(false);
            channel.setSound(null, null);
            manager.createNotificationChannel(channel);
            notification = new NotificationCompat.Builder(context, CHANNEL_ID)
                    .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_launcher))
                    .setCustomContentView(mRemoteViews)
                    .setContentIntent(splashPending)
                    .setSmallIcon(R.drawable.ic_notification)
                    .build();
        } else {
            // Before O the platform builder is used with setContent; setWhen is set only on this
            // path.
            notification = new Notification.Builder(context)
                    .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_launcher))
                    .setContent(mRemoteViews)
                    .setContentIntent(splashPending)
                    .setWhen(System.currentTimeMillis())
                    .setSmallIcon(R.drawable.ic_notification).build();
        }

        // OR keeps the flags the builder already set and adds no-clear, foreground-service and
        // ongoing, so the user cannot swipe it away or clear it with the rest.
        notification.flags = notification.flags | Notification.FLAG_NO_CLEAR | Notification.FLAG_FOREGROUND_SERVICE | Notification.FLAG_ONGOING_EVENT;

        return notification;
    }


    public static void cancelNotification(Service service) {
        //适配8.0及以上
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // On O and above the channel is deleted rather than the notification cancelled by id.
            NotificationManager notificationManager = ((NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE));
            if (notificationManager.getNotificationChannel(CHANNEL_ID) != null) {
                notificationManager.deleteNotificationChannel(CHANNEL_ID);
            }
        } else {
            NotificationManager mNotificationManager = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
            mNotificationManager.cancel(NOTIFICATION_ID);
        }
    }

    public static void show() {
        NotificationManager manager = (NotificationManager) AppContext.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        // Builds a new notification on every call and posts it over any earlier one with the same
        // id.
        manager.notify(NOTIFICATION_ID, buildNotification());
    }


    public static void setStatusText(String s) {
        statusText = s;
    }

    public static void updateIcons(int scene, boolean normal,
                                   Context context, boolean isReset) {
        try {
            NotificationManager notificationManager = (NotificationManager) context
                    .getSystemService(Context.NOTIFICATION_SERVICE);
            // The notification is rebuilt from the layout, so icons changed by an earlier call
            // fall back to the layout's defaults unless they are set again here.
            Notification notification = buildNotification();
            RemoteViews views = notification.contentView;
            // isReset explicitly sets the booster, clean, cooler and saver icons to their normal
            // drawables; the flashlight icon is not touched.
            if (isReset) {
                views.setImageViewResource(R.id.iv_notifi_booster, R.drawable.icon_notifi_booster);
                views.setImageViewResource(R.id.iv_notifi_clean, R.drawable.icon_notifi_clean);
                views.setImageViewResource(R.id.iv_notifi_cooler, R.drawable.icon_notifi_cooler);
                views.setImageViewResource(R.id.iv_notifi_saver, R.drawable.icon_notifi_saver);
            }
            // A scene with no case, such as SCENE_BATTERY, changes no icon, but the notification
            // is still reposted.
            switch (scene) {
                case SCENE_BOOSTER:
                    views.setImageViewResource(R.id.iv_notifi_booster, normal ? R.drawable.icon_notifi_booster : R.drawable.icon_notifi_booster_red);
                    break;
                case SCENE_CLEAN:
                    views.setImageViewResource(R.id.iv_notifi_clean, normal ? R.drawable.icon_notifi_clean : R.drawable.icon_notifi_clean_red);
                    break;
                case SCENE_COOLER:
                    views.setImageViewResource(R.id.iv_notifi_cooler, normal ? R.drawable.icon_notifi_cooler : R.drawable.icon_notifi_cooler_red);
                    break;
                case SCENE_FLASHLIGHT:
                    // For the flashlight, normal true selects the red drawable, the opposite
                    // mapping from the other scenes.
                    views.setImageViewResource(R.id.iv_notifi_flashlight, normal ? R.drawable.icon_notifi_flashlight_red : R.drawable.icon_notifi_flashlight);
                    break;
                case SCENE_SAVER:
                    views.setImageViewResource(R.id.iv_notifi_saver, normal ? R.drawable.icon_notifi_saver : R.drawable.icon_notifi_saver_red);
                    break;
            }
            // Any failure while building or posting is swallowed, leaving whatever notification
            // was already shown.
            notificationManager.notify(NOTIFICATION_ID, notification);
        } catch (Exception e) {

        }
    }

    public static void reportScene(String scene, boolean normal) {
    }

    public static void reportSceneDetail(String scene, boolean path, boolean normal) {
    }

}
