package com.weather.app.main.home.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.weather.app.R;
import com.weather.app.bean.DailyBean;
import com.weather.app.core.weather.Skycon;
import com.weather.app.utils.WeatherUtil;

import app.weather.main.utils.AirUtils;

/**
 * Today and tomorrow side by side: sky of day and night, range and air; a tap on either half opens
 * that day's details.
 */
public class TodayTomorrowView extends LinearLayout {

    private OnClickDayListener listener;

    public interface OnClickDayListener {
        void onClickToday();

        void onClickTomorrow();
    }

    public TodayTomorrowView(Context context) {
        this(context, null);
    }

    public TodayTomorrowView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        inflate(context, R.layout.view_today_tomorrow, this);
        findViewById(R.id.ll_today).setOnClickListener(v -> {
            if (listener != null) {
                listener.onClickToday();
            }
        });
        findViewById(R.id.ll_tomorrow).setOnClickListener(v -> {
            if (listener != null) {
                listener.onClickTomorrow();
            }
        });
    }

    public void setOnClickDayListener(OnClickDayListener listener) {
        this.listener = listener;
    }

    public void setData(DailyBean daily) {
        bindDay(daily, 0, findViewById(R.id.ll_today));
        bindDay(daily, 1, findViewById(R.id.ll_tomorrow));
    }

    private void bindDay(DailyBean daily, int index, View day) {
        TextView tvSkycon = day.findViewById(R.id.tv_day_skycon);
        TextView tvTemperature = day.findViewById(R.id.tv_day_temperature);
        TextView tvAir = day.findViewById(R.id.tv_day_air);
        ImageView ivSkycon = day.findViewById(R.id.iv_day_skycon);
        if (daily.getSkycon_08h_20h() != null && daily.getSkycon_20h_32h() != null
                && daily.getSkycon_08h_20h().size() > index && daily.getSkycon_20h_32h().size() > index) {
            tvSkycon.setText(AirUtils.getSkyconDesc(daily.getSkycon_08h_20h().get(index), daily.getSkycon_20h_32h().get(index)));
        }
        if (daily.getSkycon() != null && daily.getSkycon().size() > index) {
            ivSkycon.setImageResource(Skycon.from(daily.getSkycon().get(index).getValue()).getIcon());
        }
        if (daily.getTemperature() != null && daily.getTemperature().size() > index) {
            DailyBean.TemperatureBean temperature = daily.getTemperature().get(index);
            tvTemperature.setText(WeatherUtil.formatTemperature(temperature.getMin(), temperature.getMax()));
        }
        if (daily.getAir_quality() != null && daily.getAir_quality().getAqi() != null
                && daily.getAir_quality().getAqi().size() > index) {
            tvAir.setText(WeatherUtil.getAQIDesc(daily.getAir_quality().getAqi().get(index).getAvg().getChn()));
        }
    }
}
