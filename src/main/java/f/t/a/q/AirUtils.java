package f.t.a.q;

import com.weather.app.R;

/**
 * AQI levels of the Chinese scale: 0-50 优, 51-100 良, 101-150 轻度污染, 151-200 中度污染,
 * 201-300 重度污染, above 300 严重污染.
 */
public class AirUtils {

    public static int getAirLevelIndex(int aqi) {
        if (aqi <= 50) {
            return 0;
        } else if (aqi <= 100) {
            return 1;
        } else if (aqi <= 150) {
            return 2;
        } else if (aqi <= 200) {
            return 3;
        } else if (aqi <= 300) {
            return 4;
        }
        return 5;
    }

    public static String getAirLevel(int aqi) {
        String[] levels = {"优", "良", "轻度污染", "中度污染", "重度污染", "严重污染"};
        return levels[getAirLevelIndex(aqi)];
    }

    public static int getAirIconRes(int aqi) {
        int[] icons = {R.drawable.icon_you, R.drawable.icon_liang, R.drawable.icon_qingdu,
                R.drawable.icon_zhongdu1, R.drawable.icon_zhongdu, R.drawable.icon_zhongdu};
        return icons[getAirLevelIndex(aqi)];
    }
}
