package f.t.a.q;

import java.util.Calendar;

public class TimeUtils {

    /**
     * Hour of the day, 0 to 23, in the device's time zone.
     */
    public static int getCurrentHour() {
        return Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
    }
}
