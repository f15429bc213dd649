/*
 * Tracks a recorded close time and a one-time rate-alert flag.
 */
package app.rate;

import cm.lib.core.in.ICMMgr;

public interface RateState extends ICMMgr {
    void recordClose();
    boolean tryMarkRateAlert();
    boolean isRateDue();
}
