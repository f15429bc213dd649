package app.accessibility.feature;

import android.accessibilityservice.AccessibilityService;
import android.content.Context;
import android.view.accessibility.AccessibilityEvent;

import cm.lib.core.in.ICMMgr;
import cm.lib.core.in.ICMObserver;

/**
 * The permissions the cleaner's features need, and the accessibility service that can switch
 * them on in the settings pages.
 */
public interface AccessFeatureMgr extends ICMMgr, ICMObserver<FeatureListener> {

    /**
     * Checks the permissions again and tells the listeners which are missing.
     */
    void refresh();

    /**
     * The package whose window the accessibility service acts in next (a settings page).
     */
    void setPackageFilter(String packageName);

    void onAccessibilityEvent(AccessibilityEvent event, AccessibilityService service);

    void connectService(AccessibilityService service);

    void openSettings(Context context);
}
