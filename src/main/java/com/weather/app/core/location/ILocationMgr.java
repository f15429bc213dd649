/*
 * Location manager contract: start and stop positioning, and hold ILocationListener observers.
 */
package com.weather.app.core.location;

import cm.lib.core.in.ICMMgr;
import cm.lib.core.in.ICMObserver;

public interface ILocationMgr extends ICMMgr, ICMObserver<ILocationListener> {
    void openLocation();
    void stopLocation();
}
