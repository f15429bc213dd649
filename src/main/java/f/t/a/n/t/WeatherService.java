package f.t.a.n.t;

import com.weather.app.bean.AlertBean;
import com.weather.app.bean.Area;
import com.weather.app.bean.DailyBean;
import com.weather.app.bean.HourlyBean;
import com.weather.app.bean.MinutelyBean;
import com.weather.app.bean.RealTimeBean;

/**
 * The weather service as the notification refresh uses it: a request carries a code that comes
 * back with its answer, and the listener callbacks are named "...Updated".
 */
public interface WeatherService extends lib.weather.app.core.weather.WeatherService {

    void requestWeather(Area area, int code);

    /**
     * Receives the service's callbacks under the "...Updated" names.
     */
    interface WeatherListener extends lib.weather.app.core.weather.WeatherService.WeatherListener {

        void onRealTimeUpdated(double longitude, double latitude, RealTimeBean data);

        void onHourlyUpdated(double longitude, double latitude, HourlyBean data);

        void onDailyUpdated(double longitude, double latitude, DailyBean data);

        void onMinutelyUpdated(double longitude, double latitude, MinutelyBean data);

        void onWeatherUpdated(double longitude, double latitude, HourlyBean hourlyData, DailyBean dailyData,
                              AlertBean alertData, MinutelyBean minutelyData, RealTimeBean currentData,
                              long fetchTime, int code);

        void onError(int code, String reason);

        @Override
        default void onWeatherLoaded(double lng, double lat, HourlyBean hourly, DailyBean daily, AlertBean alert,
                                     MinutelyBean minutely, RealTimeBean realTime, long time, int code) {
            onWeatherUpdated(lng, lat, hourly, daily, alert, minutely, realTime, time, code);
        }

        @Override
        default void onWeatherError(int code, String msg) {
            onError(code, msg);
        }

        @Override
        default void onRealTime(double lng, double lat, RealTimeBean realTime) {
            onRealTimeUpdated(lng, lat, realTime);
        }

        @Override
        default void onDaily(double lng, double lat, DailyBean daily) {
            onDailyUpdated(lng, lat, daily);
        }

        @Override
        default void onHourly(double lng, double lat, HourlyBean hourly) {
            onHourlyUpdated(lng, lat, hourly);
        }

        @Override
        default void onMinutely(double lng, double lat, MinutelyBean minutely) {
            onMinutelyUpdated(lng, lat, minutely);
        }
    }
}
