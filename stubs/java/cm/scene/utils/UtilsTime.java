// Stand-in for the old scene SDK's clock texts (cm.scene.utils.UtilsTime).
package cm.scene.utils;

import android.content.Context;
import android.text.format.DateFormat;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class UtilsTime {
    public static String getDate(Context context) {
        return new SimpleDateFormat("M月d日", Locale.CHINA).format(new Date());
    }

    public static String getTime() {
        return new SimpleDateFormat("HH:mm", Locale.CHINA).format(new Date());
    }

    public static String getWeek(Context context) {
        return DateFormat.format("EEEE", new Date()).toString();
    }
}
