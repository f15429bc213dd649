package app.common.core.manager.accessibility.monitor;

import android.view.accessibility.AccessibilityEvent;

public class AccessibilityMonitorImpl implements AccessibilityMonitor {

    public boolean running;
    public String foregroundPackage;

    @Override
    public void initialize() {
        running = true;
    }

    @Override
    public void onEvent(AccessibilityEvent event) {
        if (running && event != null && event.getEventType() == AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED
                && event.getPackageName() != null) {
            foregroundPackage = event.getPackageName().toString();
        }
    }

    @Override
    public void release() {
        running = false;
        foregroundPackage = null;
    }

    @Override
    public String getForegroundPackage() {
        return foregroundPackage;
    }
}
