package com.weather.app.utils;

import java.util.Calendar;

/**
 * The western constellation of a date and the dates it spans.
 */
public class ConstellatoinUtil {

    /**
     * First day of each constellation, by month: the constellation of month m starts on START_DAYS[m - 1].
     */
    private static final int[] START_DAYS = {20, 19, 21, 20, 21, 22, 23, 23, 23, 24, 23, 22};
    /**
     * NAMES[m - 1] starts in month m, so a day before its start belongs to NAMES[m - 2].
     */
    private static final String[] NAMES = {"水瓶座", "双鱼座", "白羊座", "金牛座", "双子座", "巨蟹座",
            "狮子座", "处女座", "天秤座", "天蝎座", "射手座", "摩羯座"};

    public static String date2Constellation(long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        return NAMES[day < START_DAYS[month] ? (month + 11) % 12 : month];
    }

    /**
     * For example "白羊座" gives "(3.21-4.19)"; an unknown name gives "".
     */
    public static String getConstellationDate(String constellation) {
        for (int i = 0; i < NAMES.length; i++) {
            if (NAMES[i].equals(constellation)) {
                int next = (i + 1) % 12;
                return "(" + (i + 1) + "." + START_DAYS[i] + "-" + (next + 1) + "." + (START_DAYS[next] - 1) + ")";
            }
        }
        return "";
    }
}
