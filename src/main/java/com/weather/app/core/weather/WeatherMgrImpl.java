/*
 * Implements the weather manager: each request issues an HTTP GET for one location, turns the body
 * into a WeatherBean and hands the matching section to every registered listener through
 * notifyListener. The combined forecast goes through HttpUtils, which can answer from cache or
 * from the network. The realtime, minutely, hourly and daily requests build their own URL and use
 * the shared ICMHttp client. Transport and JSON failures reach listeners as onFetchFail with the
 * request's code, while a response without a result is dropped with no callback at all.
 */
package com.weather.app.core.weather;

import cm.lib.core.im.CMObserverIntelligence;
import cm.lib.core.in.ICMHttp;
import cm.lib.core.in.ICMHttpListener;
import cm.lib.core.in.ICMHttpResult;
import cm.lib.utils.UtilsLog;

import com.google.gson.JsonParseException;
import com.weather.app.core.MyFactory;
import com.weather.app.core.http.HttpConstants;
import com.weather.app.core.http.HttpListener;
import com.weather.app.core.http.HttpUtils;
import com.weather.app.core.http.bean.WeatherBean;
import com.weather.app.utils.GsonUtils;

import java.nio.charset.Charset;
import java.util.Locale;
import java.util.Map;

/**
 * Listener registration and notifyListener come from CMObserverIntelligence; every callback in
 * this class is delivered through it.
 */
public class WeatherMgrImpl extends CMObserverIntelligence<IWeatherMgr.WeatherListener> implements IWeatherMgr {

    /**
     * Created once per manager and reused by the four single-section requests.
     */
    private final ICMHttp mICMHttp;

    public WeatherMgrImpl() {
        mICMHttp = MyFactory.getInstance().createInstance(ICMHttp.class);
    }

    @Override
    public void getWeatherCommon(double coordLon, double coordLat, Map<String, String> params) {
        // A cached answer is reported exactly like a fresh one, so listeners cannot tell them
        // apart.
        HttpUtils.getGeneralWeather(coordLon, coordLat, params, new HttpListener<WeatherBean>() {
            @Override
            public void onFetchFromInternet(WeatherBean obj) {
                fetchWeatherSuccess(coordLon, coordLat, obj);
            }

            @Override
            public void onFetchFromCache(WeatherBean obj) {
                fetchWeatherSuccess(coordLon, coordLat, obj);
            }

            @Override
            public void onFail(String msg) {
                // The HttpUtils failure message is forwarded unchanged under CODE_COMMON.
                notifyListener(listener -> listener.onFetchFail(CODE_COMMON, msg));
            }
        });
    }

    /** A body that is not weather JSON is reported as a failed fetch under code, and gives null. */
    private WeatherBean parse(String json, int code) {
        try {
            // Gson's JsonParseException is caught here so that a bad body reaches listeners as a
            // failure instead of leaving the HTTP callback.
            return GsonUtils.getGson().fromJson(json, WeatherBean.class);
        } catch (JsonParseException e) {
            notifyListener(listener -> listener.onFetchFail(code, e.getMessage()));
            return null;
        }
    }

    /**
     * A WeatherBean without a result ends here silently: listeners get neither a success callback
     * nor onFetchFail.
     */
    private void fetchWeatherSuccess(double coordLon, double coordLat, WeatherBean obj) {
        WeatherBean.ResultBean result = obj.getResult();
        if (result == null) {
            return;
        }

        // One callback carries all five sections together with the server time from the top level
        // of the response.
        notifyListener(listener -> listener.onGetWeatherCommon(
                coordLon, coordLat, result.getHourly(),
                result.getDaily(), result.getAlert(),
                result.getMinutely(), result.getRealtime(),
                obj.getServerTime()));
    }

    @Override
    public void getWeatherRealtime(double coordLon, double coordLat, Map<String, String> params) {
        // Longitude comes before latitude in the path, and %f prints six decimals, with
        // Locale.CHINA keeping '.' as the separator. For example, lon 116.4 and lat 39.9 give
        // ".../116.400000,39.900000/realtime.json".
        String url = String.format(Locale.CHINA, HttpConstants.SERVER + "YOUR_API_TOKEN/%1$f,%2$f/realtime.json", coordLon, coordLat);
        mICMHttp.requestToBufferByGetAsync(url, params, null, null, new ICMHttpListener() {
            @Override
            public void onRequestToBufferByGetAsyncComplete(String httpUrl, Map<String, String> map1, Object o, ICMHttpResult iCMHttpResult) {
                // The outcome is reported only from this callback, after the request method has
                // already returned.
                if (iCMHttpResult.isSuccess()) {
                    byte[] buffer = iCMHttpResult.getBuffer();
                    String json = new String(buffer, Charset.forName("UTF-8"));
                    WeatherBean bean = parse(json, CODE_REALTIME);
                    // parse has already sent onFetchFail for bad JSON; a body without a result
                    // returns quietly, as in fetchWeatherSuccess.
                    if (bean == null || bean.getResult() == null) {
                        return;
                    }

                    // Only the realtime section is passed on.
                    notifyListener(listener -> listener.onGetWeatherRealtime(coordLon, coordLat, bean.getResult().getRealtime()));

                } else {
                    // On a failed request the client's exception text is forwarded as the message
                    // under CODE_REALTIME.
                    String exception = iCMHttpResult.getException();
                    notifyListener(listener -> listener.onFetchFail(CODE_REALTIME, exception));
                }
            }
        });
    }

    @Override
    public void getWeatherMinutely(double coordLon, double coordLat, Map<String, String> params) {
        // Same flow as the realtime request, with the minutely endpoint and CODE_MINUTELY.
        String url = String.format(Locale.CHINA, HttpConstants.SERVER + "YOUR_API_TOKEN/%1$f,%2$f/minutely.json", coordLon, coordLat);
        mICMHttp.requestToBufferByGetAsync(url, params, null, null, new ICMHttpListener() {
            @Override
            public void onRequestToBufferByGetAsyncComplete(String url, Map<String, String> params, Object o, ICMHttpResult iCMHttpResult) {
                if (iCMHttpResult.isSuccess()) {
                    byte[] buffer = iCMHttpResult.getBuffer();
                    String json = new String(buffer, Charset.forName("UTF-8"));
                    WeatherBean bean = parse(json, CODE_MINUTELY);
                    if (bean == null || bean.getResult() == null) {
                        return;
                    }
                    notifyListener(listener -> listener.onGetWeatherMinutely(coordLon, coordLat, bean.getResult().getMinutely()));
                } else {
                    String exception = iCMHttpResult.getException();
                    notifyListener(listener -> listener.onFetchFail(CODE_MINUTELY, exception));
                }
            }
        });
    }

    @Override
    public void getWeatherHourly(double coordLon, double coordLat, Map<String, String> params) {
        // Same flow for the hourly endpoint; unlike the others, its failure is also written to the
        // debug log.
        String url = String.format(Locale.CHINA, HttpConstants.SERVER + "YOUR_API_TOKEN/%1$f,%2$f/hourly.json", coordLon, coordLat);
        mICMHttp.requestToBufferByGetAsync(url, params, null, null, new ICMHttpListener() {
            @Override
            public void onRequestToBufferByGetAsyncComplete(String url, Map<String, String> params, Object o, ICMHttpResult iCMHttpResult) {
                if (iCMHttpResult.isSuccess()) {
                    byte[] buffer = iCMHttpResult.getBuffer();
                    String json = new String(buffer, Charset.forName("UTF-8"));
                    WeatherBean bean = parse(json, CODE_HOURLY);
                    if (bean == null || bean.getResult() == null) {
                        return;
                    }
                    notifyListener(listener -> listener.onGetWeatherHourly(coordLon, coordLat, bean.getResult().getHourly()));
                } else {
                    String exception = iCMHttpResult.getException();
                    UtilsLog.logD("UtilsLog", "exception : " + exception);
                    notifyListener(listener -> listener.onFetchFail(CODE_HOURLY, exception));
                }
            }
        });
    }

    @Override
    public void getWeatherDaily(double coordLon, double coordLat, Map<String, String> params) {
        // Same flow for the daily endpoint, reporting under CODE_DAILY.
        String url = String.format(Locale.CHINA, HttpConstants.SERVER + "YOUR_API_TOKEN/%1$f,%2$f/daily.json", coordLon, coordLat);
        mICMHttp.requestToBufferByGetAsync(url, params, null, null, new ICMHttpListener() {
            @Override
            public void onRequestToBufferByGetAsyncComplete(String url, Map<String, String> params, Object o, ICMHttpResult iCMHttpResult) {
                if (iCMHttpResult.isSuccess()) {
                    byte[] buffer = iCMHttpResult.getBuffer();
                    String json = new String(buffer, Charset.forName("UTF-8"));
                    WeatherBean bean = parse(json, CODE_DAILY);
                    if (bean == null || bean.getResult() == null) {
                        return;
                    }
                    notifyListener(listener -> listener.onGetWeatherDaily(coordLon, coordLat, bean.getResult().getDaily()));
                } else {
                    String exception = iCMHttpResult.getException();
                    notifyListener(listener -> listener.onFetchFail(CODE_DAILY, exception));
                }
            }
        });
    }

}
