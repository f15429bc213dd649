package lib.weather.app.ui;

import com.weather.app.core.config.intf.IConfig;

import f.t.a.n.AppServiceLocator;

/**
 * Parts of the city page that the served config switches on or off.
 */
public class AppFeatures {

    /**
     * The news feed under the weather.
     */
    public static boolean isFeedEnabled() {
        return AppServiceLocator.getInstance().createInstance(IConfig.class).isFeatureEnable();
    }

    /**
     * The ad bar in the header.
     */
    public static boolean isBarAdEnabled() {
        return AppServiceLocator.getInstance().createInstance(IConfig.class).isAdEnable();
    }
}
