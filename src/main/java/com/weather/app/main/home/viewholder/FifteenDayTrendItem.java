/*
 * Renders one day column of the horizontally scrolling fifteen-day trend. Every item holds the
 * whole DailyBean and picks its day by the adapter position given to bindViewHolder, reading that
 * index from the daytime and night skycon lists, the wind list and the daily AQI list. The column
 * width is set to a sixth of the screen when the holder is created. After each layout the
 * temperature strip reports its left and top through OnSpaceLayoutChangeListener, so the owner can
 * align another view with it, and a click opens FifteenDayActivity for the tapped day.
 */
package com.weather.app.main.home.viewholder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cm.logic.utils.ScreenUtils;

import com.weather.app.R;
import com.weather.app.bean.DailyBean;
import com.weather.app.bean.RealTimeBean;
import com.weather.app.core.weather.Skycon;
import com.weather.app.main.home.AreaCallback;
import com.weather.app.main.home.FifteenDayActivity;
import f.t.a.q.AirUtils;
import com.weather.app.utils.WeatherUtil;
import com.weather.app.view.TemperatureSpaceView;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;
import eu.davidea.flexibleadapter.items.IFlexible;
import eu.davidea.viewholders.FlexibleViewHolder;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * describe 15天天气趋势item
 *
 */
public class FifteenDayTrendItem extends AbstractFlexibleItem<FifteenDayTrendItem.FifteenDayTrendViewHolder> {
    /**
     * Shared by every column; get(position) is called on its skycon, wind and AQI lists, so each
     * list needs at least as many entries as there are columns.
     */
    private DailyBean mDailyBean;
    /**
     * Consulted only for the first column, whose AQI comes from its air_quality when that is
     * non-null.
     */
    private RealTimeBean mRealTimeBean;
    /**
     * Called from the layout listener with the temperature strip's left and top after each layout
     * pass.
     */
    private OnSpaceLayoutChangeListener mListener;
    private AreaCallback mAreaCallback;

    public FifteenDayTrendItem(DailyBean dailyBean, RealTimeBean realTimeBean, OnSpaceLayoutChangeListener listener, AreaCallback callback) {
        mDailyBean = dailyBean;
        mRealTimeBean = realTimeBean;
        mListener = listener;
        mAreaCallback = callback;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_fifteen_day_trend_layout;
    }

    @Override
    public FifteenDayTrendViewHolder createViewHolder(View view, FlexibleAdapter<IFlexible> adapter) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        // Six columns fill the screen width; for example, a 1080-pixel-wide screen gives 180-pixel
        // columns.
        params.width = ScreenUtils.getScreenWidth(view.getContext()) / 6;
        view.setLayoutParams(params);
        return new FifteenDayTrendViewHolder(view, adapter);
    }

    @Override
    public void bindViewHolder(FlexibleAdapter<IFlexible> adapter, FifteenDayTrendViewHolder holder, int position, List<Object> payloads) {
        Context context = holder.getContentView().getContext();

        List<DailyBean.TemperatureBean> data = mDailyBean.getTemperature();
        // The whole temperature list is handed to every column, not just the entry at this
        // position.
        holder.mTemperatureSpaceView.setTemperatureData(data);
        // Removing the listener attached by an earlier bind stops a recycled holder from
        // collecting one listener per bind, each of which would report every layout again.
        holder.mTemperatureSpaceView.removeOnLayoutChangeListener(holder.mSpaceLayoutListener);
        holder.mSpaceLayoutListener = new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                mListener.onSpaceChange(v, left, top);
            }
        };
        holder.mTemperatureSpaceView.addOnLayoutChangeListener(holder.mSpaceLayoutListener);

        //白天天气
        DailyBean.SkyconBean skyconBeanDay = mDailyBean.getSkycon_08h_20h().get(position);
        String date = skyconBeanDay.getDate();
        Skycon skycon = Skycon.valueOf(skyconBeanDay.getValue());
        if (skycon != null) {
            holder.tvDaylightSkycon.setText(skycon.getDesc(true));
            holder.imageDaylightSkycon.setImageResource(skycon.getIcon());
        }
        //处理日期
        bindDate(context, date, holder, position);
        //晚上天气
        DailyBean.SkyconBean skyconBeanNight = mDailyBean.getSkycon_20h_32h().get(position);
        skycon = Skycon.valueOf(skyconBeanNight.getValue());
        if (skycon != null) {
            holder.tvNightSkycon.setText(skycon.getDesc(true));
            holder.imageNightSkycon.setImageResource(skycon.getIcon());
        }
        //风向
        DailyBean.WindBean wind = mDailyBean.getWind().get(position);
        float direction = wind.getAvg().getDirection();
        holder.tvWindDesc.setText(WeatherUtil.getWindDirectionText(direction));
        //风级
        float speedMin = wind.getMin().getSpeed();
        float speedMax = wind.getMax().getSpeed();

        // For non-negative speeds both bounds round half up, so a min of 3.4 and a max of 7.5 show
        // as 3 and 8 in the wind_speed string.
        int speed = Math.round(speedMin);
        int speed1 = (int) (speedMax + 0.5);
        holder.tvWindValue.setText(context.getString(R.string.wind_speed, speed, speed1));
        int aqi;
        // The first column shows the current real-time AQI, when there is one, rather than the daily
        // average.
        if (position == 0 && mRealTimeBean.getAir_quality() != null) {
            aqi = mRealTimeBean.getAir_quality().getAqi().getChn();
        } else {
            DailyBean.AirQualityBean.AqiBean aqiBean = mDailyBean.getAir_quality().getAqi().get(position);
            aqi = aqiBean.getAvg().getChn();
        }
        // The level indexes the five drawables below, so AirUtils.getAqiIndex has to return 0 to 4
        // for the lookup to succeed.
        int level = AirUtils.getAqiIndex(aqi);
        int[] aqiRes = new int[]{
                R.drawable.icon_you,
                R.drawable.icon_liang,
                R.drawable.icon_qingdu,
                R.drawable.icon_zhongdu1,
                R.drawable.icon_zhongdu,
        };
        holder.imageAirQuality.setImageResource(aqiRes[level]);

        holder.itemView.setOnClickListener(v -> {
            FifteenDayActivity.start(v.getContext(), mAreaCallback.getArea(), position);
        });
    }

    /**
     * Fills the weekday and date labels from a timestamp in the yyyy-MM-dd'T'HH:mm form. Positions
     * 0 to 2 get the today, tomorrow and day-after-tomorrow strings whatever the parsed date.
     * Later positions index WEEKS by DAY_OF_WEEK minus one, mapping Sunday (1) to 0 and Saturday
     * (7) to 6. On a ParseException the trace is printed and neither label is written, so a
     * recycled holder keeps its earlier text.
     */
    private void bindDate(Context context, String date, FifteenDayTrendViewHolder holder, int position) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm");
        try {
            Date curDate = format.parse(date);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(curDate);
            int week = calendar.get(Calendar.DAY_OF_WEEK);
            int month = calendar.get(Calendar.MONTH);
            int day = calendar.get(Calendar.DAY_OF_MONTH);

            if (position == 0) {
                holder.tvWeek.setText(context.getResources().getString(R.string.today));
            } else if (position == 1) {
                holder.tvWeek.setText(context.getResources().getString(R.string.tomorrow));
            } else if (position == 2) {
                holder.tvWeek.setText(context.getResources().getString(R.string.the_day_after_tomorrow));
            } else {
                holder.tvWeek.setText(WeatherUtil.WEEKS[week - 1]);
            }

            // MONTH is zero-based, hence the +1; the month is unpadded and the day is padded to
            // two digits, so month index 2 with day 5 reads 3/05.
            holder.tvDate.setText(String.format("%1$d/%2$02d", month + 1, day));
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean equals(Object inObject) {
        return false;
    }

    static class FifteenDayTrendViewHolder extends FlexibleViewHolder {

        TextView tvWeek;
        TextView tvDate;
        TextView tvDaylightSkycon;
        ImageView imageDaylightSkycon;
        ImageView imageNightSkycon;
        TextView tvNightSkycon;
        TextView tvWindDesc;
        TextView tvWindValue;
        ImageView imageAirQuality;
        TemperatureSpaceView mTemperatureSpaceView;
        /**
         * The layout listener currently attached to mTemperatureSpaceView, kept so the next bind
         * can detach it; null until the first bind.
         */
        View.OnLayoutChangeListener mSpaceLayoutListener;

        public FifteenDayTrendViewHolder(View view, FlexibleAdapter adapter) {

            super(view, adapter);
            mTemperatureSpaceView = view.findViewById(R.id.temperature_space);
            tvWeek = view.findViewById(R.id.tv_week);
            tvDate = view.findViewById(R.id.tv_date);
            tvDaylightSkycon = view.findViewById(R.id.tv_daylight_skycon);
            imageDaylightSkycon = view.findViewById(R.id.image_daylight_skycon);
            imageNightSkycon = view.findViewById(R.id.image_night_skycon);
            tvNightSkycon = view.findViewById(R.id.tv_night_skycon);
            tvWindDesc = view.findViewById(R.id.tv_wind_desc);
            tvWindValue = view.findViewById(R.id.tv_wind_value);
            imageAirQuality = view.findViewById(R.id.image_air_quality);
        }

    }

    /**
     * Implemented by the owning card to receive the temperature strip's position within its column
     * after each layout.
     */
    interface OnSpaceLayoutChangeListener {
        void onSpaceChange(View v, int left, int top);
    }
}
