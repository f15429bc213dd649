package com.weather.app.main.home;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.weather.app.R;
import com.weather.app.bean.AlertBean;
import com.weather.app.bean.Area;
import com.weather.app.bean.DailyBean;
import com.weather.app.bean.HourlyBean;
import com.weather.app.bean.MinutelyBean;
import com.weather.app.bean.RealTimeBean;

import f.t.a.n.AppServiceLocator;
import f.t.a.p.d.BaseActivity;
import lib.weather.app.core.weather.WeatherService;
import lib.weather.core.logic.store.CityDeleter;

/**
 * The 15 days of a city with the chosen day shown in full. The weather is the one last loaded for the
 * city; without one it is requested.
 */
public class FifteenDayActivity extends BaseActivity {

    public Area area;
    public int position;
    public FifteenDayListFragment fragment;
    public WeatherService weatherService;
    public WeatherService.WeatherListener weatherListener;

    /**
     * A day chosen in the list of an open screen shows in that screen.
     */
    public static void start(Context context, Area area, int position) {
        Intent intent = new Intent(context, FifteenDayActivity.class);
        intent.putExtra("area", area);
        intent.putExtra("position", position);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_fifteen_day;
    }

    @Override
    public void init() {
        area = (Area) getIntent().getSerializableExtra("area");
        position = getIntent().getIntExtra("position", 0);
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        fragment = FifteenDayListFragment.findOrCreateInstance(getSupportFragmentManager());
        if (!fragment.isAdded()) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fl_container, fragment, FifteenDayListFragment.class.getSimpleName()).commitNow();
        }
        if (area == null) {
            return;
        }
        ((TextView) findViewById(R.id.tv_title)).setText(area.getAddress());
        CityDeleter store = AppServiceLocator.getInstance().createInstance(CityDeleter.class);
        DailyBean daily = store.getDaily(area.getAddress());
        if (daily != null) {
            fragment.setData(area, daily, store.getRealTime(area.getAddress()), position);
            return;
        }
        weatherService = AppServiceLocator.getInstance().createInstance(WeatherService.class);
        weatherService.addListener(weatherListener = new WeatherService.WeatherListener() {
            @Override
            public void onWeatherLoaded(double lng, double lat, HourlyBean hourly, DailyBean daily, AlertBean alert,
                                        MinutelyBean minutely, RealTimeBean realTime, long time, int code) {
                if (lng == area.getLng() && lat == area.getLat() && daily != null) {
                    fragment.setData(area, daily, realTime, position);
                }
            }
        });
        weatherService.requestWeather(area);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        position = intent.getIntExtra("position", position);
        fragment.showDay(position);
    }

    @Override
    protected void onDestroy() {
        if (weatherService != null) {
            weatherService.removeListener(weatherListener);
        }
        super.onDestroy();
    }
}
