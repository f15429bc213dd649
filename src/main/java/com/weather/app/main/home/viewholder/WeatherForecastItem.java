/*
 * Shows a weather-video card: a caption naming the forecast date and a cover image, both taken
 * from WeatherData. Tapping the image opens WeatherVideoPlayActivity. All views are written in
 * bindViewHolder, which binds nothing when no data was supplied.
 */
package com.weather.app.main.home.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.weather.app.R;
import com.weather.app.core.weathervideo.WeatherData;
import com.weather.app.main.home.WeatherVideoPlayActivity;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;
import eu.davidea.flexibleadapter.items.IFlexible;
import eu.davidea.viewholders.FlexibleViewHolder;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * describe 气象源数据
 *
 */
public class WeatherForecastItem extends AbstractFlexibleItem<WeatherForecastItem.WeatherForecastViewHolder> {

    /**
     * May be null, in which case bindViewHolder leaves the holder untouched.
     */
    private WeatherData mWeatherData;

    public WeatherForecastItem(WeatherData data) {
        mWeatherData = data;
    }

    @Override
    public WeatherForecastViewHolder createViewHolder(View view, FlexibleAdapter<IFlexible> adapter) {
        return new WeatherForecastViewHolder(view, adapter);
    }

    @Override
    public boolean equals(Object inObject) {
        return false;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_weather_forecast_layout;
    }

    @Override
    public void bindViewHolder(FlexibleAdapter<IFlexible> adapter, WeatherForecastViewHolder holder, int position, List<Object> payloads) {
        if (mWeatherData == null) {
            return;
        }
        String date = mWeatherData.getDate();

        // The date is parsed as year-month-day hour:minute, then rendered again as month and day
        // only and inserted into the weather_forecast_source string. On a ParseException the
        // caption keeps its earlier text, but the image and click listener are still bound.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
        try {
            Date time = format.parse(date);
            String format1 = new SimpleDateFormat("MM月dd日").format(new Date(time.getTime()));
            String text = holder.tvWeatherForecast.getContext().getString(R.string.weather_forecast_source, format1);
            holder.tvWeatherForecast.setText(text);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        String photo = mWeatherData.getPhoto();
        // Glide ties the request to the image view, so a later load into the same recycled view
        // replaces this one.
        Glide.with(holder.imageVideo).load(photo)
                .into(holder.imageVideo);

        holder.imageVideo.setOnClickListener(v -> {
            WeatherVideoPlayActivity.start(v.getContext());
        });
    }

    static class WeatherForecastViewHolder extends FlexibleViewHolder {

        ImageView imageVideo;
        TextView tvWeatherForecast;

        public WeatherForecastViewHolder(View view, FlexibleAdapter adapter) {

            super(view, adapter);
            imageVideo = view.findViewById(R.id.image_video);
            tvWeatherForecast = view.findViewById(R.id.tv_weather_forecast_source);
        }

    }
}
