package com.weather.app.main.air;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.weather.app.R;
import com.weather.app.bean.Area;
import com.weather.app.bean.RealTimeBean;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import f.t.a.p.d.BaseActivity;
import f.t.a.q.AirUtils;

/**
 * Air quality of a city: the AQI, its level and the pollutants.
 */
public class AirQualityActivity extends BaseActivity {

    public static void start(Context context, RealTimeBean.AirQualityBean airQuality, Area area, long time) {
        Intent intent = new Intent(context, AirQualityActivity.class);
        intent.putExtra("air_quality", airQuality);
        intent.putExtra("area", area);
        intent.putExtra("time", time);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_air_quality;
    }

    @Override
    public void init() {
        RealTimeBean.AirQualityBean air = (RealTimeBean.AirQualityBean) getIntent().getSerializableExtra("air_quality");
        Area area = (Area) getIntent().getSerializableExtra("area");
        long time = getIntent().getLongExtra("time", 0);
        ((TextView) findViewById(R.id.tv_air_city)).setText(area == null ? "" : area.getAddress());
        ((TextView) findViewById(R.id.tv_air_time)).setText(
                new SimpleDateFormat("MM月dd日 HH:mm 发布", Locale.CHINA).format(new Date(time)));
        if (air == null || air.getAqi() == null) {
            return;
        }
        int aqi = air.getAqi().getChn();
        ((TextView) findViewById(R.id.tv_air_value)).setText(String.valueOf(aqi));
        ((TextView) findViewById(R.id.tv_air_level)).setText(AirUtils.getAirLevel(aqi));
        String[] titles = getResources().getStringArray(R.array.aqi_titles);
        String[] sources = getResources().getStringArray(R.array.aqi_source_contents);
        String[] health = getResources().getStringArray(R.array.aqi_health_contents);
        int level = AirUtils.getAirLevelIndex(aqi);
        ((TextView) findViewById(R.id.tv_air_health)).setText(health[Math.min(level, health.length - 1)]);
        ((TextView) findViewById(R.id.tv_air_pollutants)).setText(
                titles[0] + " " + air.getPm25() + "  " + titles[1] + " " + air.getPm10() + "\n"
                        + titles[2] + " " + air.getSo2() + "  " + titles[3] + " " + air.getNo2() + "\n"
                        + titles[4] + " " + air.getCo() + "  " + titles[5] + " " + air.getO3() + "\n"
                        + sources[Math.min(level, sources.length - 1)]);
    }
}
