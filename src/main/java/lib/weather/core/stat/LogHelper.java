package lib.weather.core.stat;

import cm.lib.utils.UtilsLog;

public class LogHelper {

    public static void log(String msg) {
        UtilsLog.logD("weather", msg);
    }
}
