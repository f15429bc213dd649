package lib.weather.common.util;

public class AirUtils {

    /**
     * A temperature rounded to whole degrees, e.g. 23.6 gives "24°".
     */
    public static String format(float temperature) {
        return Math.round(temperature) + "°";
    }
}
