/*
 * Declares a configuration contract that extends two library interfaces and adds getters for two
 * double values and ten boolean enable switches.
 */
package com.weather.app.core.config.intf;

import cm.lib.core.in.ICMJson;
import cm.lib.core.in.ICMMgr;

public interface IConfig extends ICMJson, ICMMgr {

    double getScaleFactor();

    boolean isSplashEnable();

    boolean isWeatherEnable();

    boolean isNotifyEnable();

    boolean isLockEnable();

    double getThreshold();

    boolean isFeatureEnable();

    boolean isAdEnable();

    boolean isDebugEnable();

    boolean isCacheEnable();

    boolean isTrackEnable();

    boolean isPreloadEnable();
}
