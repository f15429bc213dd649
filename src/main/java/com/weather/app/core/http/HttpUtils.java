/*
 * Fetches the combined weather forecast for a coordinate asynchronously. It decodes the UTF-8 body
 * with the shared Gson instance into a WeatherBean, then reports either the bean through
 * onFetchFromInternet or a reason through onFail.
 */
package com.weather.app.core.http;

import cm.lib.core.in.ICMHttp;
import cm.lib.core.in.ICMHttpListener;
import cm.lib.core.in.ICMHttpResult;
import cm.lib.utils.UtilsLog;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.weather.app.core.MyFactory;
import com.weather.app.core.http.bean.WeatherBean;
import com.weather.app.utils.GsonUtils;

import java.nio.charset.Charset;
import java.util.Map;

public class HttpUtils {

    public static void getGeneralWeather(double lon, double lat, Map<String, String> params, HttpListener listener) {
        ICMHttp mICMHttp = MyFactory.getInstance().createInstance(ICMHttp.class);
        // Longitude fills the first placeholder and latitude the second; %f prints six decimals,
        // so 116.4 becomes 116.400000.
        String url = String.format(HttpConstants.URL_WEATHER_COMMON, lon, lat);
        mICMHttp.requestToBufferByGetAsync(url, params, null, null, new ICMHttpListener() {
            @Override
            public void onRequestToBufferByGetAsyncComplete(String url, Map<String, String> header, Object attachments, ICMHttpResult result) {
                if (result.isSuccess()) {
                    byte[] src = result.getBuffer();
                    String json = new String(src, Charset.forName("UTF-8"));
                    Gson gson = GsonUtils.getGson();
                    WeatherBean bean;
                    try {
                        bean = gson.fromJson(json, WeatherBean.class);
                    } catch (JsonParseException e) {
                        // A malformed body is reported as a failure, and the early return keeps
                        // onFetchFromInternet from being called as well.
                        listener.onFail(e.getMessage());
                        UtilsLog.logD("UtilsLog", "exception : " + e.getMessage());
                        return;
                    }
                    listener.onFetchFromInternet(bean);
                } else {
                    // The result's exception text becomes the failure reason and is also logged.
                    String exception = result.getException();
                    listener.onFail(exception);
                    UtilsLog.logD("UtilsLog", "exception : " + exception);
                }
            }
        });
    }
}
