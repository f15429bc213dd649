package com.weather.app.main.home;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.weather.app.R;
import com.weather.app.Servers;
import static com.weather.app.ServerWeather.idleUntil;
import com.weather.app.bean.Area;
import com.weather.app.bean.DailyBean;
import com.weather.app.bean.RealTimeBean;
import com.weather.app.utils.WeatherUtil;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

import app.adcode.AdcodeDbHelper;
import f.t.a.n.AppServiceLocator;
import lib.weather.core.logic.store.CityDeleter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The 15 days as today/tomorrow and the 15-day items open them: the list and the chosen day of the city. */
@RunWith(RobolectricTestRunner.class)
public class FifteenDayTest {

    @BeforeClass
    public static void servers() throws Exception {
        Servers.start();
    }


    private static ActivityController<FifteenDayActivity> open(Area area, int position) {
        Application app = RuntimeEnvironment.getApplication();
        FifteenDayActivity.start(app, area, position);
        return Robolectric.buildActivity(FifteenDayActivity.class, shadowOf(app).getNextStartedActivity()).setup();
    }

    private static String date(FifteenDayListFragment f, int day) {
        return f.dailyBean.getSkycon_08h_20h().get(day).getDate().substring(0, 10);
    }

    @Test
    public void showsTheChosenDayOfTheCity() throws Exception {
        List<Area> hot = AdcodeDbHelper.getInstance().getHotCities();
        ActivityController<FifteenDayActivity> first = open(hot.get(0), 1);
        FifteenDayActivity a = first.get();
        FifteenDayActivity b = open(hot.get(hot.size() - 1), 1).get();
        idleUntil(() -> a.fragment.dailyBean != null && b.fragment.dailyBean != null);

        RecyclerView list = a.fragment.recyclerView;
        assertEquals(15, list.getAdapter().getItemCount());
        assertTrue(a.fragment.tvDate.getText().toString().startsWith(date(a.fragment, 1)));
        assertNotEquals(a.fragment.tvTemperature.getText().toString() + a.fragment.tvHumidity.getText(),
                b.fragment.tvTemperature.getText().toString() + b.fragment.tvHumidity.getText());

        // a tap on the fifth day's row shows that day in the open screen
        shadowOf(Looper.getMainLooper()).idle();
        list.measure(0, 0);
        list.layout(0, 0, 1080, 4000);
        list.findViewHolderForAdapterPosition(5).itemView.performClick();
        Intent again = shadowOf(a).getNextStartedActivity();
        assertEquals(5, again.getIntExtra("position", -1));
        first.newIntent(again);
        assertTrue(a.fragment.tvDate.getText().toString().startsWith(date(a.fragment, 5)));
        assertEquals(5, a.fragment.position);
    }

    @Test
    public void storedWeatherWithoutCurrentAirQualityListsTheDays() throws Exception {
        Area area = AdcodeDbHelper.getInstance().getHotCities().get(2);
        FifteenDayListFragment loaded = open(area, 0).get().fragment;
        idleUntil(() -> loaded.dailyBean != null);
        // stored as an earlier load left it, but with no air-quality block in the current weather
        // and today's wind from 345 degrees
        Gson gson = new Gson();
        JSONObject realTime = new JSONObject(gson.toJson(loaded.realTimeBean));
        realTime.remove("air_quality");
        JSONObject daily = new JSONObject(gson.toJson(loaded.dailyBean));
        daily.getJSONArray("wind").getJSONObject(0).getJSONObject("avg").put("direction", 345);
        AppServiceLocator.getInstance().createInstance(CityDeleter.class).updateWeather(area.getAddress(),
                gson.fromJson(daily.toString(), DailyBean.class), gson.fromJson(realTime.toString(), RealTimeBean.class), 1L);

        FifteenDayListFragment f = open(area, 0).get().fragment;
        f.recyclerView.measure(0, 0);
        f.recyclerView.layout(0, 0, 1080, 4000);
        TextView air = f.recyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_air);
        assertEquals(WeatherUtil.getAQIDesc(f.dailyBean.getAir_quality().getAqi().get(0).getAvg().getChn()), air.getText().toString());
        assertTrue(f.tvWind.getText().toString().startsWith("北风"));
    }
}
