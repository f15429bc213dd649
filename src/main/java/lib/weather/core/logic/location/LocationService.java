package lib.weather.core.logic.location;

import cm.lib.core.in.ICMMgr;
import cm.lib.core.in.ICMObserver;

/**
 * Locating the device. The tag names the screen that asked, so a screen reacts only to failures
 * of its own request.
 */
public interface LocationService extends ICMMgr, ICMObserver<LocationCallback> {

    /**
     * True when a located city is already saved.
     */
    boolean hasLocation();

    /**
     * True when the device has a location provider. Without the permission, or with locating
     * switched off, a request fails and listeners hear onLocationFailed.
     */
    boolean canLocate();

    void startLocation();

    void setTag(String tag);

    String getTag();

    void destroy();

    boolean isActive();

    void activate();

    void setFromClass(String className);

    void setRequester(String className);
}
