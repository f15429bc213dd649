package com.weather.app.main.home.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.weather.app.R;
import com.weather.app.bean.HourlyBean;
import com.weather.app.core.weather.Skycon;
import com.weather.app.utils.WeatherUtil;

/**
 * The next 24 hours side by side: hour, sky icon and temperature.
 */
public class HourlyWeatherView extends RecyclerView {

    private static final int HOURS = 24;
    private HourlyBean hourly;

    public HourlyWeatherView(@NonNull Context context) {
        this(context, null);
    }

    public HourlyWeatherView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        setAdapter(new HourAdapter());
    }

    public void setData(HourlyBean hourly) {
        this.hourly = hourly;
        getAdapter().notifyDataSetChanged();
    }

    private static class HourHolder extends ViewHolder {
        final TextView tvHour;
        final ImageView ivSkycon;
        final TextView tvTemperature;

        HourHolder(View view) {
            super(view);
            tvHour = view.findViewById(R.id.tv_hour);
            ivSkycon = view.findViewById(R.id.iv_hour_skycon);
            tvTemperature = view.findViewById(R.id.tv_hour_temperature);
        }
    }

    private class HourAdapter extends Adapter<HourHolder> {

        @NonNull
        @Override
        public HourHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new HourHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_hourly_weather, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull HourHolder holder, int position) {
            HourlyBean.ValueBean temperature = hourly.getTemperature().get(position);
            holder.tvHour.setText(WeatherUtil.getHour(temperature.getDatetime()));
            holder.tvTemperature.setText(WeatherUtil.getTemperature(temperature.getValue()));
            if (hourly.getSkycon() != null && position < hourly.getSkycon().size()) {
                holder.ivSkycon.setImageResource(Skycon.from(hourly.getSkycon().get(position).getValue()).getIcon());
            }
        }

        @Override
        public int getItemCount() {
            if (hourly == null || hourly.getTemperature() == null) {
                return 0;
            }
            return Math.min(HOURS, hourly.getTemperature().size());
        }
    }
}
