package f.t.a.n.refresh;

import android.app.Application;
import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.weather.app.R;
import com.weather.app.SplashActivity;
import com.weather.app.bean.Area;
import com.weather.app.bean.RealTimeBean;
import com.weather.app.ServerWeather;
import com.weather.app.utils.GsonUtils;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.adcode.AdcodeDbHelper;
import app.weather.city.CityService;
import f.t.a.n.AppServiceLocator;
import f.t.a.n.t.WeatherService;
import lib.weather.app.core.weather.WeatherSource;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The ongoing weather notification: RefreshManager's unlock refresh through NotificationHelper. */
@RunWith(RobolectricTestRunner.class)
public class WeatherNotificationTest {

    @BeforeClass
    public static void servers() throws Exception {
        com.weather.app.Servers.start();
    }

    @Test
    public void unlockPostsTheDefaultCitysWeatherAndTapOpensSplash() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Area city = AdcodeDbHelper.getInstance().getHotCities().get(0);
        CityService cities = AppServiceLocator.getInstance().createInstance(CityService.class);
        assertTrue(AdcodeDbHelper.getInstance().insertMyCity(city));
        cities.setDefaultCity(city);
        RefreshMgr refresh = AppServiceLocator.getInstance().createInstance(RefreshMgr.class);
        refresh.applySettings(new org.json.JSONObject());
        // the last refresh is older than the interval, so an unlock refreshes
        app.getSharedPreferences("push", Context.MODE_PRIVATE).edit().putLong(RefreshManager.REFRESH_TIME_KEY, 0).commit();
        while (shadowOf(app).getNextStartedService() != null) { }

        app.sendBroadcast(new Intent(Intent.ACTION_USER_PRESENT));
        Notification[] posted = new Notification[1];
        ServerWeather.idleUntil(() -> {
            Intent service;
            while ((service = shadowOf(app).getNextStartedService()) != null) {
                Notification n = service.getParcelableExtra("notification");
                if (n != null && n.contentView != null && n.contentView.getLayoutId() == R.layout.layout_foreground_notification) {
                    posted[0] = n;
                }
            }
            return posted[0] != null;
        });
        assertNotNull(posted[0]);
        View shown = posted[0].contentView.apply(app, new FrameLayout(app));
        String temperature = (int) ServerWeather.realtime(city).getDouble("temperature") + "°C";
        assertEquals(temperature, ((TextView) shown.findViewById(R.id.tv_temperature)).getText().toString());
        assertTrue(((TextView) shown.findViewById(R.id.tv_temperature_scope)).getText().toString().contains("°C~"));
        assertEquals(city.getAddress(), ((TextView) shown.findViewById(R.id.tv_address)).getText().toString());
        assertTrue(((TextView) shown.findViewById(R.id.tv_air_condition)).getText().toString().startsWith("空气"));
        assertTrue(((TextView) shown.findViewById(R.id.tv_weather)).getText().length() > 0);

        Intent tap = shadowOf(posted[0].contentIntent).getSavedIntent();
        assertEquals(SplashActivity.class.getName(), tap.getComponent().getClassName());
        assertTrue(tap.getBooleanExtra("skip_to_home", false));
        assertEquals("bar", tap.getStringExtra("intent_extra_type"));

        // an answer without alert data still refreshes the notification
        ((RefreshManager) refresh).refreshPending = true;
        RealTimeBean now = GsonUtils.getGson().fromJson(ServerWeather.realtime(city).toString(), RealTimeBean.class);
        ((WeatherSource) AppServiceLocator.getInstance().createInstance(WeatherService.class))
                .onGetWeatherCommon(city.getLng(), city.getLat(), null, null, null, null, now, 0);
        assertNotNull(shadowOf(app).getNextStartedService());
    }
}
