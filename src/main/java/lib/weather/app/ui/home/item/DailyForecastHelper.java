package lib.weather.app.ui.home.item;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.weather.app.R;
import com.weather.app.bean.DailyBean;
import com.weather.app.bean.RealTimeBean;
import com.weather.app.core.weather.Skycon;
import com.weather.app.main.home.FifteenDayActivity;
import com.weather.app.utils.WeatherUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import lib.weather.app.ui.home.HomeView;

/**
 * The 15-day block of a city page: a row per day (day, date, sky, range, air); a tap on a row
 * opens the 15-day screen at that day.
 */
public class DailyForecastHelper {

    private final DailyBean daily;
    private final RealTimeBean realTime;
    private final HomeView homeView;

    public DailyForecastHelper(DailyBean daily, RealTimeBean realTime, HomeView homeView) {
        this.daily = daily;
        this.realTime = realTime;
        this.homeView = homeView;
    }

    /**
     * Replaces whatever the parent held, so each load leaves one block.
     */
    public View createView(ViewGroup parent) {
        parent.removeAllViews();
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_daily_forecast, parent, false);
        parent.addView(view);
        return view;
    }

    public void bind(View view, int position, List<Object> payloads) {
        LinearLayout list = view.findViewById(R.id.ll_daily_list);
        list.removeAllViews();
        List<DailyBean.TemperatureBean> temperatures = daily.getTemperature();
        if (temperatures == null) {
            return;
        }
        LayoutInflater inflater = LayoutInflater.from(view.getContext());
        for (int i = 0; i < temperatures.size(); i++) {
            View row = inflater.inflate(R.layout.item_daily_forecast, list, false);
            DailyBean.TemperatureBean temperature = temperatures.get(i);
            ((TextView) row.findViewById(R.id.tv_day_week)).setText(getWeek(temperature.getDate(), i));
            ((TextView) row.findViewById(R.id.tv_day_date)).setText(getDate(temperature.getDate()));
            ((TextView) row.findViewById(R.id.tv_day_temperature)).setText(WeatherUtil.formatTemperature(temperature.getMin(), temperature.getMax()));
            if (daily.getSkycon() != null && i < daily.getSkycon().size()) {
                Skycon skycon = Skycon.from(daily.getSkycon().get(i).getValue());
                ((ImageView) row.findViewById(R.id.iv_day_skycon)).setImageResource(skycon.getIcon());
                ((TextView) row.findViewById(R.id.tv_day_skycon)).setText(skycon.getDesc(true));
            }
            if (daily.getAir_quality() != null && daily.getAir_quality().getAqi() != null && i < daily.getAir_quality().getAqi().size()) {
                int aqi = daily.getAir_quality().getAqi().get(i).getAvg().getChn();
                ((TextView) row.findViewById(R.id.tv_day_air)).setText(WeatherUtil.getAQIDesc(aqi));
            }
            int day = i;
            row.setOnClickListener(v -> FifteenDayActivity.start(v.getContext(), homeView.getArea(), day));
            list.addView(row);
        }
    }

    private static Calendar parse(String date) {
        if (date == null || date.length() < 10) {
            return null;
        }
        try {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).parse(date.substring(0, 10)));
            return calendar;
        } catch (ParseException e) {
            return null;
        }
    }

    /**
     * "今天" and "明天" for the first two rows, the weekday after them.
     */
    private static String getWeek(String date, int index) {
        if (index == 0) {
            return "今天";
        }
        if (index == 1) {
            return "明天";
        }
        Calendar calendar = parse(date);
        return calendar == null ? "--" : WeatherUtil.WEEKS[calendar.get(Calendar.DAY_OF_WEEK) - 1];
    }

    private static String getDate(String date) {
        Calendar calendar = parse(date);
        return calendar == null ? "" : String.format(Locale.CHINA, "%02d/%02d", calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH));
    }
}
