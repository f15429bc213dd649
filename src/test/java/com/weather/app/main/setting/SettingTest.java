package com.weather.app.main.setting;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.widget.CompoundButton;

import com.weather.app.R;
import com.weather.app.Servers;
import com.weather.app.bean.Area;
import com.weather.app.core.config.intf.IConfig;
import com.weather.app.core.push.IPushConfigMgr;
import com.weather.app.core.MyFactory;
import com.weather.app.core.setting.ISettingMgr;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.adcode.AdcodeDbHelper;
import app.weather.city.CityService;
import f.t.a.n.AppServiceLocator;
import f.t.a.n.refresh.RefreshManager;
import f.t.a.n.refresh.RefreshMgr;

import org.json.JSONObject;

import java.util.Calendar;

import static com.weather.app.ServerWeather.alerts;
import static com.weather.app.ServerWeather.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Settings as MainActivity opens them (TO_SETTING): the switches show and save SettingMgr's values, and a switch turned off stops its notice. */
@RunWith(RobolectricTestRunner.class)
public class SettingTest {

    @BeforeClass
    public static void servers() throws Exception {
        Servers.start();
    }

    private static SettingActivity open() {
        // MainActivity opens it (TO_SETTING extra, drawer)
        android.app.Activity host = Robolectric.setupActivity(android.app.Activity.class);
        SettingActivity.start(host);
        return Robolectric.buildActivity(SettingActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
    }

    @Test
    public void switchesSaveAndSwitchedOffNoticesAreNotPosted() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ISettingMgr mgr = MyFactory.getInstance().createInstance(ISettingMgr.class);
        // off before the maker config is in: the start's init reads them
        mgr.setDisasterAdminSwitch(false);
        mgr.setTodayAdminSwitch(false);
        mgr.setTomorrowAdminSwitch(false);
        mgr.setAirAdminSwitch(false);
        IConfig config = AppServiceLocator.getInstance().createInstance(IConfig.class);
        idleUntil(() -> !config.isTrackEnable());
        // a city for which the weather server has alerts today
        Area city = null;
        for (Area area : AdcodeDbHelper.getInstance().getAllAreas()) {
            if (area.getLat() != 0 && alerts(area).length() > 0) {
                city = area;
                break;
            }
        }
        assertTrue(AdcodeDbHelper.getInstance().insertMyCity(city));
        AppServiceLocator.getInstance().createInstance(CityService.class).setDefaultCity(city);
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // with the alerts off, no hourly check posts one
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMinutes(61));
        idleUntil(() -> false);
        assertNull(shadowOf(nm).getNotification(4));

        SettingActivity screen = open();
        CompoundButton air = screen.findViewById(R.id.switch_air);
        CompoundButton anim = screen.findViewById(R.id.switch_anim);
        assertEquals(false, air.isChecked());
        assertEquals(true, anim.isChecked());
        anim.performClick();
        ((CompoundButton) screen.findViewById(R.id.switch_notification)).performClick();
        ((CompoundButton) screen.findViewById(R.id.switch_tomorrow)).performClick();
        ((CompoundButton) screen.findViewById(R.id.switch_warning)).performClick();
        air.performClick();
        // saved in the "setting" preferences
        android.content.SharedPreferences saved = app.getSharedPreferences("setting", Context.MODE_PRIVATE);
        assertFalse(saved.getBoolean("anim", true));
        assertTrue(saved.getBoolean("tomorrow_admin", false));
        nm.cancelAll();
        while (shadowOf(app).getNextStartedService() != null) { }

        // the reminders due now: today's is off, tomorrow's and the air notice, due the same hour, are both posted;
        // the alerts, now on, are posted from 4
        int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        MyFactory.getInstance().createInstance(IPushConfigMgr.class).init(new JSONObject("{\"weather\":{\"situation_list\":["
                + "{\"scene\":[\"weather_today\"],\"times\":9,\"time\":[" + hour + "]},"
                + "{\"scene\":[\"weather_tomorrow\"],\"times\":9,\"time\":[" + hour + "]},"
                + "{\"scene\":[\"AQI\"],\"times\":9,\"time\":[" + hour + "]}]}}"));
        // the first answer ends the alert check: the next minute's tick posts the forecast, the one after the air notice
        for (int minute = 0; minute < 3 && shadowOf(nm).getNotification(3) == null; minute++) {
            idleUntil(() -> shadowOf(nm).getNotification(3) != null);
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(60));
        }
        assertEquals(alerts(city).getJSONObject(0).getString("title"), shadowOf(nm).getNotification(4).extras.getString(Notification.EXTRA_TITLE));
        assertEquals("明日天气预报", shadowOf(nm).getNotification(2).extras.getString(Notification.EXTRA_TITLE));
        assertTrue(shadowOf(nm).getNotification(3).extras.getString(Notification.EXTRA_TITLE).startsWith("今日空气"));
        assertNull(shadowOf(nm).getNotification(1));
        // one forecast a matching hour: the next minute's tick uses no more of the day's count
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(60));
        assertEquals(1, app.getSharedPreferences("push", Context.MODE_PRIVATE).getInt("weather_tomorrow", 0));

        // an unlock refreshes the weather but leaves the ongoing notification as it was
        RefreshManager refresh = (RefreshManager) AppServiceLocator.getInstance().createInstance(RefreshMgr.class);
        android.content.SharedPreferences push = app.getSharedPreferences("push", Context.MODE_PRIVATE);
        push.edit().putLong(RefreshManager.REFRESH_TIME_KEY, 0).commit();
        app.sendBroadcast(new Intent(Intent.ACTION_USER_PRESENT));
        idleUntil(() -> push.getLong(RefreshManager.REFRESH_TIME_KEY, 0) > 0 && !refresh.refreshPending);
        assertTrue(push.getLong(RefreshManager.REFRESH_TIME_KEY, 0) > 0);
        assertFalse(refresh.refreshPending);
        assertNull(shadowOf(app).getNextStartedService());
    }
}
