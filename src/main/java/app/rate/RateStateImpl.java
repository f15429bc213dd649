/*
 * Keeps state in the default SharedPreferences: recordClose saves the current time,
 * tryMarkRateAlert sets a one-time flag, and isRateDue compares elapsed time with a thirty-minute
 * window.
 */
package app.rate;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import f.d.a.k.AppContext;
import app.dragLabel.DragLabelApi;

public class RateStateImpl implements RateState {

    /**
     * 30 * 60 * 1000 = 1,800,000 ms, thirty minutes.
     */
    public final long closeIntervalMillis = 30 * 60 * 1000L;
    public final String closeTimeKey = "close_time";

    @Override
    public void recordClose() {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(AppContext.getApplication());
        sp.edit().putLong(closeTimeKey, System.currentTimeMillis()).apply();
    }

    @Override
    public boolean tryMarkRateAlert() {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(AppContext.getApplication());
        // Returns true only on the first call; apply() writes the flag asynchronously.
        if (!sp.getBoolean("has_alert_rate", false)) {
            sp.edit().putBoolean("has_alert_rate", true).apply();
            return true;
        }
        return false;
    }

    @Override
    public boolean isRateDue() {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(AppContext.getApplication());
        // With no recorded close the default 0 makes timeSince the current epoch time, so the
        // interval check passes.
        long closeTime = sp.getLong(closeTimeKey, 0L);
        long timeSince = System.currentTimeMillis() - closeTime;
        return timeSince > closeIntervalMillis
                && AppContext.getFactory().createInstance(DragLabelApi.class).isDragLabelShown();
    }
}
