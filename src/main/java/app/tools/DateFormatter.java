/*
 * Formats epoch milliseconds as date-time text through one shared formatter. A zero timestamp
 * gives an empty string.
 */
package app.tools;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DateFormatter {

    public static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    public static String formatTimestamp(long timestamp) {
        if (timestamp == 0) return "";
        Date date = new Date(timestamp);
        return dateFormat.format(date);
    }
}
