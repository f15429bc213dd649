package f.t.a.q;

import com.weather.app.R;
import com.weather.app.utils.WeatherUtil;

/**
 * AQI levels, the bands of WeatherUtil.getAQIDesc: 0 优 (to 50), 1 良 (to 100), 2 轻度污染 (to 150),
 * 3 中度污染 (to 200), 4 重度污染 and worse.
 */
public class AirUtils {

    public static int getAqiIndex(int aqi) {
        if (aqi <= 50) {
            return 0;
        } else if (aqi <= 100) {
            return 1;
        } else if (aqi <= 150) {
            return 2;
        } else if (aqi <= 200) {
            return 3;
        }
        return 4;
    }

    public static String getAirLevel(int aqi) {
        return WeatherUtil.getAQIDesc(aqi);
    }

    public static int getAirIconRes(int aqi) {
        int[] icons = {R.drawable.icon_you, R.drawable.icon_liang, R.drawable.icon_qingdu,
                R.drawable.icon_zhongdu1, R.drawable.icon_zhongdu};
        return icons[getAqiIndex(aqi)];
    }
}
