package com.weather.app.main.calendar;

import android.content.Context;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import com.weather.app.R;
import com.weather.app.utils.WeatherUtil;

import java.util.Calendar;

import f.t.a.p.d.BaseActivity;

/**
 * Details of one date: the date, weekday, day of the year, zodiac year and constellation.
 */
public class CalendarDetailActivity extends BaseActivity {

    private static final String[] ZODIAC = {"猴", "鸡", "狗", "猪", "鼠", "牛", "虎", "兔", "龙", "蛇", "马", "羊"};

    public static void start(Context context, long time) {
        Intent intent = new Intent(context, CalendarDetailActivity.class);
        intent.putExtra("time", time);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_calendar_detail;
    }

    @Override
    public void init() {
        long time = getIntent().getLongExtra("time", System.currentTimeMillis());
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        ((TextView) findViewById(R.id.tv_calendar_date)).setText(WeatherUtil.getDateDesc(time));
        ((TextView) findViewById(R.id.tv_calendar_detail)).setText(
                "今年第" + calendar.get(Calendar.DAY_OF_YEAR) + "天，第" + calendar.get(Calendar.WEEK_OF_YEAR)
                        + "周\n生肖：" + ZODIAC[calendar.get(Calendar.YEAR) % 12] + "年");
        // ANIMAL_RES starts at the rat, whose years are 4 more than a multiple of 12.
        ((ImageView) findViewById(R.id.iv_calendar_animal)).setImageResource(
                WeatherUtil.ANIMAL_RES[(calendar.get(Calendar.YEAR) - 4) % 12]);
        ((TextView) findViewById(R.id.tv_calendar_constellation)).setText(WeatherUtil.getConstellationDesc(time));
    }
}
