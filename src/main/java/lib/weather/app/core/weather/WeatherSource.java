package lib.weather.app.core.weather;

import cm.lib.core.im.CMObserverIntelligence;

import com.weather.app.bean.AlertBean;
import com.weather.app.bean.Area;
import com.weather.app.bean.DailyBean;
import com.weather.app.bean.HourlyBean;
import com.weather.app.bean.MinutelyBean;
import com.weather.app.bean.RealTimeBean;
import com.weather.app.core.MyFactory;
import com.weather.app.core.weather.IWeatherMgr;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * WeatherService over the weather API manager (IWeatherMgr, WeatherMgrImpl): one combined request
 * per city, answered to the listeners of both service forms.
 */
public class WeatherSource extends CMObserverIntelligence<WeatherService.WeatherListener>
        implements f.t.a.n.t.WeatherService, IWeatherMgr.WeatherListener {

    private final IWeatherMgr weatherMgr;
    /**
     * Request code by "lng,lat", handed back with the answer for those coordinates.
     */
    private final Map<String, Integer> codes = new HashMap<>();

    public WeatherSource() {
        weatherMgr = MyFactory.getInstance().createInstance(IWeatherMgr.class);
        weatherMgr.addListener(this);
    }

    private static String key(double lng, double lat) {
        return String.format(Locale.CHINA, "%f,%f", lng, lat);
    }

    @Override
    public void requestWeather(Area area) {
        requestWeather(area, 0);
    }

    @Override
    public void requestWeather(Area area, int code) {
        codes.put(key(area.getLng(), area.getLat()), code);
        Map<String, String> params = new HashMap<>();
        params.put("hourlysteps", "48");
        params.put("dailysteps", "15");
        params.put("alert", "true");
        weatherMgr.getWeatherCommon(area.getLng(), area.getLat(), params);
    }

    @Override
    public void onGetWeatherCommon(double lon, double lat, HourlyBean hourly, DailyBean daily, AlertBean alert,
                                   MinutelyBean minutely, RealTimeBean realTime, long serverTime) {
        Integer code = codes.get(key(lon, lat));
        int requestCode = code == null ? 0 : code;
        notifyListener(l -> {
            l.onRealTime(lon, lat, realTime);
            l.onMinutely(lon, lat, minutely);
            l.onHourly(lon, lat, hourly);
            l.onDaily(lon, lat, daily);
            l.onWeatherLoaded(lon, lat, hourly, daily, alert, minutely, realTime, serverTime * 1000L, requestCode);
        });
    }

    @Override
    public void onFetchFail(int type, String msg) {
        notifyListener(l -> l.onWeatherError(type, msg));
    }
}
