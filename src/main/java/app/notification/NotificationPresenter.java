/*
 * Drives the app's notification features: an ongoing quick-action bar, a summary notification that
 * counts stored notification records, the choice of apps whose notifications are collected, and
 * the listing of live notifications from a listener service. Package scans and bulk record updates
 * run on the thread pool, and results reach registered NotificationObserver instances through
 * notifyListener. init must run first, because it sets the context and NotificationManager that
 * most other methods use and registers the receiver for quick-action taps. Notification ids: 21 is
 * the quick-action bar, 22 the summary with records, and 23 the empty summary.
 */
package app.notification;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.service.notification.StatusBarNotification;
import android.text.TextUtils;
import android.util.Log;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import cm.lib.CMLibFactory;
import cm.lib.core.im.CMObserver;
import cm.lib.core.in.ICMThreadPool;
import cm.lib.core.in.ICMThreadPoolListener;
import cm.lib.utils.UtilsJson;
import cm.lib.utils.UtilsLog;
import cm.lib.utils.UtilsSystem;
import cm.logic.utils.ToastUtils;

import com.quameza.app.R;
import com.quameza.app.core.notification.NotificationManagerService;
import com.quameza.app.core.notification.NotificationService;
import com.quameza.app.main.HomeActivity;
import com.quameza.app.main.anim.CourseAnimActivity;

import app.automation.AppEntry;
import app.automation.NotificationRecord;
import f.d.a.k.AppContext;
import app.torch.ITorchManager;
import app.torch.TorchManager;
import f.d.a.k.scene.SceneRecordMgr;
import app.report.NotificationLogger;
import app.tools.NotificationStore;
import app.tools.PinyinHelper;
import app.tools.TorchUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONObject;

public class NotificationPresenter extends CMObserver<NotificationObserver> implements NotificationManager2 {

    /**
     * Shared pool for the background jobs below; each job does its work in onRun and reports back
     * in onComplete.
     */
    public final ICMThreadPool threadPool = CMLibFactory.getInstance().createInstance(ICMThreadPool.class);

    /**
     * Stored as the intent_extra_type extra on every HomeActivity launch made by the quick-action
     * receiver.
     */
    public static final String NOTIFICATION_TYPE = "notification";

    /**
     * Channel shared by the quick-action bar and the summary notification; both builders register
     * it at low importance with no sound or vibration.
     */
    public static final String ONGOING_CHANNEL_ID = "com.quameza.app.ongoing";
    public static final String CLICK_ACTION = "com.quameza.app.action.notification.click";
    public static final String CATEGORY_KEY = "notification_category";

    /**
     * Application context set by init; stays null until init runs.
     */
    public Context context;
    /**
     * Listener service supplied through setNotificationService; every method that uses it checks
     * for null first.
     */
    public NotificationManagerService notificationService;
    /**
     * Torch controller that the flashlight action of NotificationClickReceiver reads and toggles.
     */
    public ITorchManager flashlight;
    public NotificationManager notificationManager;

    /**
     * Starts NotificationService, as a foreground service on API 26+; any exception thrown by the
     * start is dropped.
     */
    @Override
    public void stopListening() {
        Intent intent = new Intent(context, NotificationService.class);
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                context.startForegroundService(intent);
            } else {
                context.startService(intent);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Only cancels the summary posted under id 22; cancelAll calls this when no records remain.
     */
    @Override
    public void startListening() {
        notificationManager.cancel(22);
    }

    /**
     * Returns whatever SceneRecordMgr.isInCooldown reports for the id, fetching the manager from
     * the app factory on every call.
     */
    public boolean isFeatureEnabled(int id) {//是否可用
        SceneRecordMgr mgr = AppContext.getFactory().createInstance(SceneRecordMgr.class);//判断是否显示冷却时间
        return mgr.isInCooldown(id);
    }

    @Override
    public void addItem(AppEntry item) {
        // Persistence is delegated to NotificationStore; this presenter keeps no in-memory copy of
        // the selection.
        NotificationStore.addApp(item);
    }

    @Override
    public void removeItem(AppEntry item) {
        NotificationStore.removeApp(item);
    }

    /**
     * Tells observers that loading has started, then scans launcher activities on the pool.
     * Unselected apps keep the package manager's order and come first; apps saved earlier in
     * NotificationStore are marked checked and moved to the end, sorted by sort letter. onComplete
     * hides the loading state and passes the full list to observers.
     */
    @Override
    public void initAppInfo(PackageManager pm) {
        notifyListener(observer -> observer.onVisibilityChanged(true));
        threadPool.run(new ICMThreadPoolListener() {


            // Written by onRun and read by onComplete of the same job.
            public List<AppEntry> items;

            @Override
            public void onRun() {
                items = new ArrayList<>();
                Intent intent = new Intent();
                intent.addCategory(Intent.CATEGORY_LAUNCHER);
                intent.setAction(Intent.ACTION_MAIN);
                List<ResolveInfo> resolveInfoList = pm.queryIntentActivities(intent, 0);
                //获取所有的应用信息
                for (ResolveInfo resolveInfo : resolveInfoList) {
                    AppEntry item = new AppEntry();
                    item.setIcon(resolveInfo.loadIcon(pm));
                    item.setLabel(resolveInfo.loadLabel(pm).toString());
                    item.setPackageName(resolveInfo.activityInfo.packageName);
                    // The iconPath field carries the sort letter here, and the comparator below
                    // reads it back.
                    item.setIconPath(getSortLetter(resolveInfo.loadLabel(pm).toString()));
                    items.add(item);
                }
                //先筛选出之前选中的app
                List<AppEntry> selectedList = NotificationStore.getApps();
                final List<AppEntry> selectList = new ArrayList<>();
                for (AppEntry infoEntry : items) {
                    // Entries are matched by package name, so a package saved twice is added to
                    // selectList twice.
                    for (AppEntry saveinfo : selectedList) {
                        if (saveinfo.getPackageName().equals(infoEntry.getPackageName())) {
                            infoEntry.setChecked(true);
                            selectList.add(infoEntry);
                        }
                    }
                }

                // Equal letters fall back to label order, and "#" sorts after every letter; for
                // example, letters b, #, a come out as a, b, #.
                Collections.sort(selectList, (infoEntry, t1) -> {
                    //相同拼音按照名称排序
                    if (infoEntry.getIconPath().equals(t1.getIconPath())) {
                        return infoEntry.getLabel().compareTo(t1.getLabel());
                    }
                    if ("#".equals(infoEntry.getIconPath())) {
                        return 1;
                    }
                    if ("#".equals(t1.getIconPath())) {
                        return -1;
                    }
                    return infoEntry.getIconPath().compareTo(t1.getIconPath());
                });

                // Removing and then re-adding places the now-sorted checked entries after all
                // unchecked ones.
                items.removeAll(selectList);
                items.addAll(selectList);
            }

            @Override
            public void onComplete() {
                super.onComplete();
                notifyListener(observer -> observer.onVisibilityChanged(false));
                notifyListener(observer -> observer.onItemsChanged(items));
            }
        });
    }

    /**
     * Returns one lowercase letter from a to z, or "#". A null or empty name, or one starting with
     * a digit, gives "#". Otherwise the first character is tokenised by PinyinHelper and the first
     * letter of its first pinyin is used; "#" is the fallback when there is no token or that
     * letter lies outside a to z. Example: "360 Security" starts with a digit and returns "#".
     */
    public static String getPinyinInitial(String name) {
        String SoftLetter;
        if (!TextUtils.isEmpty(name)) {
            char first = name.toLowerCase().charAt(0);
            if (Character.isDigit(first)) {
                return "#";
            }
            SoftLetter = name.substring(0, 1);
            ArrayList<PinyinHelper.PinyinToken> list = PinyinHelper.getInstance().getTokens(SoftLetter);
            if (list != null && list.size() > 0 && list.get(0).pinyin.length() > 0) {
                SoftLetter = list.get(0).pinyin.substring(0, 1).toLowerCase();
                if (SoftLetter.charAt(0) >= 'a' && SoftLetter.charAt(0) <= 'z') {
                    return SoftLetter;
                } else {
                    return "#";
                }
            } else {
                return "#";
            }
        }
        return "#";
    }
    /**
     * initAppInfo calls this rather than getPinyinInitial; the result is passed through unchanged.
     */
    public static String getSortLetter(String appName) {
        return getPinyinInitial(appName);
    }

    /**
     * Counts launcher activities, not packages, so an app with two launcher entries is counted
     * twice.
     */
    @Override
    public int getAppCount(PackageManager pm) {
        Intent intent = new Intent();
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        intent.setAction(Intent.ACTION_MAIN);
        List<ResolveInfo> resolveInfoList = pm.queryIntentActivities(intent, 0);
        return resolveInfoList.size();
    }

    /**
     * Forwards the key to the listener service when one is set; errors are printed, not raised.
     */
    @Override
    public void removeNotification(String key) {
        try {
            if (notificationService != null) {
                notificationService.cancelNotification(key);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setNotificationService(NotificationManagerService service) {
        // Passing null turns every method that depends on the service into a no-op.
        notificationService = service;
    }

    /**
     * Opens the system notification-listener settings screen. A non-Activity context needs
     * FLAG_ACTIVITY_NEW_TASK to start an activity. If the start fails, a guide toast is shown, and
     * that call is wrapped too so a second failure is only printed.
     */
    @Override
    public void initContext(Context context) {
        try {
            Intent intent = new Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS);
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            try {
                showToastFail(context);
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }
    }

    //显示跳转设置失败的指引
    private void showToastFail(Context context) {
        String hint = context.getString(R.string.guide_fail);
        ToastUtils.show(hint);
    }

    /**
     * Clears every stored record on the pool; cancelAll then refreshes the summary and observers
     * from the now-empty store.
     */
    @Override
    public void refresh() {//创建线程
        threadPool.run(new ICMThreadPoolListener() {

            @Override
            public void onRun() {
                NotificationStore.clearRecords();
            }

            @Override
            public void onComplete() {
                super.onComplete();
                cancelAll();
            }
        });
    }

    /**
     * Rebuilds the quick-action bar, swaps one icon chosen by type (isOpen true picks the normal
     * drawable, false the red one) and posts it under id 21. Any other type posts the bar
     * unchanged. Returns null when any step throws, including when buildMainNotification returned
     * null.
     */
    @Override
    public Notification buildNotification(int type, boolean isOpen) {
        try {
            Notification notification = buildMainNotification();
            RemoteViews views = notification.bigContentView;
            // 10 boost, 11 clean, 12 cool, 13 battery saver
            switch (type) {
                case 10:
                    views.setImageViewResource(4330, isOpen ? R.drawable.icon_notifi_booster : R.drawable.icon_notifi_booster_red);
                    break;
                case 11:
                    views.setImageViewResource(4331, isOpen ? R.drawable.icon_notifi_clean : R.drawable.icon_notifi_clean_red);
                    break;
                case 12:
                    views.setImageViewResource(4332, isOpen ? R.drawable.icon_notifi_cooler : R.drawable.icon_notifi_cooler_red);
                    break;
                case 13:
                    views.setImageViewResource(4336, isOpen ? R.drawable.icon_notifi_saver : R.drawable.icon_notifi_saver_red);
                    break;
                default:
                    break;
            }
            notificationManager.notify(21, notification);
            return notification;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Sets the context, torch manager and NotificationManager, registers the click receiver for
     * six actions, then starts the listener service. A failed registration is swallowed, and taps
     * on the bar then reach no receiver.
     */
    @Override
    public void init() {
        context = AppContext.getApplication();
        flashlight = TorchManager.getInstance();

        notificationManager = (NotificationManager) (context.getSystemService(Context.NOTIFICATION_SERVICE));

        IntentFilter filters = new IntentFilter();
        filters.addAction("com.quameza.app.action.notification.accelerate");
        filters.addAction("com.quameza.app.action.notification.cpu");
        filters.addAction("com.quameza.app.action.notification.clean");
        filters.addAction("com.quameza.app.action.notification.battery");
        filters.addAction("com.quameza.app.action.notification.flashlight");
        filters.addAction("com.quameza.app.action.notification.kill");

        try {
            context.registerReceiver(new NotificationClickReceiver(), filters);
        } catch (Exception ignored) {
        }
        // The listener service posts the ongoing quick-action bar (id 21) when it starts.
        stopListening();
    }

    /**
     * Opens the course animation screen for the given type, using the application context.
     */
    public void startCourseAnim(int type) {
        CourseAnimActivity.launch(context,type);
    }

    /**
     * Same as release: reloads the titled live notifications for observers.
     */
    @Override
    public void hideNotifications() {
        release();
    }

    /**
     * Writes each record to the store on the pool; cancelAll then refreshes the summary and
     * observers from the updated store.
     */
    @Override
    public void updateNotifications(List<NotificationRecord> records) {
        threadPool.run(new ICMThreadPoolListener() {

            @Override
            public void onRun() {
                for (NotificationRecord record : records) {
                    NotificationStore.updateRecord(record);
                }
            }

            @Override
            public void onComplete() {
                super.onComplete();
                cancelAll();
            }
        });
    }

    /**
     * Asks the listener service to cancel every notification it can clear; errors are printed.
     */
    @Override
    public void unregister() {
        try {
            if (notificationService != null) {
                notificationService.cancelAllNotifications();//取消消息栏 所有消息
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Scans launcher apps on the pool and calls removeItem for each one outside the exclude list.
     * The job has no onComplete, so observers are not told when it finishes.
     */
    @Override
    public void loadAppInfo(PackageManager pm) {
        threadPool.run(new ICMThreadPoolListener() {

            public List<AppEntry> appEntryList;

            @Override
            public void onRun() {
                appEntryList = new ArrayList<>();
                Intent intent = new Intent();
                intent.addCategory(Intent.CATEGORY_LAUNCHER);
                intent.setAction(Intent.ACTION_MAIN);
                try {
                    List<ResolveInfo> resolveInfoList = pm.queryIntentActivities(intent, 0);
                    //获取所有的应用信息
                    for (ResolveInfo resolveInfo : resolveInfoList) {
                        AppEntry item = new AppEntry();
                        item.setIcon(resolveInfo.loadIcon(pm));
                        item.setLabel(resolveInfo.loadLabel(pm).toString());
                        item.setPackageName(resolveInfo.activityInfo.packageName);
                        appEntryList.add(item);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                for (AppEntry infoEntry : appEntryList) {
                    if (isInExcludeList(infoEntry.getPackageName())) {
                        continue;
                    }
                    removeItem(infoEntry);
                }
            }
        });
    }

    /**
     * Forwards the event to observers only for notifications with a non-empty title; the posted
     * flag is passed through as it is.
     */
    @Override
    public void handleNotification(StatusBarNotification sbn, boolean posted) {
        if (hasTitle(sbn)) {
            notifyListener(observer -> observer.onNotificationPosted(sbn, posted));
        }
    }

    /**
     * Ends the loading state, then branches on the stored records. A null or empty list sends
     * onRefresh and cancels the id-22 summary; otherwise the summary is reposted with the count
     * and observers receive the list. The store is read on the calling thread.
     */
    @Override
    public void cancelAll() {
        notifyListener(observer -> observer.onLoadingChanged(false));
        List<NotificationRecord> notificationRecords = NotificationStore.getRecords();
        if (notificationRecords == null || notificationRecords.size() == 0) {
            notifyListener(NotificationObserver::onRefresh);
            startListening();
        } else {
            sendNotifications(notificationRecords);
            notifyListener(observer -> observer.onRecordsLoaded(notificationRecords));
        }
    }

    /**
     * An empty list posts the plain summary under id 23. A non-empty list first removes id 23, so
     * the empty form does not stay next to the counting summary posted under id 22. Exceptions are
     * ignored, including notify failing on a null build result.
     */
    @Override
    public void sendNotifications(List<NotificationRecord> notificationRecords) {//发送消息
        try {
            if (notificationRecords.size() == 0) {
                notificationManager.notify(23, buildSummaryNotification(notificationRecords));
            } else {
                notificationManager.cancel(23);
                notificationManager.notify(22, buildSummaryNotification(notificationRecords));
            }
        } catch (Exception e) {

        }
    }

    /**
     * Collects the active notifications that have a title, sorts them newest first and passes them
     * to onNotificationsLoaded; returns quietly when the service or its list is missing.
     */
    @Override
    public void release() {
        try {
            if (notificationService == null) {
                return;
            }
            StatusBarNotification[] notifications = notificationService.getActiveNotifications();
            if (notifications == null) {
                return;
            }
            List<StatusBarNotification> items = new ArrayList<>();
            for (int i = 0; i < notifications.length; i++) {
                if (hasTitle(notifications[i])) {
                    items.add(notifications[i]);
                }
            }
            Collections.sort(items, (o1, o2) -> {
                // Long.signum turns the long difference into -1, 0 or 1 without overflow. Example:
                // o1 at 1000 and o2 at 3000 give signum(2000) = 1, so the older o1 sorts after o2.
                long g = o2.getPostTime() - o1.getPostTime();
                return Long.signum(g);
            });
            notifyListener(observer -> observer.onNotificationsLoaded(items));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the ongoing quick-action bar without posting it; returns null if any step throws.
     */
    @Override
    public Notification buildMainNotification() {
        Notification notification = null;
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                //8.0（API 26）以上通知需要添加渠道
                NotificationChannel channel = new NotificationChannel(ONGOING_CHANNEL_ID, context.getPackageName() + ONGOING_CHANNEL_ID, NotificationManager.IMPORTANCE_LOW);
                channel.enableVibration(false);
                channel.setSound(null, null);
                // Creating a channel whose id already exists does not change its importance, so
                // the low importance set here only applies on the first creation.
                notificationManager.createNotificationChannel(channel);
            }
            RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.layout_new_notification);
            Intent activityIntent = new Intent(context, HomeActivity.class);
            // 设置通知的点击事件, 绑定给状态栏里的图片
            PendingIntent topPendingIntent = PendingIntent.getActivities(context, 0, new Intent[]{activityIntent}, 0);
            // The brand icon opens HomeActivity; each quick switch below sends its own broadcast
            // to NotificationClickReceiver.
            views.setOnClickPendingIntent(R.id.brand_icon, topPendingIntent);

            Intent cpuIntent = new Intent("com.quameza.app.action.notification.cpu");
            // All four broadcasts share request code 3 but carry different actions, so the system
            // keeps them as separate PendingIntents; with identical actions they would replace one
            // another.
            PendingIntent cpuPendingIntent = PendingIntent.getBroadcast(context, 3, cpuIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            views.setOnClickPendingIntent(R.id.quick_switch_cool, cpuPendingIntent);

            Intent cleanIntent = new Intent("com.quameza.app.action.notification.clean");
            PendingIntent cleanPendingIntent = PendingIntent.getBroadcast(context, 3, cleanIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            views.setOnClickPendingIntent(R.id.quick_switch_clean, cleanPendingIntent);

            Intent accelerateIntent = new Intent("com.quameza.app.action.notification.accelerate");
            PendingIntent acceleratePendingIntent = PendingIntent.getBroadcast(context, 3, accelerateIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            views.setOnClickPendingIntent(R.id.quick_switch_boost, acceleratePendingIntent);

            Intent batteryIntent = new Intent("com.quameza.app.action.notification.battery");
            PendingIntent batteryPendingIntent = PendingIntent.getBroadcast(context, 3, batteryIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            views.setOnClickPendingIntent(R.id.quick_switch_vampire, batteryPendingIntent);

            // The same RemoteViews serves as both the collapsed and the expanded layout.
            NotificationCompat.Builder builder = new NotificationCompat.Builder(context, ONGOING_CHANNEL_ID);
            builder.setOngoing(true)
                    .setCustomContentView(views)
                    .setCustomBigContentView(views)
                    .setSmallIcon(R.drawable.ic_notification)
                    .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_launcher))
                    .setVibrate(null)
                    .setSound(null);
            notification = builder.build();//普通栏通知
        } catch (Exception ignored) {
        }
        return notification;
    }

    /**
     * Returns null when anything throws. An empty list gives a layout without counts; otherwise
     * the count is written into two text views. Both forms open HomeActivity in a fresh task with
     * from=NotificationManger.
     */
    @Override
    public Notification buildSummaryNotification(List<NotificationRecord> items) {
        Notification notification = null;
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                //8.0（API 26）以上通知需要添加渠道
                NotificationChannel channel = new NotificationChannel(ONGOING_CHANNEL_ID, context.getPackageName() + ONGOING_CHANNEL_ID, NotificationManager.IMPORTANCE_LOW);
                channel.enableVibration(false);
                channel.setSound(null, null);
                notificationManager.createNotificationChannel(channel);
            }

            if (items.size() == 0) {
                RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.notification_mangers);
                // 设置通知的点击事件, 绑定给状态栏里的图片
                Intent intent = new Intent(context, HomeActivity.class);
                // NEW_TASK together with CLEAR_TASK discards the existing task, so HomeActivity
                // starts as its root.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                intent.putExtra("from", "NotificationManger");
                // Request code 0 with FLAG_UPDATE_CURRENT lets a later build refresh the extras of
                // the same PendingIntent.
                PendingIntent pendingIntent = PendingIntent.getActivities(context, 0, new Intent[]{intent}, PendingIntent.FLAG_UPDATE_CURRENT);
                views.setOnClickPendingIntent(R.id.clear_layout, pendingIntent);
                NotificationCompat.Builder builder = new NotificationCompat.Builder(context, ONGOING_CHANNEL_ID);
                builder.setOngoing(true)
                        .setCustomContentView(views)
                        .setCustomBigContentView(views)
                        .setSmallIcon(R.drawable.ic_notification)
                        .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_launcher))
                        .setVibrate(null)
                        .setSound(null);

                return builder.build();
            }
            RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.notification_manger);
            // Example: 5 records show "5" followed by a fixed label here, and "5" alone in the
            // clean text view.
            views.setTextViewText(R.id.clear_layout_content, items.size() + "条垃圾通知");
            views.setTextViewText(R.id.clear_layout_cleantext, "" + items.size());
            // 设置通知的点击事件, 绑定给状态栏里的图片
            Intent intent = new Intent(context, HomeActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.putExtra("from", "NotificationManger");
            PendingIntent pendingIntent = PendingIntent.getActivities(context, 0, new Intent[]{intent}, PendingIntent.FLAG_UPDATE_CURRENT);
            views.setOnClickPendingIntent(R.id.clear_layout, pendingIntent);
            NotificationCompat.Builder builder = new NotificationCompat.Builder(context, ONGOING_CHANNEL_ID);
            builder.setOngoing(true)
                    .setCustomContentView(views)
                    .setCustomBigContentView(views)
                    .setSmallIcon(R.drawable.ic_notification)
                    .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_launcher))
                    .setVibrate(null)
                    .setSound(null);

            notification = builder.build();
        } catch (Exception ignored) {
        }

        return notification;
    }

    /**
     * Handles taps on the quick-action bar. The class is non-static, so it reads the presenter's
     * context and torch manager; broadcasts received outside the main process are ignored. Most
     * actions open HomeActivity in a new task with a scene extra and log the click, while the
     * flashlight action toggles the torch instead.
     */
    public class NotificationClickReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (UtilsSystem.isMainProcess(context)) {
                String action = intent.getAction();
                if (action == null) {
                    return;
                }
                Intent mainIntent = new Intent(getContext(), HomeActivity.class);
                // NEW_TASK is required because the activity is started from the application
                // context, not from an Activity.
                mainIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                switch (action) {
                    case "com.quameza.app.action.notification.accelerate":
                        mainIntent.putExtra("intent_extra_type", NOTIFICATION_TYPE);
                        mainIntent.putExtra("intent_extra_scene", "pull_boost");
                        getContext().startActivity(mainIntent);
                        JSONObject jsonObject1 = new JSONObject();
                        UtilsJson.JsonSerialization(jsonObject1, "from", "booster");
                        UtilsLog.log("bar", "click", jsonObject1);
                        break;
                    case "com.quameza.app.action.notification.cpu":
                        mainIntent.putExtra("intent_extra_type", NOTIFICATION_TYPE);
                        mainIntent.putExtra("intent_extra_scene", "pull_cool");
                        getContext().startActivity(mainIntent);
                        JSONObject jsonObject2 = new JSONObject();
                        UtilsJson.JsonSerialization(jsonObject2, "from", "cool");
                        UtilsLog.log("bar", "click", jsonObject2);
                        break;
                    case "com.quameza.app.action.notification.clean":
                        mainIntent.putExtra("intent_extra_type", NOTIFICATION_TYPE);
                        mainIntent.putExtra("intent_extra_scene", "pull_clean");
                        getContext().startActivity(mainIntent);
                        JSONObject jsonObject3 = new JSONObject();
                        UtilsJson.JsonSerialization(jsonObject3, "from", "clean");
                        UtilsLog.log("bar", "click", jsonObject3);
                        break;
                    // Reads the torch state once, switches to the opposite state, stores it
                    // through TorchUtils and logs it; reportScene gets the state read again after
                    // the toggle.
                    case "com.quameza.app.action.notification.flashlight":

                        boolean isOpen = getFlashlight().isOpen();
                        JSONObject jsonObject4 = new JSONObject();
                        UtilsJson.JsonSerialization(jsonObject4, "from", "flashlight");
                        if (!isOpen) {
                            getFlashlight().turnOn();
                            TorchUtils.updateState(getContext(), true);
                            UtilsJson.JsonSerialization(jsonObject4, "status", "open");
                        } else {
                            getFlashlight().turnOff();
                            TorchUtils.updateState(getContext(), false);
                            UtilsJson.JsonSerialization(jsonObject4, "status", "close");
                        }
                        UtilsLog.log("bar", "click", jsonObject4);
                        NotificationLogger.logClick("light", "bar");
                        Log.d("xiaolog", "onReceive: updateNotification");
                        app.tools.NotificationHelper.reportScene("pull_flashlight", getFlashlight().isOpen());
                        break;
                    // Unlike the other actions, this one logs before launching, and it reports
                    // from as "kill".
                    case "com.quameza.app.action.notification.battery":
                        JSONObject jsonObject5 = new JSONObject();
                        UtilsJson.JsonSerialization(jsonObject5, "from", "kill");
                        UtilsLog.log("bar", "click", jsonObject5);
                        mainIntent.putExtra("intent_extra_type", NOTIFICATION_TYPE);
                        mainIntent.putExtra("intent_extra_scene", "pull_battery");
                        getContext().startActivity(mainIntent);
                        break;
                    // The registered kill action, like any unknown action, lands here and does
                    // nothing.
                    default:
                        break;

                }
            }
        }
    }

    private ITorchManager getFlashlight() {
        return this.flashlight;
    }

    private Context getContext() {
        return this.context;
    }

    /**
     * 判断通知是否带有标题
     */
    private boolean hasTitle(StatusBarNotification sbn) {
        // A null notification, null extras or an empty EXTRA_TITLE all count as untitled.
        if (sbn == null) {
            return false;
        }

        Bundle bundle = sbn.getNotification().extras;
        if (bundle == null) {
            return false;
        }

        CharSequence title = bundle.getCharSequence(Notification.EXTRA_TITLE);
        return !TextUtils.isEmpty(title);
    }

    //判断是否在排除列表,不显示
    private boolean isInExcludeList(String packageName) {
        // The list is rebuilt on every call, and packageName must be non-null because equals is
        // called on it. Matching is exact, so a package whose name only starts with an entry is
        // not excluded.
        List<String> list = new ArrayList<>();

        list.add("com.tencent.mm");//微信
        list.add("com.android.contacts");
        list.add("com.android.mms");//短信
        list.add("com.android.calendar");//日历
        list.add("com.android.dialer");//电话
        list.add("com.android.settings");
        list.add("com.android.phone");
        list.add("com.quameza.app");
        list.add("com.android.providers.downloads.ui");//下载

        for (int i = 0; i < list.size(); i++) {
            if (packageName.equals(list.get(i))) {
                return true;
            }
        }
        return false;
    }
}
