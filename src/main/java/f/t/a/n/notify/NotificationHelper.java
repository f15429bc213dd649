/*
 * Builds the app's ongoing weather notification and hands it to UtilsAlive.startForegroundService.
 * updateNotification gathers temperature, sky condition, air quality and the default city's
 * district from real-time and daily weather beans. It stores them as JSON under
 * "notification_bean" in the "default" preferences and passes them to createNotification.
 * createNotification picks a plain placeholder when given null and a filled weather layout
 * otherwise. Both builders share the channel, icon and request code held in static fields, and
 * both mark the result as ongoing and not clearable.
 */
package f.t.a.n.notify;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.text.TextUtils;
import android.widget.RemoteViews;

import cm.lib.utils.UtilsAlive;
import cm.push.R;

import com.google.gson.Gson;
import com.weather.app.SplashActivity;
import com.weather.app.bean.Area;
import com.weather.app.bean.DailyBean;
import com.weather.app.bean.NotificationBean;
import com.weather.app.bean.RealTimeBean;
import com.weather.app.core.MyFactory;
import com.weather.app.core.setting.ISettingMgr;

import f.t.a.n.AppServiceLocator;
import app.weather.city.CityService;
import com.weather.app.core.weather.Skycon;
import f.t.a.q.AirUtils;

import java.util.List;

public class NotificationHelper implements NotificationMgr {
    public Context context;


    /**
     * These static fields are shared by both builders and are not final, so reassigning one
     * changes every notification built afterwards.
     */
    public static String channelId = "cm_daemon";

    /**
     * Used in this class only as the PendingIntent request code for both builders, so their
     * content intents replace one another.
     */
    public static int notificationId = 233;

    /**
     * Serves both as the channel name and as the title of the placeholder notification.
     */
    public static String channelName = "正在帮您实时监测天气情况";

    public static int iconResId = R.drawable.ic_launcher;

    public static final String SKIP_TO_AIR = "skip_to_air";

    public static final String SKIP_TO_HOME = "skip_to_home";

    public static final String NOTIFICATION_TYPE = "notification_type";

    /**
     * Fetched once in the constructor; buildForegroundNotification uses it, while
     * buildDefaultNotification looks the service up again.
     */
    public NotificationManager notificationManager;

    public NotificationHelper() {
        context = AppServiceLocator.getApplication();
        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /**
     * Placeholder used when no weather data is supplied: tapping it opens SplashActivity with
     * "intent_extra_type" set to "bar", and only the title and icon are filled in.
     */
    private Notification buildDefaultNotification() {
        Intent push = new Intent(context, SplashActivity.class);
        push.putExtra("intent_extra_type", "bar");
        // FLAG_CANCEL_CURRENT cancels any live PendingIntent with this request code and an equal
        // intent (extras are ignored in that comparison) before creating a new one, so the latest
        // extras take effect.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, notificationId, push, PendingIntent.FLAG_CANCEL_CURRENT);
        Notification notification;
        // Since Android 8.0 a notification must name a channel; creating it on every build is
        // allowed, and recreating an existing id does not change its importance.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            // Low importance with no lights, vibration or sound keeps the ongoing notification
            // silent.
            NotificationChannel mChannel = new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_LOW);
            mChannel.enableLights(false);
            mChannel.enableVibration(false);
            mChannel.setSound(null, null);
            notificationManager.createNotificationChannel(mChannel);

            // From Android 8.0 the placeholder uses a custom layout holding the icon and channel
            // name; the older branch shows only the standard title.
            RemoteViews view = new RemoteViews(context.getPackageName(), com.weather.app.R.layout.layout_notification_default);
            view.setImageViewResource(cm.lib.R.id.iv_icon, iconResId);
            view.setTextViewText(cm.lib.R.id.tv_title, channelName);

            Notification.Builder builder = new Notification.Builder(context, channelId)
                    .setContentTitle(channelName)
                    .setCustomContentView(view)
                    .setContentIntent(pendingIntent)
                    .setSmallIcon(iconResId)
                    .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), iconResId));
            notification = builder.build();
        } else {
            Notification.Builder builder = new Notification.Builder(context)
                    .setContentTitle(channelName)
                    .setContentIntent(pendingIntent)
                    .setWhen(System.currentTimeMillis())
                    .setSmallIcon(iconResId)
                    .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), iconResId));
            notification = builder.build();

        }
        // ONGOING_EVENT and NO_CLEAR stop the user from swiping the notification away; the flags
        // are ORed in after build so the builder's own flags are kept.
        notification.flags |= Notification.FLAG_ONGOING_EVENT | Notification.FLAG_NO_CLEAR | Notification.FLAG_FOREGROUND_SERVICE;
        return notification;
    }

    /**
     * Fills the weather layout from the bean and wraps it in a notification that opens
     * SplashActivity with SKIP_TO_HOME set.
     */
    private Notification buildForegroundNotification(NotificationBean data) {
        Notification notification;
        RemoteViews remoteViews = new RemoteViews(context.getPackageName(), com.weather.app.R.layout.layout_foreground_notification);
        Intent push = new Intent(context, SplashActivity.class);
        push.putExtra(SKIP_TO_HOME, true);
        push.putExtra("intent_extra_type", "bar");
        PendingIntent pendingIntent = PendingIntent.getActivity(context, notificationId, push, PendingIntent.FLAG_CANCEL_CURRENT);
        // The cast truncates toward zero, so 23.7 shows as "23°C" and -3.6 as "-3°C".
        int temperature = (int) data.getTemperature();
        remoteViews.setTextViewText(cm.lib.R.id.tv_temperature, temperature + "°C");
        remoteViews.setTextViewText(com.weather.app.R.id.tv_temperature_scope, data.getTemperatureScope());

        String address = data.getAddress();
        remoteViews.setTextViewText(com.weather.app.R.id.tv_address, address);
        Skycon skycon = data.getSkycon();
        // Without a sky condition the weather text and icon views keep whatever the layout
        // declares.
        if (skycon != null) {
            remoteViews.setTextViewText(com.weather.app.R.id.tv_weather, skycon.getDescription(true));
            remoteViews.setImageViewResource(cm.lib.R.id.iv_icon, skycon.getIconRes());
        }
        // AirUtils maps the AQI value to both an icon and a level text, and the text is shown
        // after the "空气" prefix.
        int air = data.getAir();
        int airRes = AirUtils.getAirIconRes(air);
        String airDescription = AirUtils.getAirLevel(air);
        String resultAir = "空气" + airDescription;
        remoteViews.setTextViewText(com.weather.app.R.id.tv_air_condition, resultAir);
        remoteViews.setImageViewResource(com.weather.app.R.id.iv_air_condition, airRes);
        // Same silent low-importance channel as the placeholder; the custom view is attached with
        // setCustomContentView here and with setContent on older versions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel mChannel = new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_LOW);
            mChannel.enableLights(false);
            mChannel.enableVibration(false);
            mChannel.setSound(null, null);
            notificationManager.createNotificationChannel(mChannel);

            Notification.Builder builder = new Notification.Builder(context, channelId)
                    .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_launcher))
                    .setCustomContentView(remoteViews)
                    .setContentIntent(pendingIntent)
                    .setSmallIcon(R.drawable.ic_launcher);
            notification = builder.build();
        } else {
            Notification.Builder builder = new Notification.Builder(context)
                    .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_launcher))
                    .setContent(remoteViews)
                    .setContentIntent(pendingIntent)
                    .setWhen(System.currentTimeMillis())
                    .setSmallIcon(R.drawable.ic_launcher);
            notification = builder.build();
        }
        notification.flags |= Notification.FLAG_ONGOING_EVENT | Notification.FLAG_NO_CLEAR | Notification.FLAG_FOREGROUND_SERVICE;
        return notification;
    }

    /**
     * Does nothing when the notification switch of the settings is off, or when there is no current
     * data or no default city, so the existing notification stays as it is.
     */
    @Override
    public void updateNotification(RealTimeBean currentData, DailyBean dailyData) {
        if (currentData == null || !MyFactory.getInstance().createInstance(ISettingMgr.class).getNotificationSwitch()) {
            return;
        }
        String skycon = currentData.getSkycon();
        // AQI comes from the real-time chn value when present, else from the first daily entry's
        // average chn value, else 0 when there is no daily data; the double is truncated, so 57.8
        // becomes 57.
        int aqi = currentData.getAir_quality() != null ? (int) currentData.getAir_quality().getAqi().getChn()
                : dailyData != null ? (int) dailyData.getAir_quality().getAqi().get(0).getAvg().getChn() : 0;

        // The location label comes from the default city, not from the weather beans.
        Area area = AppServiceLocator.getInstance().createInstance(CityService.class).getDefaultCity();
        if (area == null) {
            return;
        }
        String address = area.getDistrict();
        // TextUtils.isEmpty covers both null and "", so either case falls back to the full
        // address.
        if (TextUtils.isEmpty(address)) {
            address = area.getAddress();
        }

        NotificationBean data = new NotificationBean();
        data.setTemperature(currentData.getTemperature());
        if (skycon != null) {
            data.setSkycon(Skycon.fromName(skycon));
        }
        data.setAir(aqi);
        data.setAddress(address);
        // The range comes only from the first daily temperature entry; with no daily data or an
        // empty list the bean's scope is left unset.
        if (dailyData != null) {

            List<DailyBean.TemperatureBean> temperatureBeans = dailyData.getTemperature();
            if (temperatureBeans != null && temperatureBeans.size() > 0) {
                DailyBean.AvgBean temperatureBean = temperatureBeans.get(0);

                String temperature = "";

                // A null first entry yields an empty scope; otherwise min 12.6 and max 20.3
                // truncate to "12°C~20°C".
                if (temperatureBean != null) {
                    int min = (int) temperatureBean.getMin();
                    int max = (int) temperatureBean.getMax();
                    temperature = min + "°C~" + max + "°C";
                }
                data.setTemperatureScope(temperature);
            }

        }
        // The bean is persisted before the notification is built, so the stored copy holds the
        // same values that are displayed.
        Gson gson = new Gson();
        String json = gson.toJson(data);
        context.getSharedPreferences("default", Context.MODE_PRIVATE).edit().putString("notification_bean", json).apply();

        Notification notification = createNotification(data);
        // The notification is passed to UtilsAlive.startForegroundService rather than posted
        // through NotificationManager.notify.
        UtilsAlive.startForegroundService(context, notification);
    }

    @Override
    public Notification createNotification(NotificationBean data) {
        // Null selects the placeholder, so a notification can be obtained before any weather is
        // known.
        if (data == null) {
            return buildDefaultNotification();
        } else {
            return buildForegroundNotification(data);
        }
    }
}
