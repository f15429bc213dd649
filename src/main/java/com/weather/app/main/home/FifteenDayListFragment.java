/*
 * Shows a detail card for one forecast day above a list that has one row per day, all drawn from
 * one DailyBean. Data can arrive through setData before or after the view exists, and both paths
 * end in bindList. bindList rebuilds the adapter and then calls showDay to fill the card. showDay
 * can be called again to switch the card to another day; it clamps the index and writes it back
 * into position, so the field always names the day shown.
 */
package com.weather.app.main.home;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.weather.app.R;
import com.weather.app.bean.Area;
import com.weather.app.bean.DailyBean;
import com.weather.app.bean.RealTimeBean;
import com.weather.app.core.weather.Skycon;
import com.weather.app.main.base.BaseFragment;
import com.weather.app.main.home.viewholder.FifteenDayListItem;
import com.weather.app.utils.WeatherUtil;

import app.weather.main.utils.AirUtils;
import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.IFlexible;

import java.util.ArrayList;
import java.util.List;

public class FifteenDayListFragment extends BaseFragment implements AreaCallback {

    public TextView tvDate;
    public ImageView imageSkycon;
    public TextView tvSkycon;
    public TextView tvTemperature;
    public TextView tvWind;
    public TextView tvAqi;
    public TextView tvHumidity;
    public TextView tvAstro;
    public RecyclerView recyclerView;

    public Area area;
    public DailyBean dailyBean;
    public RealTimeBean realTimeBean;
    public int position;

    /**
     * Looks up an existing instance by its simple class name tag. A new instance is not added to
     * the manager, so the caller must add it with that same tag, or the next lookup creates
     * another one.
     */
    public static FifteenDayListFragment findOrCreateInstance(FragmentManager fm) {
        FifteenDayListFragment fragment = (FifteenDayListFragment) fm.findFragmentByTag(FifteenDayListFragment.class.getSimpleName());
        if (fragment == null) {
            fragment = new FifteenDayListFragment();
        }
        return fragment;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_fifteen_day_list_layout;
    }

    @Override
    public Area getArea() {
        return area;
    }

    /**
     * Shown at once when the view exists, otherwise when it is created.
     */
    public void setData(Area area, DailyBean dailyBean, RealTimeBean realTimeBean, int position) {
        this.area = area;
        this.dailyBean = dailyBean;
        this.realTimeBean = realTimeBean;
        this.position = position;
        // Before the view is created the data is only stored; onViewCreated binds it later because
        // dailyBean is then non-null.
        if (getView() != null) {
            bindList();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        tvDate = view.findViewById(R.id.tv_day_date);
        imageSkycon = view.findViewById(R.id.image_day_skycon);
        tvSkycon = view.findViewById(R.id.tv_day_skycon);
        tvTemperature = view.findViewById(R.id.tv_day_temperature);
        tvWind = view.findViewById(R.id.tv_day_wind);
        tvAqi = view.findViewById(R.id.tv_day_aqi);
        tvHumidity = view.findViewById(R.id.tv_day_humidity);
        tvAstro = view.findViewById(R.id.tv_day_astro);
        recyclerView = view.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Covers data that setData stored before the view existed; otherwise binding waits for
        // setData.
        if (dailyBean != null) {
            bindList();
        }
    }

    /**
     * Needs a non-null dailyBean and recyclerView. It adds one row per temperature entry, so 15
     * entries give 15 rows, and every row gets the same beans plus this fragment. A new adapter
     * replaces the old one on each call.
     */
    private void bindList() {
        List<IFlexible> items = new ArrayList<>();
        for (int i = 0; i < dailyBean.getTemperature().size(); i++) {
            items.add(new FifteenDayListItem(dailyBean, realTimeBean, this));
        }
        recyclerView.setAdapter(new FlexibleAdapter<>(items));
        showDay(position);
    }

    /**
     * Fills the top card with one day; a position past the last day shows the last one.
     */
    public void showDay(int position) {
        // Quietly does nothing until both the data and the view exist.
        if (dailyBean == null || getView() == null) {
            return;
        }
        // Clamps the index into the day range: with 15 days, 20 becomes 14 and -3 becomes 0.
        int day = Math.max(0, Math.min(position, dailyBean.getTemperature().size() - 1));
        this.position = day;
        DailyBean.SkyconBean skyconDay = dailyBean.getSkycon_08h_20h().get(day);
        String date = skyconDay.getDate();
        // A date string longer than ten characters is cut to its first ten; a shorter one is kept
        // whole. The weekday is appended after a space.
        tvDate.setText(date.substring(0, Math.min(10, date.length())) + " " + FifteenDayListItem.getWeek(date));
        imageSkycon.setImageResource(Skycon.valueOf(skyconDay.getValue()).getIcon());
        // The description combines the 08h–20h entry and the 20h–32h entry at the same day index.
        tvSkycon.setText(WeatherUtil.getSkyconDesc(skyconDay, dailyBean.getSkycon_20h_32h().get(day)));
        DailyBean.TemperatureBean temperature = dailyBean.getTemperature().get(day);
        tvTemperature.setText(WeatherUtil.formatTemperature(temperature.getMin(), temperature.getMax()));
        DailyBean.WindBean wind = dailyBean.getWind().get(day);
        tvWind.setText(WeatherUtil.getWindDirectionText(wind.getAvg().getDirection()) + " "
                + AirUtils.getWindLevel(wind.getAvg().getSpeed()));
        // Uses the day's average chn AQI value, shown after its text description.
        int aqi = dailyBean.getAir_quality().getAqi().get(day).getAvg().getChn();
        tvAqi.setText("空气" + WeatherUtil.getAQIDesc(aqi) + " " + aqi);
        // Humidity comes as a fraction, 0.64 for 64%.
        tvHumidity.setText("湿度 " + WeatherUtil.formatHumidity(dailyBean.getHumidity().get(day).getAvg() * 100));
        DailyBean.AstroBean astro = dailyBean.getAstro().get(day);
        tvAstro.setText("日出 " + astro.getSunrise().getTime() + "  日落 " + astro.getSunset().getTime());
    }
}
