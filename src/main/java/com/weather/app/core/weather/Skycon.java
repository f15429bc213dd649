/*
 * Maps each sky condition value from the weather API to a Chinese label and a drawable icon. A
 * lookup by name never fails, because unknown input falls back to CLEAR_DAY, so callers always get
 * a label and an icon to show.
 */
package com.weather.app.core.weather;

import android.text.TextUtils;

import com.weather.app.R;

public enum Skycon {

    CLEAR_DAY("晴（白天）", R.drawable.ic_weather_qingbaitian),
    CLEAR_NIGHT("晴（夜间）", R.drawable.ic_weather_qingwanshang),

    PARTLY_CLOUDY_DAY("多云（白天）", R.drawable.ic_weather_duoyunbaitian),
    PARTLY_CLOUDY_NIGHT("多云（夜间）", R.drawable.ic_weather_duoyunwanshang),
    CLOUDY("阴", R.drawable.ic_weather_yin),

    LIGHT_HAZE("轻度雾霾", R.drawable.ic_weather_qingmai),
    MODERATE_HAZE("中度雾霾", R.drawable.ic_weather_zhongmai),
    HEAVY_HAZE("重度雾霾", R.drawable.ic_weather_zzmai),

    LIGHT_RAIN("小雨", R.drawable.ic_weather_xiaoyu),
    MODERATE_RAIN("中雨", R.drawable.ic_weather_zhongyu),
    HEAVY_RAIN("大雨", R.drawable.ic_weather_dayu),
    STORM_RAIN("暴雨", R.drawable.ic_weather_baoyu),

    FOG("雾", R.drawable.ic_weather_wu),

    LIGHT_SNOW("小雪", R.drawable.ic_weather_xiaoxue),
    MODERATE_SNOW("中雪", R.drawable.ic_weather_zhongxue),
    HEAVY_SNOW("大雪", R.drawable.ic_weather_daxue),
    STORM_SNOW("暴雪", R.drawable.ic_weather_baoxue),

    DUST("浮尘", R.drawable.ic_weather_fuchen),
    SAND("沙尘", R.drawable.ic_weather_shachen),
    WIND("大风", R.drawable.ic_weather_feng),
    ;

    /**
     * Full label, including any day or night suffix in full-width parentheses; icon holds a
     * drawable resource id.
     */
    String desc;
    int icon;

    Skycon(String desc, int icon) {
        this.desc = desc;
        this.icon = icon;
    }

    /**
     * With isSimple, both parenthesized suffixes are removed: CLEAR_NIGHT gives its label without
     * the night part, while CLOUDY, which has no suffix, comes back unchanged.
     */
    public String getDesc(boolean isSimple) {
        if (TextUtils.isEmpty(desc)) {
            return "--";
        }
        return isSimple ? desc.replace("（夜间）", "").replace("（白天）", "") : desc;
    }

    public int getIcon() {
        return icon;
    }

    /**
     * The constant named by the API's skycon value; an unknown or missing value gives CLEAR_DAY.
     */
    public static Skycon from(String value) {
        // Matches the constant name exactly and case-sensitively, so "clear_day" or null also ends
        // in CLEAR_DAY.
        for (Skycon skycon : values()) {
            if (skycon.name().equals(value)) {
                return skycon;
            }
        }
        return CLEAR_DAY;
    }

    /**
     * parse, fromValue and fromName are aliases of from; getName, getDescription and getText
     * likewise return getDesc, and getIconRes returns the same id as getIcon.
     */
    public static Skycon parse(String value) {
        return from(value);
    }

    public static Skycon fromValue(String value) {
        return from(value);
    }

    public static Skycon fromName(String value) {
        return from(value);
    }

    public String getName(boolean isSimple) {
        return getDesc(isSimple);
    }

    public String getDescription(boolean isSimple) {
        return getDesc(isSimple);
    }

    public String getText(boolean isSimple) {
        return getDesc(isSimple);
    }

    public int getIconRes() {
        return icon;
    }

}
