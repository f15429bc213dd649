package com.weather.app.main.home.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.weather.app.R;
import com.weather.app.bean.AlertBean;
import com.weather.app.bean.Area;
import com.weather.app.bean.DailyBean;
import com.weather.app.bean.RealTimeBean;
import com.weather.app.core.weather.Skycon;
import com.weather.app.utils.WeatherUtil;

import java.util.List;

import f.t.a.q.AirUtils;
import lib.weather.app.ui.home.HomeView;

/**
 * Top of a city page: temperature, sky, today's range, humidity, wind, the AQI chip, up to three
 * alert chips, and the ad slots the page fills (left icon, bar, banner).
 */
public class HeaderView extends FrameLayout {

    private final TextView tvTemperature;
    private final ImageView ivSkycon;
    private final TextView tvSkycon;
    private final TextView tvTemperatureRange;
    private final TextView tvHumidity;
    private final TextView tvWind;
    private final TextView tvQuality;
    private final TextView[] tvAlerts = new TextView[3];
    private final FrameLayout flAdLeft;
    private final FrameLayout foxWall2Container;
    private final FrameLayout adContainer8;
    private final LinearLayout llContent;
    private OnClickListener childClickListener;

    public HeaderView(Context context) {
        this(context, null);
    }

    public HeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.layout_home_header, this);
        llContent = findViewById(R.id.ll_header_content);
        tvTemperature = findViewById(R.id.tv_temperature);
        ivSkycon = findViewById(R.id.iv_skycon);
        tvSkycon = findViewById(R.id.tv_skycon);
        tvTemperatureRange = findViewById(R.id.tv_temperature_range);
        tvHumidity = findViewById(R.id.tv_humidity);
        tvWind = findViewById(R.id.tv_wind);
        tvQuality = findViewById(R.id.tv_quality);
        tvAlerts[0] = findViewById(R.id.tv_alert);
        tvAlerts[1] = findViewById(R.id.tv_alert2);
        tvAlerts[2] = findViewById(R.id.tv_alert3);
        flAdLeft = findViewById(R.id.fl_ad_left);
        foxWall2Container = findViewById(R.id.fl_fox_wall2);
        adContainer8 = findViewById(R.id.ad_container_8);
        // The chips hand their clicks to the page, which tells them apart by id.
        OnClickListener forward = v -> {
            if (childClickListener != null) {
                childClickListener.onClick(v);
            }
        };
        tvQuality.setOnClickListener(forward);
        for (TextView tvAlert : tvAlerts) {
            tvAlert.setOnClickListener(forward);
        }
    }

    public void setOnChildClickListener(OnClickListener listener) {
        childClickListener = listener;
    }

    public FrameLayout getFlAdLeft() {
        return flAdLeft;
    }

    public FrameLayout getFoxWall2Container() {
        return foxWall2Container;
    }

    public FrameLayout getAdContainer8() {
        return adContainer8;
    }

    public void removeBannerAd() {
        adContainer8.removeAllViews();
    }

    /**
     * The header takes this height; its weather block is centred in it.
     */
    public void setHeaderHeight(int height) {
        ViewGroup.LayoutParams lp = llContent.getLayoutParams();
        lp.height = height;
        llContent.setLayoutParams(lp);
    }

    public void setWeatherData(HomeView homeView, RealTimeBean realTime, DailyBean daily, AlertBean alert, Area area) {
        if (realTime != null) {
            Skycon skycon = Skycon.from(realTime.getSkycon());
            tvTemperature.setText(String.valueOf(Math.round(realTime.getTemperature())));
            ivSkycon.setImageResource(skycon.getIcon());
            tvSkycon.setText(skycon.getDesc(true));
            tvHumidity.setText(getContext().getString(R.string.home_humidity, WeatherUtil.formatHumidity(realTime.getHumidity() * 100)));
            if (realTime.getWind() != null) {
                tvWind.setText(WeatherUtil.getWindDirectionText(realTime.getWind().getDirection())
                        + " " + Math.round(realTime.getWind().getSpeed()) + "km/h");
            }
            if (realTime.getAir_quality() != null && realTime.getAir_quality().getAqi() != null) {
                int aqi = realTime.getAir_quality().getAqi().getChn();
                tvQuality.setText(getContext().getString(R.string.home_aqi, AirUtils.getAirLevel(aqi), aqi));
                tvQuality.setCompoundDrawablesWithIntrinsicBounds(AirUtils.getAirIconRes(aqi), 0, 0, 0);
                tvQuality.setVisibility(View.VISIBLE);
            } else {
                tvQuality.setVisibility(View.GONE);
            }
        }
        if (daily != null && daily.getTemperature() != null && !daily.getTemperature().isEmpty()) {
            DailyBean.TemperatureBean today = daily.getTemperature().get(0);
            tvTemperatureRange.setText(WeatherUtil.formatTemperature(today.getMin(), today.getMax()));
        }
        // One chip per alert, up to three; the rest stay hidden.
        List<AlertBean.AlertContentBean> alerts = alert == null ? null : alert.getContent();
        for (int i = 0; i < tvAlerts.length; i++) {
            if (alerts != null && i < alerts.size() && alerts.get(i) != null) {
                String code = alerts.get(i).getCode();
                tvAlerts[i].setText(WeatherUtil.getAlertName(code));
                tvAlerts[i].setCompoundDrawablesWithIntrinsicBounds(WeatherUtil.getAlertDrawable(code), 0, 0, 0);
                tvAlerts[i].setVisibility(View.VISIBLE);
            } else {
                tvAlerts[i].setVisibility(View.GONE);
            }
        }
    }

    /**
     * Drops the ads the page put into the header.
     */
    public void release() {
        flAdLeft.removeAllViews();
        foxWall2Container.removeAllViews();
        adContainer8.removeAllViews();
    }
}
