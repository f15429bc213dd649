package f.t.a.n.t;

import com.weather.app.bean.DailyBean;
import com.weather.app.bean.HourlyBean;
import com.weather.app.bean.MinutelyBean;
import com.weather.app.bean.RealTimeBean;

/**
 * The default bodies of the partial weather callbacks: a listener that wants nothing from them
 * hands them here, and they do nothing.
 */
public final class WeatherCallbacks {

    public static void dispatchRealTime(WeatherService.WeatherListener listener, double longitude, double latitude, RealTimeBean data) {
    }

    public static void dispatchHourly(WeatherService.WeatherListener listener, double longitude, double latitude, HourlyBean data) {
    }

    public static void dispatchDaily(WeatherService.WeatherListener listener, double longitude, double latitude, DailyBean data) {
    }

    public static void dispatchMinutely(WeatherService.WeatherListener listener, double longitude, double latitude, MinutelyBean data) {
    }

    public static void dispatchError(WeatherService.WeatherListener listener, int code, String reason) {
    }
}
