package com.candy.tianqi.weather;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.RemoteViews;

import com.weather.app.R;
import com.weather.app.SplashActivity;
import com.weather.app.bean.AlertBean;
import com.weather.app.bean.Area;
import com.weather.app.bean.DailyBean;
import com.weather.app.bean.HourlyBean;
import com.weather.app.bean.MinutelyBean;
import com.weather.app.bean.RealTimeBean;
import com.weather.app.core.weather.Skycon;

import app.weather.city.CityService;
import f.t.a.n.AppServiceLocator;
import f.t.a.q.AirUtils;
import lib.weather.app.core.weather.WeatherService;
import lib.weather.core.logic.store.CityDeleter;

/**
 * Home-screen widget with the default city's weather. It is redrawn from the stored weather of
 * that city, and refreshed from the weather service at most every 30 minutes.
 */
public class WeatherAppWidget extends AppWidgetProvider {

    public static final long REFRESH_INTERVAL = 30 * 60 * 1000L;
    private static final String PREFS = "weather_widget";
    private static final String KEY_REFRESH_TIME = "refresh_time";

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        appWidgetManager.updateAppWidget(appWidgetIds, buildViews(context));
        requestUpdate(context);
    }

    @Override
    public void onEnabled(Context context) {
        requestUpdate(context);
        scheduleUpdate(context);
    }

    @Override
    public void onDisabled(Context context) {
        Intent intent = new Intent(context, WeatherAppWidget.class);
        intent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
        PendingIntent pending = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        ((AlarmManager) context.getSystemService(Context.ALARM_SERVICE)).cancel(pending);
    }

    private static int[] getWidgetIds(Context context) {
        return AppWidgetManager.getInstance(context).getAppWidgetIds(new ComponentName(context, WeatherAppWidget.class));
    }

    public static boolean isWidgetAdded(Context context) {
        return getWidgetIds(context).length > 0;
    }

    public static boolean hasWidgets(Context context) {
        return isWidgetAdded(context);
    }

    public static RemoteViews buildViews(Context context) {
        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.widget_weather);
        Intent intent = new Intent(context, SplashActivity.class);
        intent.putExtra("intent_extra_type", "widget");
        views.setOnClickPendingIntent(R.id.widget_root,
                PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT));
        Area area = AppServiceLocator.getInstance().createInstance(CityService.class).getDefaultCity();
        if (area == null) {
            views.setTextViewText(R.id.tv_widget_city, context.getString(R.string.widget_no_city));
            return views;
        }
        views.setTextViewText(R.id.tv_widget_city, area.getAddress());
        CityDeleter store = AppServiceLocator.getInstance().createInstance(CityDeleter.class);
        RealTimeBean realTime = store.getRealTime(area.getAddress());
        if (realTime != null) {
            Skycon skycon = Skycon.from(realTime.getSkycon());
            views.setImageViewResource(R.id.iv_widget_skycon, skycon.getIcon());
            views.setTextViewText(R.id.tv_widget_temperature, Math.round(realTime.getTemperature()) + "°");
            String sky = skycon.getDesc(true);
            if (realTime.getAir_quality() != null && realTime.getAir_quality().getAqi() != null) {
                sky += "  空气" + AirUtils.getAirLevel(realTime.getAir_quality().getAqi().getChn());
            }
            views.setTextViewText(R.id.tv_widget_skycon, sky);
        }
        return views;
    }

    public static void updateWidgets(Context context) {
        int[] ids = getWidgetIds(context);
        if (ids.length > 0) {
            AppWidgetManager.getInstance(context).updateAppWidget(ids, buildViews(context));
        }
    }

    /**
     * Asks the weather service for the default city; the widgets are redrawn when the answer for
     * that city arrives.
     */
    public static void requestUpdate(Context context) {
        Context app = context.getApplicationContext();
        Area area = AppServiceLocator.getInstance().createInstance(CityService.class).getDefaultCity();
        if (area == null) {
            updateWidgets(app);
            return;
        }
        WeatherService service = AppServiceLocator.getInstance().createInstance(WeatherService.class);
        service.addListener(new WeatherService.WeatherListener() {
            @Override
            public void onWeatherLoaded(double lng, double lat, HourlyBean hourly, DailyBean daily, AlertBean alert,
                                        MinutelyBean minutely, RealTimeBean realTime, long time, int code) {
                if (lng != area.getLng() || lat != area.getLat()) {
                    return;
                }
                service.removeListener(this);
                AppServiceLocator.getInstance().createInstance(CityDeleter.class)
                        .updateWeather(area.getAddress(), daily, realTime, time);
                updateWidgets(app);
            }

            @Override
            public void onWeatherError(int code, String msg) {
                service.removeListener(this);
            }
        });
        app.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
                .putLong(KEY_REFRESH_TIME, System.currentTimeMillis()).apply();
        service.requestWeather(area);
    }

    /**
     * A repeating alarm sends the widget update broadcast every 30 minutes.
     */
    public static void scheduleUpdate(Context context) {
        Intent intent = new Intent(context, WeatherAppWidget.class);
        intent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
        intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, getWidgetIds(context));
        PendingIntent pending = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        alarmManager.setInexactRepeating(AlarmManager.RTC, System.currentTimeMillis() + REFRESH_INTERVAL,
                REFRESH_INTERVAL, pending);
    }

    /**
     * True when widgets exist and the last refresh is over 30 minutes old.
     */
    public static boolean shouldRefresh(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        return isWidgetAdded(context)
                && System.currentTimeMillis() - prefs.getLong(KEY_REFRESH_TIME, 0) > REFRESH_INTERVAL;
    }

    public static void refreshWidget(Context context) {
        requestUpdate(context);
    }
}
