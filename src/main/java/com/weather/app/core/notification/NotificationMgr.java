/*
 * Keeps a persistent weather notification in step with the viewed page and posts separate alerts.
 * Callers cache per-page weather through setCurrentWeatherData and switch pages with
 * setCurrentPage; either can lead to updateWeatherData, which, when the notification setting is
 * on, builds a NotificationBean from the cache and saved city, stores it and starts
 * NotificationService. The service then calls createNotification to render the stored bean, so the
 * bean must be set before the service asks for it. Alerts from sendNotification use their own
 * channel and leave the stored bean alone.
 */
package com.weather.app.core.notification;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;
import android.widget.RemoteViews;

import cm.lib.core.im.CMObserver;

import com.weather.app.R;
import com.weather.app.SplashActivity;
import com.weather.app.bean.Area;
import com.weather.app.bean.NotificationBean;
import com.weather.app.core.MyFactory;
import com.weather.app.core.city.ICityManager;
import com.weather.app.bean.DailyBean;
import com.weather.app.bean.RealTimeBean;
import com.weather.app.core.setting.ISettingMgr;
import com.weather.app.core.weather.Skycon;
import com.weather.app.utils.WeatherUtil;

import java.util.List;

public class NotificationMgr extends CMObserver implements INotificationMgr {

    /**
     * Boolean extras on the SplashActivity intent: the foreground notification and ordinary alerts
     * use home, alerts flagged isAirAdmin use air.
     */
    public static final String KEY_SKIP_TO_HOME = "skip_to_home";
    public static final String KEY_SKIP_TO_AIR = "skip_to_air";

    /**
     * The foreground notification uses this id; pushed notifications use their own channel.
     */
    private static String CHANNEL_ID = "shihoo_daemon"; //NotificationChannel的id
    private static String NotifyTitle = "主服务";//NotificationChannel的名称
    /**
     * Alerts get their own channel so they can be high importance with vibration while the
     * foreground channel stays low and silent.
     */
    private static final String ALERT_CHANNEL_ID = "weather_alert";
    private static final String ALERT_NOTIFY_TITLE = "天气提醒";
    private static final int NOTIFICATION_ID = 1;

    /**
     * Last bean passed to startForegroundService; createNotification renders it and returns null
     * while it is null.
     */
    private NotificationBean mForegroundBean;
    private int mCurrentPage = 0;
    /**
     * Real-time and daily beans keyed by page index; get returns null for pages never filled.
     */
    private SparseArray<RealTimeBean> mSparseArray = new SparseArray<>();
    private Context mContext;
    private NotificationManager mNotificationManager;
    private DailyBean mDailyBean;
    private final SparseArray<DailyBean> mDailySparseArray = new SparseArray<>();
    private final ISettingMgr mSettingMgr = MyFactory.getInstance().createInstance(ISettingMgr.class);

    public NotificationMgr() {
        mContext = MyFactory.getApplication();
        mNotificationManager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    @Override
    public Notification createNotification() {
        // A null result makes NotificationService stop itself instead of going foreground.
        if (mForegroundBean == null) {
            return null;
        }
        RemoteViews remoteViews = new RemoteViews(mContext.getPackageName(), R.layout.layout_foreground_notification);

        Intent intent = new Intent(mContext, SplashActivity.class);
        intent.putExtra(KEY_SKIP_TO_HOME, true);
        // Both the icon inside the custom view and the notification body open SplashActivity with
        // KEY_SKIP_TO_HOME.
        PendingIntent pendingIntent = PendingIntent.getActivities(mContext, 0, new Intent[]{intent}, 0);
        remoteViews.setOnClickPendingIntent(R.id.iv_notification_icon, pendingIntent);
        // Temperature is truncated to an int, e.g. 23.7 is shown as 23°C.
        remoteViews.setTextViewText(R.id.tv_temperature, (int)mForegroundBean.getTemperature() + "°C");
        remoteViews.setTextViewText(R.id.tv_temperature_scope, mForegroundBean.getTemperatureScope());
        remoteViews.setTextViewText(R.id.tv_address, mForegroundBean.getAddress());
        Skycon skycon = mForegroundBean.getSkycon();
        remoteViews.setTextViewText(R.id.tv_weather, skycon.getDesc(true));
        remoteViews.setImageViewResource(R.id.iv_icon, skycon.getIcon());
        int air = mForegroundBean.getAir();
        // The AQI value picks both the icon and the description text.
        int airQualityIcon = WeatherUtil.getAirQualityIcon(air);
        remoteViews.setTextViewText(R.id.tv_air_condition, "空气" + WeatherUtil.getAQIDesc(air));
        remoteViews.setImageViewResource(R.id.iv_air_condition, airQualityIcon);
        // From Android 8.0 a channel is required; low importance with lights, vibration and sound
        // off keeps this persistent notification quiet.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            //Android 8.0以上版本
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID, NotifyTitle, NotificationManager.IMPORTANCE_LOW);
            channel.enableLights(false);
            channel.enableVibration(false);
            channel.setSound(null, null);
            mNotificationManager.createNotificationChannel(channel);
            return new Notification.Builder(mContext, CHANNEL_ID)
                    .setLargeIcon(BitmapFactory.decodeResource(mContext.getResources(), R.drawable.ic_launcher))
                    .setCustomContentView(remoteViews)
                    .setContentIntent(pendingIntent)
                    .setSmallIcon(R.drawable.ic_launcher)
                    .build();
        } else {
            return new Notification.Builder(mContext)
                    .setLargeIcon(BitmapFactory.decodeResource(mContext.getResources(), R.drawable.ic_launcher))
                    .setContent(remoteViews)
                    .setContentIntent(pendingIntent)
                    .setWhen(System.currentTimeMillis())
                    .setSmallIcon(R.drawable.ic_launcher)
                    .build();
        }
    }

    @Override
    public void startForegroundService(NotificationBean bean) {
        // The bean is stored even when null, so a later createNotification then returns null.
        mForegroundBean = bean;
        if (mForegroundBean == null) {
            return;
        }
        Intent intent = new Intent(mContext, NotificationService.class);
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // On Android 8.0+ this start obliges the service to call startForeground soon,
                // which NotificationService does in onCreate and onStartCommand.
                mContext.startForegroundService(intent);
            } else {
                mContext.startService(intent);
            }
        } catch (Exception e) {
            Log.e("WS==--", "开启前台服务失败:" + e.getMessage());
        }

    }

    @Override
    public void sendNotification(NotificationBean bean) {
        if (bean == null) {
            return;
        }
        Intent intent = new Intent(mContext, SplashActivity.class);
        if (bean.isAirAdmin()) {
            intent.putExtra(KEY_SKIP_TO_AIR, true);
        } else {
            intent.putExtra(KEY_SKIP_TO_HOME, true);
        }
        // All alerts share request code 0, so FLAG_UPDATE_CURRENT replaces the extras of that
        // shared PendingIntent with the latest alert's.
        PendingIntent pendingIntent = PendingIntent.getActivity(mContext, 0 , intent, PendingIntent.FLAG_UPDATE_CURRENT);

        // On Android 8.0+ the alert is tied to ALERT_CHANNEL_ID, and the channel is created before
        // notify because a post to a missing channel is not shown.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            //Android 8.0以上版本
            Notification notification = new Notification.Builder(mContext)
                    .setChannelId(ALERT_CHANNEL_ID)
                    .setSmallIcon(R.drawable.ic_launcher)
                    .setContentTitle(bean.getTitle())
                    .setContentText(bean.getWeatherInfo())
                    .setShowWhen(true)
                    .setContentIntent(pendingIntent)
                    .setWhen(System.currentTimeMillis())
                    .setAutoCancel(true)
                    .setDefaults(Notification.DEFAULT_ALL)
                    .build();

            //创建渠道让发送通知生效
            NotificationChannel notificationChannel = new NotificationChannel(ALERT_CHANNEL_ID, ALERT_NOTIFY_TITLE, NotificationManager.IMPORTANCE_HIGH);

            //打开震动
            notificationChannel.enableVibration(true);
            // Registers the alert channel id at high importance with vibration.
            mNotificationManager.createNotificationChannel(notificationChannel);
            //开启通知
            mNotificationManager.notify(bean.getNotificationId(), notification);
        } else {
            //Android 8.0以下版本
            Notification notification = new Notification.Builder(mContext)
                    .setContentTitle(bean.getTitle())
                    .setContentText(bean.getWeatherInfo())
                    .setContentIntent(pendingIntent)
                    .setSmallIcon(R.drawable.ic_launcher)
                    .setLargeIcon(BitmapFactory.decodeResource(mContext.getResources(), R.drawable.ic_launcher))
                    .setShowWhen(true)
                    .setWhen(System.currentTimeMillis())
                    .setAutoCancel(true)
                    .setDefaults(Notification.DEFAULT_ALL)
                    .build();

            mNotificationManager.notify(bean.getNotificationId(), notification);
        }
    }

    @Override
    public void setCurrentPage(int mCurrentPage) {
        // Switching page re-renders the foreground notification from that page's cached data.
        this.mCurrentPage = mCurrentPage;
        updateWeatherData();
    }

    @Override
    public void setCurrentWeatherData(int index, RealTimeBean realTimeBean, DailyBean dailyBean) {
        // Real-time and daily data are cached per page. Only the current page triggers a refresh.
        mSparseArray.put(index, realTimeBean);
        mDailySparseArray.put(index, dailyBean);
        if (index == mCurrentPage) {
            updateWeatherData();
        }
    }

    @Override
    public void updateWeatherData() {
        // With the notification switch off nothing is rebuilt or started, though the setters keep
        // filling the caches.
        if (!mSettingMgr.getNotificationSwitch()) {
            return;
        }

        RealTimeBean realTimeBean = mSparseArray.get(mCurrentPage);
        mDailyBean = mDailySparseArray.get(mCurrentPage);
        // No real-time data for the page means no update; mDailyBean has already been reloaded.
        if (realTimeBean == null) {
            return;
        }

        String realTime = realTimeBean.getSkycon();
        // AQI falls back from the real-time chn value to the first daily average chn value, then
        // 0; e.g. no real-time air data and a daily average of 57.8 give 57.
        int chn = realTimeBean.getAir_quality() != null ? (int) realTimeBean.getAir_quality().getAqi().getChn()
                : mDailyBean != null ? (int) mDailyBean.getAir_quality().getAqi().get(0).getAvg().getChn() : 0;
        // The page index also indexes the saved city list, so pages and saved cities must share
        // order.
        List<Area> mySaveList = MyFactory.getInstance().createInstance(ICityManager.class).getMySaveList();
        if (mySaveList == null || mySaveList.size() == 0) {
            return;
        }
        Area area = mySaveList.get(mCurrentPage);
        String district = area.getDistrict();
        // District is preferred; a null or empty district falls back to the address.
        if (TextUtils.isEmpty(district)) {
            district = area.getAddress();
        }
        NotificationBean bean = new NotificationBean();
        bean.setTemperature(realTimeBean.getTemperature());
        bean.setSkycon(Skycon.valueOf(realTime));
        bean.setAir(chn);
        bean.setAddress(district);
        // Without daily data the range stays unset; daily data with an empty temperature list
        // cancels the whole update.
        if (mDailyBean != null) {
            List<DailyBean.TemperatureBean> temperature = mDailyBean.getTemperature();
            if (temperature == null || temperature.size() == 0) {
                return;
            }
            DailyBean.TemperatureBean temperatureBean = temperature.get(0);
            // The first daily entry gives the range, truncated to ints, e.g. min 18.4 and max 26.9
            // give 18°C~26°C.
            bean.setTemperatureScope((int)temperatureBean.getMin() + "°C~" + (int)temperatureBean.getMax() + "°C");
        }
        // Starting the service again makes it call createNotification with this new bean.
        startForegroundService(bean);
    }

}
