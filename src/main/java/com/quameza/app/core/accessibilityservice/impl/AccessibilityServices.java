/*
 * Accessibility service that passes each accessibility event first to AccessibilityMonitor and
 * then to AccessFeatureMgr, along with this service. Both are obtained through
 * AppContext.createInstance. When the service connects, the monitor is initialized and the feature
 * manager receives the service. On destroy, only the monitor is released.
 */
package com.quameza.app.core.accessibilityservice.impl;

import android.accessibilityservice.AccessibilityService;
import android.view.accessibility.AccessibilityEvent;

import f.d.a.k.AppContext;
import app.common.core.manager.accessibility.monitor.AccessibilityMonitor;
import app.accessibility.feature.AccessFeatureMgr;

public class AccessibilityServices extends AccessibilityService {

    @Override
    public void onAccessibilityEvent(AccessibilityEvent event) {
        AppContext.getInstance().createInstance(AccessibilityMonitor.class).onEvent(event);
        AppContext.getInstance().createInstance(AccessFeatureMgr.class).onAccessibilityEvent(event, this);
    }

    @Override
    public void onInterrupt() {

    }

    @Override
    public void onDestroy() {
        AppContext.getInstance().createInstance(AccessibilityMonitor.class).release();
    }

    @Override
    public void onServiceConnected() {
        super.onServiceConnected();
        AppContext.getInstance().createInstance(AccessibilityMonitor.class).initialize();
        AppContext.getInstance().createInstance(AccessFeatureMgr.class).connectService(this);
    }
}
