package com.candy.tianqi.weather;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.view.View;
import android.widget.TextView;

import com.weather.app.R;
import com.weather.app.Servers;
import com.weather.app.bean.Area;
import com.weather.app.ServerWeather;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.adcode.AdcodeDbHelper;
import app.weather.city.CityService;
import f.t.a.n.AppServiceLocator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home-screen widget shows the default city's weather. */
@RunWith(RobolectricTestRunner.class)
public class WeatherAppWidgetTest {

    @BeforeClass
    public static void servers() throws Exception {
        Servers.start();
    }

    @Test
    public void addedWidgetShowsTheDefaultCitysWeather() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Area city = AdcodeDbHelper.getInstance().getHotCities().get(4);
        assertTrue(AdcodeDbHelper.getInstance().insertMyCity(city));
        AppServiceLocator.getInstance().createInstance(CityService.class).setDefaultCity(city);

        int id = shadowOf(AppWidgetManager.getInstance(app)).createWidget(WeatherAppWidget.class, R.layout.widget_weather);
        assertTrue(WeatherAppWidget.isWidgetAdded(app));
        String expected = Math.round(ServerWeather.realtime(city).getDouble("temperature")) + "°";
        ServerWeather.idleUntil(() -> expected.equals(((TextView) shadowOf(AppWidgetManager.getInstance(app)).getViewFor(id)
                .findViewById(R.id.tv_widget_temperature)).getText().toString()));
        View widget = shadowOf(AppWidgetManager.getInstance(app)).getViewFor(id);
        assertEquals(expected, ((TextView) widget.findViewById(R.id.tv_widget_temperature)).getText().toString());
        assertEquals(city.getAddress(), ((TextView) widget.findViewById(R.id.tv_widget_city)).getText().toString());
        assertTrue(((TextView) widget.findViewById(R.id.tv_widget_skycon)).getText().toString().contains("空气"));
    }
}
