package com.weather.app.main.home.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.weather.app.R;
import com.weather.app.bean.DailyBean;
import com.weather.app.bean.RealTimeBean;
import com.weather.app.core.weather.Skycon;
import com.weather.app.main.home.AreaCallback;
import com.weather.app.main.home.FifteenDayActivity;
import com.weather.app.utils.WeatherUtil;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;
import eu.davidea.flexibleadapter.items.IFlexible;
import eu.davidea.viewholders.FlexibleViewHolder;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

/**
 * describe 15天天气列表item: one row per day, picked by adapter position from the shared bean; a tap
 * opens that day.
 */
public class FifteenDayListItem extends AbstractFlexibleItem<FifteenDayListItem.FifteenDayListViewHolder> {

    private DailyBean mDailyBean;
    private RealTimeBean mRealTimeBean;
    private AreaCallback mAreaCallback;

    public FifteenDayListItem(DailyBean dailyBean, RealTimeBean realTimeBean, AreaCallback callback) {
        mDailyBean = dailyBean;
        mRealTimeBean = realTimeBean;
        mAreaCallback = callback;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_fifteen_day_list_layout;
    }

    @Override
    public FifteenDayListViewHolder createViewHolder(View view, FlexibleAdapter<IFlexible> adapter) {
        return new FifteenDayListViewHolder(view, adapter);
    }

    @Override
    public void bindViewHolder(FlexibleAdapter<IFlexible> adapter, FifteenDayListViewHolder holder, int position, List<Object> payloads) {
        Context context = holder.itemView.getContext();
        DailyBean.SkyconBean skyconDay = mDailyBean.getSkycon_08h_20h().get(position);
        String date = skyconDay.getDate();
        holder.tvWeek.setText(position == 0 ? context.getString(R.string.today)
                : position == 1 ? context.getString(R.string.tomorrow) : getWeek(date));
        // "2020-05-01T00:00+08:00" gives "05/01".
        holder.tvDate.setText(date.length() >= 10 ? date.substring(5, 10).replace('-', '/') : date);
        holder.imageSkycon.setImageResource(Skycon.valueOf(skyconDay.getValue()).getIcon());
        holder.tvSkycon.setText(WeatherUtil.getSkyconDesc(skyconDay, mDailyBean.getSkycon_20h_32h().get(position)));
        DailyBean.TemperatureBean temperature = mDailyBean.getTemperature().get(position);
        holder.tvTemperature.setText(WeatherUtil.formatTemperature(temperature.getMin(), temperature.getMax()));
        // The first row shows the current real-time AQI, as the trend columns do.
        int aqi = position == 0 && mRealTimeBean != null && mRealTimeBean.getAir_quality() != null
                ? mRealTimeBean.getAir_quality().getAqi().getChn()
                : mDailyBean.getAir_quality().getAqi().get(position).getAvg().getChn();
        holder.tvAir.setText(WeatherUtil.getAQIDesc(aqi));
        holder.itemView.setOnClickListener(v -> FifteenDayActivity.start(v.getContext(), mAreaCallback.getArea(), position));
    }

    /**
     * The weekday of a date in the form yyyy-MM-dd'T'HH:mm, or "" when it does not parse.
     */
    public static String getWeek(String date) {
        try {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(new SimpleDateFormat(WeatherUtil.PATTERN).parse(date));
            return WeatherUtil.WEEKS[calendar.get(Calendar.DAY_OF_WEEK) - 1];
        } catch (ParseException e) {
            e.printStackTrace();
            return "";
        }
    }

    @Override
    public boolean equals(Object inObject) {
        return false;
    }

    static class FifteenDayListViewHolder extends FlexibleViewHolder {

        TextView tvWeek;
        TextView tvDate;
        ImageView imageSkycon;
        TextView tvSkycon;
        TextView tvTemperature;
        TextView tvAir;

        public FifteenDayListViewHolder(View view, FlexibleAdapter adapter) {
            super(view, adapter);
            tvWeek = view.findViewById(R.id.tv_week);
            tvDate = view.findViewById(R.id.tv_date);
            imageSkycon = view.findViewById(R.id.image_skycon);
            tvSkycon = view.findViewById(R.id.tv_skycon);
            tvTemperature = view.findViewById(R.id.tv_temperature);
            tvAir = view.findViewById(R.id.tv_air);
        }
    }
}
