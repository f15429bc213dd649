/*
 * Turns raw weather values into display strings and drawable resource ids: hour labels, rounded
 * temperature and humidity, sky condition text, AQI levels and advice, alert names and colour
 * icons, a comfort index and wind direction names. Every method is static and keeps no state;
 * getHour is the only one that reads the current clock. getAirLvText builds on getAQIDesc's
 * labels. getAlertName and getAlertDrawable each read one half of the four-character code that
 * getAlertCode returns.
 */
package com.weather.app.utils;

import android.text.TextUtils;

import com.weather.app.R;
import com.weather.app.bean.AlertBean;
import com.weather.app.bean.DailyBean;
import com.weather.app.core.weather.Skycon;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 天气通用工具类
 *
 */
public class WeatherUtil {

    /**
     * Minute-precision local timestamps with a literal T separator and no seconds or zone, so
     * input carrying seconds or an offset still parses but loses them.
     */
    public static final String PATTERN = "yyyy-MM-dd'T'HH:mm";
    /**
     * Index 0 is Sunday, so a Calendar.DAY_OF_WEEK value (Sunday = 1) needs one subtracted before
     * lookup.
     */
    public static final String[] WEEKS = new String[]{"周日", "周一", "周二", "周三", "周四", "周五", "周六"};

    /**
     * Twelve drawables in a fixed order; callers index by position, so reordering changes which
     * image each index shows.
     */
    public static final int[] ANIMAL_RES = new int[]{
            R.drawable.shu, R.drawable.niu, R.drawable.hu, R.drawable.tu,
            R.drawable.ic_long, R.drawable.she, R.drawable.ma, R.drawable.yang,
            R.drawable.hou, R.drawable.ji, R.drawable.gou, R.drawable.zhu
    };

    public static String getHour(String time) {
        SimpleDateFormat inputSdf = new SimpleDateFormat(PATTERN, Locale.CHINA);
        try {
            // Only the hour of day is compared, not the date, so a timestamp on another day at the
            // current hour also yields "现在". For input ending "T09:30", the result is "现在" during
            // the 9 o'clock hour and "9时" otherwise. Unparseable input falls through to "--".
            int targetHour = inputSdf.parse(time).getHours();

            Calendar calendar = Calendar.getInstance();
            int currentHour = calendar.get(Calendar.HOUR_OF_DAY);

            if (currentHour == targetHour) {
                return "现在";
            } else {
                return String.format(Locale.getDefault(), "%d时", targetHour);
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return "--";
    }

    public static String getTemperature(double temperature) {
        // The double is converted exactly and HALF_UP rounds ties away from zero, so 21.5 gives
        // "22" and -21.5 gives "-22".
        BigDecimal bg = new BigDecimal(temperature);
        String temStr;
        try {
            temStr = bg.setScale(0, RoundingMode.HALF_UP).toString();
        } catch (Exception e) {
            temStr = "0";
            e.printStackTrace();
        }
        return String.format("%s°", temStr);
    }

    public static String formatHumidity(double humidity) {
        BigDecimal bg = new BigDecimal(humidity);
        String humidityStr;
        try {
            humidityStr = bg.setScale(0, RoundingMode.HALF_UP).toString();
        } catch (Exception e) {
            humidityStr = "0";
            e.printStackTrace();
        }
        // "%%" emits a literal percent sign, so 64.5 becomes "65%".
        return String.format("%s%%", humidityStr);
    }

    public static String formatTemperature(float min, float max) {
        BigDecimal bgMin = new BigDecimal(min);
        String minStr = bgMin.setScale(0, RoundingMode.HALF_UP).toString();
        BigDecimal bgMax = new BigDecimal(max);
        String maxStr = bgMax.setScale(0, RoundingMode.HALF_UP).toString();
        // Each bound is rounded on its own, so min 3.6 and max 12.4 give "4~12°".
        return String.format("%s~%s°", minStr, maxStr);
    }

    public static String getSkyconDesc(DailyBean.SkyconBean a, DailyBean.SkyconBean b) {
        if (a == null || b == null) {
            return "--";
        }
        String skyCodeA = a.getValue();
        String skyCodeB = b.getValue();

        Skycon skyconA = Skycon.valueOf(skyCodeA);
        Skycon skyconB = Skycon.valueOf(skyCodeB);
        String descA = skyconA.getDesc(true);
        String descB = skyconB.getDesc(true);

        // When both conditions describe the same, one description is shown; otherwise they are
        // joined as "A转B".
        if (TextUtils.equals(descA, descB)) {
            return descA;
        }
        return String.format("%s转%s", descA, descB);
    }

    public static String getDateDesc(long time) {
        // EEEE prints the full weekday name in the device locale, so the weekday's language
        // follows the system setting rather than WEEKS.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd EEEE", Locale.getDefault());
        return sdf.format(new Date(time));
    }

    public static String getConstellationDesc(long time) {
        String constellation = ConstellatoinUtil.date2Constellation(time);
        return constellation + ConstellatoinUtil.getConstellationDate(constellation);
    }

    public static String getAirLvText(int mAqi) {
        String aqiLv = getAQIDesc(mAqi);
        String airLvText = "";
        // Every label getAQIDesc can return has a case here, so these strings must stay identical
        // to that method's labels or the advice comes back empty.
        switch (aqiLv) {
            case "优":
                airLvText = "建议：打开窗呼吸下新鲜空气";
                break;
            case "良":
                airLvText = "建议：健康人群无需刻意防护，异常敏感人群减少外出";
                break;
            case "轻度污染":
                airLvText = "建议：儿童、老人及心脏病、呼吸疾病患者避免长时间、高强度户外活动";
                break;
            case "中度污染":
                airLvText = "建议：呼吸疾病患者避免长时间、高强度的户外锻炼，一般人群适量减少户外运动";
                break;
            case "重度污染":
                airLvText = "建议：儿童、老年人和心脏病、呼吸患者应停留在室内，停止户外运动，一般人群减少户外运动";
                break;
        }
        return airLvText;
    }

    /**
     * alert code
     */
    public static String getAlertCode(AlertBean mAlertBean) {
        // Only the first alert is used. Returns null when there is no bean or no content, and ""
        // when the first entry itself is null.
        List<AlertBean.AlertContentBean> alertList = mAlertBean == null ? null : mAlertBean.getContent();
        if (alertList == null || alertList.isEmpty()) {
            return null;
        }
        AlertBean.AlertContentBean alertContentBean = alertList.get(0);
        return alertContentBean == null ? "" : alertContentBean.getCode();
    }

    public static String getAlertName(String code) {
        if (TextUtils.isEmpty(code)) {
            return "";
        }
        // Codes are four characters: the first two give the alert type and the last two the level
        // read by getAlertDrawable. This check guards both substring calls.
        if (code.length() != 4) {
            return "";
        }
        String alertName = "";
        String id = code.substring(0, 2);
        switch (id) {
            case "01":
                alertName = "台风";
                break;
            case "02":
                alertName = "暴雨";
                break;
            case "03":
                alertName = "暴雪";
                break;
            case "04":
                alertName = "寒潮";
                break;
            case "05":
                alertName = "大风";
                break;
            case "06":
                alertName = "沙尘暴";
                break;
            case "07":
                alertName = "高温";
                break;
            case "08":
                alertName = "干旱";
                break;
            case "09":
                alertName = "雷电";
                break;
            case "10":
                alertName = "冰雹";
                break;
            case "11":
                alertName = "霜冻";
                break;
            case "12":
                alertName = "大雾";
                break;
            case "13":
                alertName = "霾";
                break;
            case "14":
                alertName = "道路结冰";
                break;
            case "15":
                alertName = "森林火灾";
                break;
            case "16":
                alertName = "雷雨大风";
                break;
        }
        // Names of three or more characters are returned bare, and shorter ones get "预警" appended:
        // "02xx" gives "暴雨预警" while "06xx" gives "沙尘暴". An unlisted type leaves the name empty, so
        // the result is just "预警".
        if (!TextUtils.isEmpty(alertName) && alertName.length() >= 3) {
            return alertName;
        }
        return alertName + "预警";
    }


    public static int getAlertDrawable(String code) {
        if (TextUtils.isEmpty(code)) {
            return 0;
        }
        if (code.length() != 4) {
            return 0;
        }
        // Levels 01 to 04 each map to one drawable. Any other level returns 0, which is not a
        // valid resource id.
        String level = code.substring(2, 4);
        switch (level) {
            case "01":
                return R.drawable.lanseyujing;
            case "02":
                return R.drawable.huangseyujing;
            case "03":
                return R.drawable.chengseyujing;
            case "04":
                return R.drawable.hongseyujing;
        }
        return 0;
    }

    public static int comfortIndex(float temperature, float humidity) {

        // Temperature is bucketed into 0 to 10 in steps of mostly five degrees. Exactly -15
        // returns 0 because this first test is inclusive. For example, 22.3 falls in [20, 25) and
        // gives 5, and anything from 45 up gives 10. NaN fails every comparison and also lands on
        // 10.
        if (temperature <= -15f) {
            return 0;
        } else if (-15f <= temperature && temperature < -5f) {
            return 1;
        } else if (-5f <= temperature && temperature < 5f) {
            return 2;
        } else if (5f <= temperature && temperature < 15f) {
            return 3;
        } else if (15f <= temperature && temperature < 20f) {
            return 4;
        } else if (20f <= temperature && temperature < 25f) {
            return 5;
        } else if (25 <= temperature && temperature < 30f) {
            return 6;
        } else if (30 <= temperature && temperature < 35f) {
            return 7;
        } else if (35 <= temperature && temperature < 40f) {
            return 8;
        } else if (40 <= temperature && temperature < 45f) {
            return 9;
        } else {
            return 10;
        }
    }

    public static String getAQIDesc(int aqi) {
        // Upper bounds are inclusive: 50 is "优", 100 is "良", and 120 falls in the 101 to 150 band,
        // giving "轻度污染". Anything over 200 is "重度污染".
        if (aqi >= 0 && aqi <= 50) {
            return "优";
        } else if (aqi <= 100) {
            return "良";
        } else if (aqi <= 150) {
            return "轻度污染";
        } else if (aqi <= 200) {
            return "中度污染";
        } else {
            return "重度污染";
        }
    }

    public static int getAirQualityIcon(float aqi) {
        // Boundaries are inclusive, so exactly 100 stays green and exactly 200 stays yellow.
        if (aqi <= 100) {
            return R.drawable.ic_air_quality_green;
        } else if (aqi <= 200) {
            return R.drawable.ic_air_quality_yellow;
        } else {
            return R.drawable.ic_air_quality_red;
        }
    }

    public static String getWindDirectionText(float wind) {
        String result = "";
        // Degrees on a compass circle with north at 0. The cardinal directions get 30-degree bands
        // and the diagonals 60-degree bands; for example, 80 gives "东风" and 350 wraps to "北风".
        // Negative values count as north, while NaN matches no band and returns "".
        if ((wind <= 15) || (wind >= 345)) {
            result = "北风";
        } else if ((wind > 15) && (wind < 75)) {
            result = "东北风";
        } else if ((wind >= 75) && (wind < 105)) {
            result = "东风";
        } else if ((wind >= 105) && (wind < 165)) {
            result = "东南风";
        } else if ((wind >= 165) && (wind < 195)) {
            result = "南风";
        } else if ((wind >= 195) && (wind < 255)) {
            result = "西南风";
        } else if ((wind >= 255) && (wind < 285)) {
            result = "西风";
        } else if ((wind >= 285) && (wind < 345)) {
            result = "西北风";
        }
        return result;
    }

}
