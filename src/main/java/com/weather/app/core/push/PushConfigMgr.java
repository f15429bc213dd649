/*
 * Schedules weather notifications from a remote JSON configuration. init parses the "weather"
 * situation list, then starts up to two repeating timers: an hourly one for disaster alerts when
 * that setting is on, and a per-minute one. The per-minute timer checks each scene against the
 * hour of day and against a daily limit kept in the "push" SharedPreferences. Either timer calls
 * requestWeatherData, which asks the weather manager for data on the first saved city and raises
 * isPush. The answer returns through onGetWeatherCommon, which ignores it unless isPush is set,
 * sends any alert content, and then builds the today, tomorrow or air notice from mType unless the
 * request was a disaster poll. The timers set mType, mIsDisaster and isPush before each request,
 * and the callback reads them.
 */
package com.weather.app.core.push;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import cm.lib.CMLibFactory;
import cm.lib.core.im.CMObserverIntelligence;
import cm.lib.core.in.ICMTimer;
import cm.lib.core.in.ICMTimerListener;

import com.google.gson.Gson;
import com.weather.app.bean.Area;
import com.weather.app.bean.NotificationBean;
import com.weather.app.core.MyFactory;
import com.weather.app.core.city.ICityManager;
import com.weather.app.bean.AlertBean;
import com.weather.app.bean.DailyBean;
import com.weather.app.bean.HourlyBean;
import com.weather.app.bean.MinutelyBean;
import com.weather.app.bean.RealTimeBean;
import com.weather.app.core.notification.INotificationMgr;
import com.weather.app.core.push.bean.ConfigBean;
import com.weather.app.core.setting.ISettingMgr;
import com.weather.app.core.weather.IWeatherMgr;
import com.weather.app.core.weather.Skycon;
import com.weather.app.utils.WeatherUtil;

import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class PushConfigMgr extends CMObserverIntelligence implements IPushConfigMgr, IWeatherMgr.WeatherListener {

    private static final String KEY_TOADY_ADMIN = "weather_today";
    private static final String KEY_TOMORROW_ADMIN = "weather_tomorrow";
    private static final String KEY_AIR_ADMIN = "AQI";
    private static final String KEY_LAST_HOUR = "last_hour";
    private static final String KEY_TIME = "time";
    /**
     * Scenes from the configuration; stays null if parsing fails, and then the per-minute loop is
     * never started.
     */
    private List<ConfigBean.SituationListBean> mList;
    private final ISettingMgr mSettingMgr;
    private INotificationMgr mNotificationMgr;
    private IWeatherMgr mWeatherMgr;
    private ICityManager mCityManager;
    /**
     * Holds per-scene daily counts keyed by scene title, the last pushed hour per scene, and the
     * start of the day those counts belong to.
     */
    private SharedPreferences mSp;
    /**
     * District of the first saved city, or its address when the district is empty; set per request
     * and put in front of the forecast text.
     */
    private String mAddress;
    /**
     * Raised only when a request is actually sent and cleared by the first weather response, so
     * answers to requests made by other listeners are ignored.
     */
    private boolean isPush = false;
    /**
     * True while the pending request came from the disaster timer; the callback then sends alerts
     * only and skips the forecast notice.
     */
    private boolean mIsDisaster;
    /**
     * Scene title of the last forecast request, used by the callback to choose the notification
     * template; empty until a scene first fires.
     */
    private String mType = "";
    private String TAG = "push_config";

    public PushConfigMgr() {
        mSp = MyFactory.getApplication().getSharedPreferences("push", Context.MODE_PRIVATE);
        mNotificationMgr = MyFactory.getInstance().createInstance(INotificationMgr.class);
        mWeatherMgr = MyFactory.getInstance().createInstance(IWeatherMgr.class);
        // Registering here routes every weather response from the shared manager to
        // onGetWeatherCommon, hence the isPush gate there.
        mWeatherMgr.addListener(this);
        mCityManager = MyFactory.getInstance().createInstance(ICityManager.class);
        mSettingMgr = MyFactory.getInstance().createInstance(ISettingMgr.class);
    }

    @Override
    public void init(JSONObject jsonObject) {
        try {
            // Any parse failure, including a missing "weather" key, is caught so the disaster loop
            // below can still start.
            ConfigBean configBean = new Gson().fromJson(jsonObject.getJSONObject("weather").toString(), ConfigBean.class);
            mList = configBean.getSituation_list();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The disaster switch is read only here, so turning it on later has no effect until init
        // runs again.
        if (mSettingMgr.getDisasterAdminSwitch()) {
            startLoop();
        }
        if (mList == null) {
            log("配置内容为空");
            return;
        }
        startElsePushLoop();
    }

    private void startLoop() {
        log("灾害预警已开启");
        // The interval 60 * 60 * 1000 ms is one hour.
        CMLibFactory.getInstance().createInstance(ICMTimer.class).start(0, 60 * 60 * 1000L, new ICMTimerListener() {
            @Override
            public void onComplete(long id) {
                // Set before the request so the callback treats this answer as alerts only. If
                // requestWeatherData returned early, isPush stays false (when no other request is
                // pending) and the flag is cleared at once, so the next forecast answer is not
                // swallowed.
                mIsDisaster = true;
                requestWeatherData();
                if (!isPush) {
                    mIsDisaster = false;
                }
                log("请求灾害预警数据,时间间隔一小时");
            }
        });
    }

    private void startElsePushLoop() {
        log("其他推送判断已开启");
        // The interval 60 * 1000 ms is one minute.
        CMLibFactory.getInstance().createInstance(ICMTimer.class).start(0, 60 * 1000L, new ICMTimerListener() {
            @Override
            public void onComplete(long id) {
                if (mList == null || mList.size() == 0 || mSettingMgr == null) {
                    return;
                }
                log("判断推送时机，时间间隔10秒");
                // Runs before any counter is read, so the first tick of a new day sees zeroed
                // counts.
                saveTimeAndNum();
                // One scene is requested per tick, since the answer is read with the one mType.
                // A scene that matches the same hour waits for the next tick, with its count and
                // hour left unused.
                boolean requested = false;
                for (int i = 0; i < mList.size() && !requested; i++) {
                    ConfigBean.SituationListBean situationListBean = mList.get(i);
                    List<String> scene = situationListBean.getScene();
                    if (scene == null || scene.size() == 0) {
                        continue;
                    }
                    int now = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
                    String title = scene.get(0);
                    int Listtimes = situationListBean.getTimes();
                    // Example: with configured times 2 and a stored count of 2, the scene is
                    // skipped until saveTimeAndNum resets the counts on a new day.
                    int times = mSp.getInt(title, 0);
                    if (times >= Listtimes) {
                        log(title + " 今天弹出次数已用尽");
                        continue;
                    }
                    switch (title) {
                        case KEY_TOADY_ADMIN:
                            if (mSettingMgr.getTodayAdminSwitch()) {
                                // Entries are hours of day (0–23). Today and tomorrow push at
                                // most once per matching hour, like the air notice.
                                for (Integer num : situationListBean.getTime()) {
                                    // Read inside the loop so that a time list naming the same
                                    // hour twice, such as [8, 8], requests only once: the first
                                    // match stores 8 and the second sees lastHour == now.
                                    int lastHour = mSp.getInt(title + "_" + KEY_LAST_HOUR, -1);
                                    if (now == num && lastHour != now) {
                                        // Count and hour are saved before the request, so a
                                        // request that fails or gets no answer still uses up one
                                        // of the day's pushes.
                                        mSp.edit().putInt(title, times + 1).apply();
                                        mSp.edit().putInt(title + "_" + KEY_LAST_HOUR, now).apply();
                                        // Must be set before the request because the response
                                        // handler picks the template from mType. A pending
                                        // disaster request then answers for the forecast too.
                                        mType = title;
                                        mIsDisaster = false;
                                        requestWeatherData();
                                        requested = true;
                                    }
                                }
                            }
                            break;
                        case KEY_TOMORROW_ADMIN:
                            if (mSettingMgr.getTomorrowAdminSwitch()) {
                                for (Integer num : situationListBean.getTime()) {
                                    int lastHour = mSp.getInt(title + "_" + KEY_LAST_HOUR, -1);
                                    if (now == num && lastHour != now) {
                                        mSp.edit().putInt(title, times + 1).apply();
                                        mSp.edit().putInt(title + "_" + KEY_LAST_HOUR, now).apply();
                                        mType = title;
                                        mIsDisaster = false;
                                        requestWeatherData();
                                        requested = true;
                                    }
                                }
                            }
                            break;
                        case KEY_AIR_ADMIN:
                            if (mSettingMgr.getAirAdminSwitch()) {
                                for (Integer num : situationListBean.getTime()) {
                                    // only push the air notice once per hour
                                    int nowHour = mSp.getInt(KEY_LAST_HOUR, -1);
                                    if (now == num && nowHour != now) {
                                        mSp.edit().putInt(title, times + 1).apply();
                                        mSp.edit().putInt(KEY_LAST_HOUR, now).apply();
                                        mType = title;
                                        mIsDisaster = false;
                                        requestWeatherData();
                                        requested = true;
                                    }
                                }
                            }
                            break;
                        default:
                            break;
                    }
                }
            }
        });
    }

    private void requestWeatherData() {
        // Returning here leaves isPush unchanged, so no answer is expected for this call.
        if (mWeatherMgr == null || mCityManager == null) {
            return;
        }
        List<Area> list = mCityManager.getMySaveList();
        if (list == null || list.size() == 0) {
            return;
        }
        // Only the first saved city is used, for every kind of push.
        Area area = list.get(0);
        mAddress = area.getDistrict();
        if (TextUtils.isEmpty(mAddress)) {
            mAddress = area.getAddress();
        }
        // Raised before the call so that a response delivered during getWeatherCommon is still
        // accepted.
        isPush = true;
        Map<String, String> extra = new HashMap<>();
        extra.put("hourlysteps", "360");
        extra.put("dailysteps", "15");
        // The alert flag is sent on every request, so forecast answers as well as disaster polls
        // can carry alerts.
        extra.put("alert", "true");
        mWeatherMgr.getWeatherCommon(area.getLng(), area.getLat(), extra);
    }

    private void saveTimeAndNum() {
        // The editor is applied only when a reset happens; on other ticks its empty changes are
        // dropped.
        SharedPreferences.Editor editor = mSp.edit();
        long time = getStartTimeOfDay();
        long oldTime = mSp.getLong(KEY_TIME, 0);
        // reset the daily counters once a new day has started
        if (oldTime < time) {
            editor.putInt(KEY_TOADY_ADMIN, 0);
            editor.putInt(KEY_TOMORROW_ADMIN, 0);
            editor.putInt(KEY_AIR_ADMIN, 0);
            editor.putLong(KEY_TIME, time);
            editor.putInt(KEY_LAST_HOUR, -1);
            editor.putInt(KEY_TOADY_ADMIN + "_" + KEY_LAST_HOUR, -1);
            editor.putInt(KEY_TOMORROW_ADMIN + "_" + KEY_LAST_HOUR, -1);
            editor.apply();
        }
    }

    private long getStartTimeOfDay() {
        // Local midnight of the current day in the default time zone; for example 15:42:10.500
        // becomes 00:00:00.000 of the same date.
        long curTime = System.currentTimeMillis();
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(curTime);

        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    @Override
    public void onGetWeatherCommon(double lng, double lat, HourlyBean hourlyBean, DailyBean dailyBean,
                                   AlertBean alertBean, MinutelyBean minutelyBean, RealTimeBean realTimeBean, long cacheTime) {
        // Responses this class did not ask for are dropped, and clearing the flag means only the
        // first answer per request is used.
        if (!isPush) {
            return;
        }
        isPush = false;
        List<AlertBean.AlertContentBean> alertContent = alertBean == null ? null : alertBean.getContent();
        if (alertContent != null) {
            for (int i = 0; i < alertContent.size(); i++) {
                AlertBean.AlertContentBean contentBean = alertContent.get(i);
                NotificationBean notificationBean = new NotificationBean();
                notificationBean.setTitle(contentBean.getTitle());
                notificationBean.setWeatherInfo(contentBean.getDescription());
                // Alert ids start at 4, so they stay clear of the forecast notices that use 1, 2
                // and 3; two alerts get ids 4 and 5, and a later response reuses them.
                notificationBean.setNotificationId(4 + i);
                if (mNotificationMgr != null) {
                    mNotificationMgr.sendNotification(notificationBean);
                }
            }
        }
        // A disaster poll ends after its alerts; the flag is cleared so the next forecast answer
        // builds its notice.
        if (mIsDisaster) {
            mIsDisaster = false;
            return;
        }
        NotificationBean notificationBean = new NotificationBean();
        String address = mAddress + " ";
        List<DailyBean.TemperatureBean> temperature = dailyBean.getTemperature();
        // With no daily temperatures no forecast notice is sent, though alerts were already sent
        // above.
        if (temperature == null || temperature.size() == 0) {
            return;
        }
        int airAqi;
        switch (mType) {
            case KEY_TOADY_ADMIN:
                // The today template reads entry 0 of each daily list.
                airAqi = (int) dailyBean.getAir_quality().getAqi().get(0).getMax().getChn();
                notificationBean.setWeatherInfo(address + "今天"
                        + Skycon.valueOf(dailyBean.getSkycon().get(0).getValue()).getDesc(true)
                        + " " + (int) temperature.get(0).getMin() + "°C~" + (int) temperature.get(0).getMax() + "°C 空气质量" + WeatherUtil.getAQIDesc(airAqi));
                notificationBean.setTitle("今日天气预报");
                notificationBean.setNotificationId(1);
                break;
            case KEY_TOMORROW_ADMIN:
                // The tomorrow template needs a second daily entry; with only one temperature the
                // notice is skipped.
                if (temperature.size() < 2) {
                    return;
                }
                airAqi = (int) dailyBean.getAir_quality().getAqi().get(1).getMax().getChn();
                notificationBean.setWeatherInfo(address + "明天"
                        + Skycon.valueOf(dailyBean.getSkycon().get(1).getValue()).getDesc(true)
                        + " " + (int) temperature.get(1).getMin() + "°C~" + (int) temperature.get(1).getMax() + "°C 空气质量" + WeatherUtil.getAQIDesc(airAqi));
                notificationBean.setTitle("明日天气预报");
                notificationBean.setNotificationId(2);
                break;
            case KEY_AIR_ADMIN:
                // Prefers the real-time AQI and falls back to the daily average of entry 0 when
                // real-time air quality is missing.
                airAqi = realTimeBean.getAir_quality() != null ? (int) realTimeBean.getAir_quality().getAqi().getChn()
                        : (int) dailyBean.getAir_quality().getAqi().get(0).getAvg().getChn();
                notificationBean.setWeatherInfo(WeatherUtil.getAirLvText(airAqi));
                notificationBean.setTitle("今日空气" + WeatherUtil.getAQIDesc(airAqi));
                notificationBean.setNotificationId(3);
                notificationBean.setAirAdmin(true);
                break;
            default:
                break;
        }
        if (mNotificationMgr != null) {
            mNotificationMgr.sendNotification(notificationBean);
            log("弹出通知：" + mType);
        }
    }

    private void log(String text) {
        // Every message, routine ones included, is logged at error level under the push_config
        // tag.
        Log.e(TAG, text);
    }
}
