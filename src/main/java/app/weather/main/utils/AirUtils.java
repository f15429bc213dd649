package app.weather.main.utils;

import com.weather.app.bean.DailyBean;
import com.weather.app.utils.WeatherUtil;

/**
 * 天气卡片用的文字: 天气, 温度, 温度范围, 风向, 风力等级
 */
public class AirUtils {

    /** 风力等级 (蒲福风级) 的风速上限, 单位 km/h */
    private static final float[] WIND_LEVEL_LIMITS = {1, 6, 12, 20, 29, 39, 50, 62, 75, 89, 103, 118};

    public static String getSkyconDesc(DailyBean.SkyconBean am, DailyBean.SkyconBean pm) {
        return WeatherUtil.getSkyconDesc(am, pm);
    }

    /** A temperature rounded to whole degrees, e.g. 23.6 gives "24°". */
    public static String format(float temperature) {
        return WeatherUtil.getTemperature(temperature);
    }

    public static String formatTemperatureRange(float min, float max) {
        return WeatherUtil.formatTemperature(min, max);
    }

    public static String getWindDirection(float degree) {
        return WeatherUtil.getWindDirectionText(degree);
    }

    /** 风速 (km/h) 对应的风力, 如 "3级" */
    public static String getWindLevel(float speed) {
        int level = 0;
        while (level < WIND_LEVEL_LIMITS.length && speed >= WIND_LEVEL_LIMITS[level]) {
            level++;
        }
        return level + "级";
    }
}
