/*
 * Declares a manager that fetches a weather video in the background, exposes its page data and
 * tells listeners when a fetch finishes.
 */
package com.weather.app.core.weathervideo;

import cm.lib.core.in.ICMMgr;
import cm.lib.core.in.ICMObserver;

public interface IWeatherVideoMgr extends ICMMgr, ICMObserver<IWeatherVideoMgr.OnFetchWeatherVideoListener> {

    boolean hasVideoFetched();

    String getVideoUrl();

    void fetchVideo();

    String getVideoImage();

    boolean needReFetch();

    WeatherData getWeatherData();

    interface OnFetchWeatherVideoListener {
        void onFetchVideoSuccess();
    }
}
