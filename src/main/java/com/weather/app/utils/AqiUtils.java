package com.weather.app.utils;

/**
 * AQI (China standard) bands as the air-quality icons show them.
 */
public class AqiUtils {

    /**
     * 0 优 (to 50), 1 良 (to 100), 2 轻度污染 (to 150), 3 中度污染 (to 200), 4 重度污染 and worse, the
     * same bands as WeatherUtil.getAQIDesc.
     */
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
}
