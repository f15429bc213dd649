package lib.weather.app.core.weather;

import cm.lib.core.in.ICMMgr;
import cm.lib.core.in.ICMObserver;

import com.weather.app.bean.AlertBean;
import com.weather.app.bean.Area;
import com.weather.app.bean.DailyBean;
import com.weather.app.bean.HourlyBean;
import com.weather.app.bean.MinutelyBean;
import com.weather.app.bean.RealTimeBean;

/**
 * Weather of a city. Results go to every listener with the coordinates they were asked for
 * (longitude first), so a listener keeps only the answers for its own city.
 */
public interface WeatherService extends ICMMgr, ICMObserver<WeatherService.WeatherListener> {

    void requestWeather(Area area);

    /**
     * Every callback has an empty default, so a listener overrides only what it needs.
     */
    interface WeatherListener {

        /**
         * time is the server time of the answer in milliseconds; code is the one the request
         * carried.
         */
        default void onWeatherLoaded(double lng, double lat, HourlyBean hourly, DailyBean daily, AlertBean alert,
                                     MinutelyBean minutely, RealTimeBean realTime, long time, int code) {
        }

        default void onWeatherError(int code, String msg) {
        }

        default void onRealTime(double lng, double lat, RealTimeBean realTime) {
        }

        default void onDaily(double lng, double lat, DailyBean daily) {
        }

        default void onHourly(double lng, double lat, HourlyBean hourly) {
        }

        default void onMinutely(double lng, double lat, MinutelyBean minutely) {
        }
    }
}
