/*
 * Declares a scene configuration contract that combines three library interfaces and reports a
 * refresh interval.
 */
package com.weather.app.core.config.intf;

import cm.lib.core.in.ICMJson;
import cm.lib.core.in.ICMObj;
import cm.lib.core.in.ICMObserver;

import java.util.concurrent.TimeUnit;

public interface ISceneConfig extends ICMObj, ICMObserver, ICMJson {
    /**
     * Thirty minutes in milliseconds, that is 1,800,000.
     */
    long REFRESH_INTERVAL_MS = TimeUnit.MINUTES.toMillis(30);

    long getRefreshInterval();
}
