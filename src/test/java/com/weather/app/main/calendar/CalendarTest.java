package com.weather.app.main.calendar;

import android.app.Activity;
import android.widget.TextView;

import com.weather.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The calendar page as the pulled scene opens it: date, day of year, zodiac and constellation of that date. */
@RunWith(RobolectricTestRunner.class)
public class CalendarTest {

    private static Activity open(int year, int month, int day) {
        // MainActivity opens it for the pulled scene pull_calendar
        Activity host = Robolectric.setupActivity(Activity.class);
        Calendar c = Calendar.getInstance();
        c.set(year, month - 1, day, 12, 0);
        CalendarDetailActivity.start(host, c.getTimeInMillis());
        return Robolectric.buildActivity(CalendarDetailActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void showsDetailsOfTheDate() {
        Activity spring = open(2020, 3, 25);
        Activity summer = open(2021, 8, 10);
        assertTrue(text(spring, R.id.tv_calendar_date).startsWith("2020.03.25"));
        assertTrue(text(summer, R.id.tv_calendar_date).startsWith("2021.08.10"));
        assertTrue(text(spring, R.id.tv_calendar_detail), text(spring, R.id.tv_calendar_detail).contains("第85天"));
        assertTrue(text(spring, R.id.tv_calendar_detail).contains("鼠年"));
        assertTrue(text(summer, R.id.tv_calendar_detail).contains("第222天"));
        assertTrue(text(summer, R.id.tv_calendar_detail).contains("牛年"));
        assertTrue(text(spring, R.id.tv_calendar_constellation), text(spring, R.id.tv_calendar_constellation).startsWith("白羊"));
        assertTrue(text(summer, R.id.tv_calendar_constellation), text(summer, R.id.tv_calendar_constellation).startsWith("狮子"));
        assertEquals(R.drawable.niu, shadowOf(((android.widget.ImageView) summer.findViewById(R.id.iv_calendar_animal))
                .getDrawable()).getCreatedFromResId());
    }
}
