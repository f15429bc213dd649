// Stand-in for the maker SDK's cm.logic.utils.DateUtil.
package cm.logic.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateUtil {
    /** Today at hour:minute:second, in ms. */
    public static long getTimeMillisForToday(int hour, int minute, int second) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, minute);
        calendar.set(Calendar.SECOND, second);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    /** e.g. "05月01日" */
    public static String getDayString(long time) {
        return new SimpleDateFormat("MM月dd日", Locale.CHINA).format(new Date(time));
    }

    /** e.g. "2024-05-01" */
    public static String getYMDString(long time) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(time));
    }
}
