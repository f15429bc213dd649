package com.weather.app.core.config.impl;

import cm.lib.utils.UtilsJson;

import com.weather.app.core.config.intf.IConfig;

import org.json.JSONObject;

/**
 * App switches from the backend config; a key the config lacks keeps its default.
 */
public class Config implements IConfig {

    private double scaleFactor = 1.0;
    private boolean splashEnable = true;
    private boolean weatherEnable = true;
    private boolean notifyEnable = true;
    private boolean lockEnable = true;
    private double threshold = 0.5;
    private boolean featureEnable = true;
    private boolean adEnable = true;
    private boolean debugEnable = false;
    private boolean cacheEnable = true;
    private boolean trackEnable = true;
    private boolean preloadEnable = true;

    @Override
    public void Deserialization(JSONObject json) {
        scaleFactor = UtilsJson.JsonUnserialization(json, "scale_factor", scaleFactor);
        splashEnable = UtilsJson.JsonUnserialization(json, "splash_enable", splashEnable);
        weatherEnable = UtilsJson.JsonUnserialization(json, "weather_enable", weatherEnable);
        notifyEnable = UtilsJson.JsonUnserialization(json, "notify_enable", notifyEnable);
        lockEnable = UtilsJson.JsonUnserialization(json, "lock_enable", lockEnable);
        threshold = UtilsJson.JsonUnserialization(json, "threshold", threshold);
        featureEnable = UtilsJson.JsonUnserialization(json, "feature_enable", featureEnable);
        adEnable = UtilsJson.JsonUnserialization(json, "ad_enable", adEnable);
        debugEnable = UtilsJson.JsonUnserialization(json, "debug_enable", debugEnable);
        cacheEnable = UtilsJson.JsonUnserialization(json, "cache_enable", cacheEnable);
        trackEnable = UtilsJson.JsonUnserialization(json, "track_enable", trackEnable);
        preloadEnable = UtilsJson.JsonUnserialization(json, "preload_enable", preloadEnable);
    }

    @Override
    public double getScaleFactor() {
        return scaleFactor;
    }

    @Override
    public boolean isSplashEnable() {
        return splashEnable;
    }

    @Override
    public boolean isWeatherEnable() {
        return weatherEnable;
    }

    @Override
    public boolean isNotifyEnable() {
        return notifyEnable;
    }

    @Override
    public boolean isLockEnable() {
        return lockEnable;
    }

    @Override
    public double getThreshold() {
        return threshold;
    }

    @Override
    public boolean isFeatureEnable() {
        return featureEnable;
    }

    @Override
    public boolean isAdEnable() {
        return adEnable;
    }

    @Override
    public boolean isDebugEnable() {
        return debugEnable;
    }

    @Override
    public boolean isCacheEnable() {
        return cacheEnable;
    }

    @Override
    public boolean isTrackEnable() {
        return trackEnable;
    }

    @Override
    public boolean isPreloadEnable() {
        return preloadEnable;
    }
}
