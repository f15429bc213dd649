package app.accessibility.util;

import cm.lib.CMLibFactory;
import cm.lib.core.in.ICMTimer;

public class AccessibilityUtils {

    /**
     * A new timer each call; the caller starts and stops it.
     */
    public static ICMTimer createTimer() {
        return CMLibFactory.getInstance().createInstance(ICMTimer.class);
    }
}
