/*
 * Keeps the ongoing weather notification current. applySettings reads intervals from a JSON
 * config, then starts a repeating timer and registers a screen broadcast receiver. Each tick while
 * the device is unlocked saves the time in the "push" preferences and requests the default city's
 * weather, setting refreshPending. onWeatherUpdated then stores the first alert and triggers a
 * warning scene, and it passes real-time and daily data to NotificationMgr only while that flag is
 * set. On unlock the receiver restarts the timer once a full interval has passed since the saved
 * tick.
 */
package f.t.a.n.refresh;

import android.app.KeyguardManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;

import cm.lib.CMLibFactory;
import cm.lib.core.in.ICMTimer;
import cm.scene2.core.CMSceneFactory;
import cm.scene2.core.scene.ISceneMgr;

import com.google.gson.Gson;
import com.weather.app.bean.AlertBean;
import com.weather.app.bean.Area;
import com.weather.app.bean.DailyBean;
import com.weather.app.bean.HourlyBean;
import com.weather.app.bean.MinutelyBean;
import com.weather.app.bean.RealTimeBean;

import f.t.a.n.AppServiceLocator;
import app.weather.city.CityService;
import f.t.a.n.notify.NotificationMgr;
import f.t.a.n.p.WarningMgr;
import f.t.a.n.t.WeatherCallbacks;
import f.t.a.n.t.WeatherService;
import f.t.a.q.TimeUtils;

import java.util.List;

import org.json.JSONObject;

public class RefreshManager implements RefreshMgr, WeatherService.WeatherListener {

    /**
     * Set just before this class requests weather and cleared after the next update, so results
     * arriving with no request of its own outstanding leave the notification alone.
     */
    public boolean refreshPending = false;

    /**
     * Config value WeatherRefreshInterval, only stored here and exposed through
     * getWeatherRefreshInterval.
     */
    public int weatherRefreshInterval = 30;

    /**
     * Minutes between notification refreshes: startTimer multiplies by 60 * 1000, so the default
     * 60 gives 3,600,000 ms, and the int product fits for values up to 35791.
     */
    public int notificationBarInterval = 60;

    public WeatherService weatherService;

    public ICMTimer timer;

    public CityService areaMgr;

    /**
     * Config value ServerCache, only stored and exposed through getServerCache.
     */
    public int serverCache = 2;

    public WarningMgr warningMgr;

    public NotificationMgr notificationMgr;

    public SharedPreferences prefs;

    /**
     * Key in the "push" preferences for the wall-clock time of the last unlocked timer tick.
     */
    public static final String REFRESH_TIME_KEY = "notification_refresh_time";

    public RefreshManager() {
        notificationMgr = AppServiceLocator.getInstance().createInstance(NotificationMgr.class);
        prefs = AppServiceLocator.getApplication().getSharedPreferences("push", Context.MODE_PRIVATE);
        weatherService = AppServiceLocator.getInstance().createInstance(WeatherService.class);
        // Registration means every weather result WeatherService reports reaches this class, which
        // is why onWeatherUpdated checks refreshPending.
        weatherService.addListener(this);
        areaMgr = AppServiceLocator.getInstance().createInstance(CityService.class);
        warningMgr = AppServiceLocator.getInstance().createInstance(WarningMgr.class);
    }

    /**
     * Re-fetches any missing service, then requests the default city's weather; without a default
     * city nothing is requested and refreshPending keeps its value.
     */
    private void refreshNotification() {
        if (areaMgr == null) {
            areaMgr = AppServiceLocator.getInstance().createInstance(CityService.class);
        }

        Area defaultCity = areaMgr.getDefaultCity();
        if (defaultCity == null) {
            return;
        }
        if (weatherService == null) {
            weatherService = AppServiceLocator.getInstance().createInstance(WeatherService.class);
        }
        refreshPending = true;
        weatherService.requestWeather(defaultCity, 1);
    }


    /**
     * Registered for screen-on, screen-off and user-present broadcasts, but acts only on
     * user-present (unlock).
     */
    public class ScreenReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (Intent.ACTION_USER_PRESENT.equals(action)) { //解锁
                long currentTimeMillis = System.currentTimeMillis();
                // With no saved tick the default is now, so with a positive interval no restart
                // happens. Example: a last tick at 10:00 with interval 60 gives an 11:00 deadline;
                // unlocking at 10:30 does nothing, while unlocking at 11:05 restarts the timer.
                long refreshTime = getPrefs(RefreshManager.this).getLong(REFRESH_TIME_KEY, currentTimeMillis);
                int savedTime = getRefreshInterval(RefreshManager.this) * 60 * 1000;
                long dis = refreshTime + savedTime;
                if (dis <= currentTimeMillis) {
                    refreshFromReceiver(RefreshManager.this);
                }
            }

        }
    }

    private void startTimer() {
        // Stopping the running timer before starting it again keeps a single schedule, so restarts
        // from the receiver do not stack.
        if (timer != null) {
            timer.stop();
        } else {
            timer = CMLibFactory.getInstance().createInstance(ICMTimer.class);
        }
        int timeSpace = notificationBarInterval * 60 * 1000;
        timer.start(0L, timeSpace, aLong -> {
            KeyguardManager man = ((KeyguardManager) AppServiceLocator.getApplication().getSystemService(Context.KEYGUARD_SERVICE));
            // Ticks while the keyguard is up are skipped without saving a time, which lets the
            // unlock receiver catch up once a full interval has passed.
            boolean locked = man.isKeyguardLocked();
            if (!locked) {
                // The time is saved before the request, even if refreshNotification then finds no
                // default city.
                prefs.edit().putLong(REFRESH_TIME_KEY, System.currentTimeMillis()).apply();
                refreshNotification();
                log("请求常驻通知栏数据,时间间隔:" + notificationBarInterval + "  当前小时：" + TimeUtils.getCurrentHour());
            }
        });
    }

    private void init() {
        startTimer(); //初始化定时器
        registerScreenReceiver(); //注册锁屏广播
    }

    /**
     * Each key is optional, and missing keys keep their defaults (30, 60, 2). A non-integer value
     * or a null object throws and is caught; fields read before the failure stay updated and the
     * rest are unchanged.
     */
    private void parseConfig(JSONObject cfgJson) {
        try {
            if (cfgJson.has("WeatherRefreshInterval")) {
                weatherRefreshInterval = cfgJson.getInt("WeatherRefreshInterval");
            }

            if (cfgJson.has("NotificationBarInterval")) {
                notificationBarInterval = cfgJson.getInt("NotificationBarInterval");
            }

            if (cfgJson.has("ServerCache")) {
                serverCache = cfgJson.getInt("ServerCache");
            }
            log("WeatherRefreshInterval：" + weatherRefreshInterval + "  NotificationBarInterval：" + notificationBarInterval + "   ServerCache：" + serverCache);


        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void registerScreenReceiver() {
        ScreenReceiver receiver = new ScreenReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        filter.addAction(Intent.ACTION_USER_PRESENT);
        AppServiceLocator.getApplication().registerReceiver(receiver, filter);
    }

    @Override
    public void applySettings(JSONObject cfgJson) {
        // parseConfig must run before init, because startTimer reads notificationBarInterval when
        // it schedules.
        parseConfig(cfgJson);
        init();
    }

    @Override
    public int getServerCache() {
        return serverCache;
    }

    @Override
    public int getWeatherRefreshInterval() {
        return weatherRefreshInterval;
    }

    @Override
    public void refreshWeather() {
        // On-demand refresh; it goes through refreshNotification, so it also sets refreshPending
        // and its result updates the notification.
        refreshNotification();
    }


    @Override
    public void onRealTimeUpdated(double longitude, double latitude, RealTimeBean data) {
        // The per-kind callbacks are handed to WeatherCallbacks with this manager as the target.
        WeatherCallbacks.dispatchRealTime(this, longitude, latitude, data);

    }

    @Override
    public void onHourlyUpdated(double longitude, double latitude, HourlyBean data) {
        WeatherCallbacks.dispatchHourly(this, longitude, latitude, data);
    }

    @Override
    public void onDailyUpdated(double longitude, double latitude, DailyBean data) {
        WeatherCallbacks.dispatchDaily(this, longitude, latitude, data);
    }

    @Override
    public void onMinutelyUpdated(double longitude, double latitude, MinutelyBean data) {
        WeatherCallbacks.dispatchMinutely(this, longitude, latitude, data);
    }

    @Override
    public void onWeatherUpdated(double longitude, double latitude, HourlyBean hourlyData, DailyBean dailyData, AlertBean alertData, MinutelyBean minutelyData, RealTimeBean currentData, long fetchTime, int code) {

        // Only the first alert is kept: it is written as JSON under "warring_info" in the
        // "default" preferences before the "weather_warning" scene is triggered.
        if (warningMgr != null && warningMgr.isEnabled() && alertData != null) {
            List<AlertBean.AlertContentBean> content = alertData.getContent();
            if (content != null && content.size() > 0) {
                AlertBean.AlertContentBean alertLevel = content.get(0);
                Gson gson = new Gson();
                String json = gson.toJson(alertLevel);
                AppServiceLocator.getApplication().getSharedPreferences("default", Context.MODE_PRIVATE).edit().putString("warring_info", json).apply();
                CMSceneFactory.getInstance().createInstance(ISceneMgr.class).trigger("weather_warning", null);
            }
        }

        // Clearing the flag after the update means only the first result after each of this
        // class's requests refreshes the notification.
        if (notificationMgr != null && refreshPending) {
            notificationMgr.updateNotification(currentData, dailyData);
            refreshPending = false;
        }
    }

    @Override
    public void onError(int code, String reason) {
        WeatherCallbacks.dispatchError(this, code, reason);
    }

    private void log(String msg) {
    }

    /**
     * These static accessors let ScreenReceiver reach the manager through RefreshManager.this;
     * refreshFromReceiver restarts the timer instead of requesting weather directly.
     */
    public static SharedPreferences getPrefs(RefreshManager manager) {
        return manager.prefs;
    }

    public static int getRefreshInterval(RefreshManager manager) {
        return manager.notificationBarInterval;
    }

    public static void refreshFromReceiver(RefreshManager manager) {
        manager.startTimer();
    }
}
