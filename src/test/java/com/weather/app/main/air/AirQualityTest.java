package com.weather.app.main.air;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.weather.app.R;
import com.weather.app.Servers;
import com.weather.app.bean.Area;
import com.weather.app.bean.RealTimeBean;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import app.adcode.AdcodeDbHelper;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The AQI screen as HomeFragment's header opens it: value, level and the six pollutants with their texts. */
@RunWith(RobolectricTestRunner.class)
public class AirQualityTest {

    @BeforeClass
    public static void servers() throws Exception {
        Servers.start();
    }

    private static Activity open(String json, Area area) {
        Application app = RuntimeEnvironment.getApplication();
        RealTimeBean.AirQualityBean air = new Gson().fromJson(json, RealTimeBean.AirQualityBean.class);
        AirQualityActivity.start(app, air, area, 1588300000000L);
        Intent intent = shadowOf(app).getNextStartedActivity();
        return Robolectric.buildActivity(AirQualityActivity.class, intent).setup().get();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void showsAqiLevelAndPollutantsOfTheCity() {
        List<Area> hot = AdcodeDbHelper.getInstance().getHotCities();
        Activity clean = open("{pm25:20,pm10:40,o3:60,so2:5,no2:12,co:0.4,aqi:{chn:35}}", hot.get(0));
        Activity smog = open("{pm25:160,pm10:210,o3:30,so2:25,no2:70,co:1.6,aqi:{chn:210}}", hot.get(1));

        assertEquals(hot.get(0).getAddress(), text(clean, R.id.tv_air_city));
        assertEquals(hot.get(1).getAddress(), text(smog, R.id.tv_air_city));
        assertEquals("35", text(clean, R.id.tv_air_value));
        assertEquals("优", text(clean, R.id.tv_air_level));
        assertEquals("210", text(smog, R.id.tv_air_value));
        assertEquals("重度污染", text(smog, R.id.tv_air_level));

        String[] titles = clean.getResources().getStringArray(R.array.aqi_titles);
        String[] sources = clean.getResources().getStringArray(R.array.aqi_source_contents);
        String[] health = clean.getResources().getStringArray(R.array.aqi_health_contents);
        LinearLayout list = smog.findViewById(R.id.ll_air_pollutants);
        assertEquals(6, list.getChildCount());
        for (int i = 0; i < 6; i++) {
            assertEquals(titles[i], ((TextView) list.getChildAt(i).findViewById(R.id.tv_pollutant_title)).getText().toString());
            assertEquals(sources[i], ((TextView) list.getChildAt(i).findViewById(R.id.tv_pollutant_source)).getText().toString());
            assertEquals(health[i], ((TextView) list.getChildAt(i).findViewById(R.id.tv_pollutant_health)).getText().toString());
        }
        assertEquals("160", ((TextView) list.getChildAt(0).findViewById(R.id.tv_pollutant_value)).getText().toString());
        assertEquals("1.6", ((TextView) list.getChildAt(4).findViewById(R.id.tv_pollutant_value)).getText().toString());
    }
}
