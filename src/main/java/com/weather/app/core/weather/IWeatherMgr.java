/*
 * Declares a weather manager that starts asynchronous fetches of the combined forecast, or of one
 * section (realtime, minutely, hourly or daily), for a longitude and latitude. Results go to the
 * registered WeatherListeners. Each request method returns nothing, and its outcome arrives later
 * through a listener callback.
 */
package com.weather.app.core.weather;

import cm.lib.core.in.ICMMgr;
import cm.lib.core.in.ICMObserver;

import com.weather.app.bean.AlertBean;
import com.weather.app.bean.DailyBean;
import com.weather.app.bean.HourlyBean;
import com.weather.app.bean.MinutelyBean;
import com.weather.app.bean.RealTimeBean;

import java.util.Map;

public interface IWeatherMgr extends ICMMgr, ICMObserver<IWeatherMgr.WeatherListener> {

    /**
     * Codes passed as type to onFetchFail, one per request method, so a listener can tell which
     * fetch failed.
     */
    int CODE_COMMON = 1001;
    int CODE_REALTIME = 1002;
    int CODE_MINUTELY = 1003;
    int CODE_HOURLY = 1004;
    int CODE_DAILY = 1005;

    void getWeatherCommon(double lon, double lat, Map<String, String> params);

    void getWeatherRealtime(double lon, double lat, Map<String, String> params);

    void getWeatherMinutely(double lon, double lat, Map<String, String> params);

    void getWeatherHourly(double lon, double lat, Map<String, String> params);

    void getWeatherDaily(double lon, double lat, Map<String, String> params);


    /**
     * Every callback has an empty default, so a listener overrides only the ones it needs.
     */
    interface WeatherListener {
        default void onFetchFail(int type, String msg) {}
        default void onGetWeatherCommon(double lon, double lat, HourlyBean hourly, DailyBean daily, AlertBean alert, MinutelyBean minutely, RealTimeBean realTime, long serverTime) {}
        default void onGetWeatherRealtime(double lon, double lat, RealTimeBean realTime) {}
        default void onGetWeatherMinutely(double lon, double lat, MinutelyBean minutely) {}
        default void onGetWeatherHourly(double lon, double lat, HourlyBean hourly) {}
        default void onGetWeatherDaily(double lon, double lat, DailyBean daily) {}
    }
}
