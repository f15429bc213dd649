package app.common.core.manager.accessibility.monitor;

import android.view.accessibility.AccessibilityEvent;

import cm.lib.core.in.ICMMgr;

/**
 * Follows the app in the foreground through the accessibility service's window events.
 */
public interface AccessibilityMonitor extends ICMMgr {

    void initialize();

    void onEvent(AccessibilityEvent event);

    void release();

    /**
     * The package of the last window that came to the front, or null when the service is off.
     */
    String getForegroundPackage();
}
