package com.weather.app.core.lock;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import cm.scene2.core.lock.LockScreenActivity;

import com.weather.app.R;
import com.weather.app.Servers;
import com.weather.app.bean.Area;
import com.weather.app.ServerWeather;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.adcode.AdcodeDbHelper;
import app.weather.city.CityService;
import f.t.a.n.AppServiceLocator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The weather view LockScreenCallback puts on the scene SDK's lock screen when the screen turns off. */
@RunWith(RobolectricTestRunner.class)
public class LockScreenCallbackTest {

    @BeforeClass
    public static void servers() throws Exception {
        Servers.start();
    }

    @Test
    public void screenOffShowsTheLockWeatherAndTapOpensSplash() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Area city = AdcodeDbHelper.getInstance().getHotCities().get(5);
        assertTrue(AdcodeDbHelper.getInstance().insertMyCity(city));
        AppServiceLocator.getInstance().createInstance(CityService.class).setDefaultCity(city);

        // HApplication hands the callback to the scene SDK, whose lock screen shows when the screen turns off
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        Intent shown = shadowOf(app).getNextStartedActivity();
        while (shown != null && !LockScreenActivity.class.getName().equals(shown.getComponent().getClassName())) {
            shown = shadowOf(app).getNextStartedActivity();
        }
        LockScreenActivity lock = Robolectric.buildActivity(LockScreenActivity.class, shown).setup().get();
        TextView text = lock.findViewById(R.id.tv_temperature_skycon);
        String temperature = Math.round(ServerWeather.realtime(city).getDouble("temperature")) + "℃";
        ServerWeather.idleUntil(() -> text.getText().toString().endsWith(temperature));
        assertTrue(text.getText().toString(), text.getText().toString().endsWith("  " + temperature));
        assertTrue(text.getText().length() > temperature.length() + 2);
        View weather = lock.findViewById(R.id.rl_weather_content);
        assertEquals(View.VISIBLE, weather.getVisibility());

        weather.performClick();
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(app.getPackageName() + ".action.splash", next.getAction());
    }
}
