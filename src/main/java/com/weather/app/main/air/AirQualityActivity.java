package com.weather.app.main.air;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.weather.app.R;
import com.weather.app.bean.Area;
import com.weather.app.bean.RealTimeBean;
import com.weather.app.utils.WeatherUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import app.weather.aqi.AqiProvider;
import f.t.a.n.AppServiceLocator;
import f.t.a.p.d.BaseActivity;
import f.t.a.q.AirUtils;

/**
 * Air quality of a city: the AQI, its level and advice, and each pollutant with its value, source and
 * health effect.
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
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.tv_air_city)).setText(area == null ? "" : area.getAddress());
        ((TextView) findViewById(R.id.tv_air_time)).setText(
                new SimpleDateFormat("MM月dd日 HH:mm 发布", Locale.CHINA).format(new Date(time)));
        if (air == null || air.getAqi() == null) {
            return;
        }
        int aqi = air.getAqi().getChn();
        ((TextView) findViewById(R.id.tv_air_value)).setText(String.valueOf(aqi));
        ((TextView) findViewById(R.id.tv_air_level)).setText(AirUtils.getAirLevel(aqi));
        ((ImageView) findViewById(R.id.iv_air_level)).setImageResource(AirUtils.getAirIconRes(aqi));
        ((TextView) findViewById(R.id.tv_air_health)).setText(WeatherUtil.getAirLvText(aqi));
        // In the order of R.array.aqi_titles: PM2.5, PM10, SO2, NO2, CO, O3.
        String[] values = {String.valueOf(air.getPm25()), String.valueOf(air.getPm10()), String.valueOf(air.getSo2()),
                String.valueOf(air.getNo2()), String.valueOf(air.getCo()), String.valueOf(air.getO3())};
        AqiProvider provider = AppServiceLocator.getInstance().createInstance(AqiProvider.class);
        LinearLayout pollutants = findViewById(R.id.ll_air_pollutants);
        for (int i = 0; i < values.length; i++) {
            View item = getLayoutInflater().inflate(R.layout.item_air_pollutant, pollutants, false);
            ((ImageView) item.findViewById(R.id.iv_pollutant)).setImageResource(provider.getAqiIcon(i));
            ((TextView) item.findViewById(R.id.tv_pollutant_title)).setText(provider.getAqiTitle(i));
            ((TextView) item.findViewById(R.id.tv_pollutant_value)).setText(values[i]);
            ((TextView) item.findViewById(R.id.tv_pollutant_source)).setText(provider.getSourceContent(i));
            ((TextView) item.findViewById(R.id.tv_pollutant_health)).setText(provider.getHealthContent(i));
            pollutants.addView(item);
        }
    }
}
