package com.weather.app.core.lock;

import android.app.Application;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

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

/** The weather view LockScreenCallback puts on the lock screen. */
@RunWith(RobolectricTestRunner.class)
public class LockScreenCallbackTest {

    @BeforeClass
    public static void servers() throws Exception {
        Servers.start();
    }

    @Test
    public void lockViewShowsSkyAndTemperatureAndTapOpensSplash() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Area city = AdcodeDbHelper.getInstance().getHotCities().get(5);
        assertTrue(AdcodeDbHelper.getInstance().insertMyCity(city));
        AppServiceLocator.getInstance().createInstance(CityService.class).setDefaultCity(city);

        FragmentActivity lock = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FrameLayout parent = new FrameLayout(lock);
        lock.setContentView(parent);
        LockScreenCallback callback = new LockScreenCallback();
        callback.onCreate(lock);
        callback.onCreateView(LayoutInflater.from(lock), parent);
        TextView text = parent.findViewById(R.id.tv_temperature_skycon);
        String temperature = Math.round(ServerWeather.realtime(city).getDouble("temperature")) + "℃";
        ServerWeather.idleUntil(() -> text.getText().toString().endsWith(temperature));
        assertTrue(text.getText().toString(), text.getText().toString().endsWith("  " + temperature));
        assertTrue(text.getText().length() > temperature.length() + 2);
        assertTrue(callback.changeUI(1000, 0));

        callback.rootView.performClick();
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(app.getPackageName() + ".action.splash", next.getAction());
    }
}
