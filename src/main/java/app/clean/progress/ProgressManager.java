/*
 * Manager that takes progress values and lets ProgressListener observers register to receive them.
 */
package app.clean.progress;

import cm.lib.core.in.ICMMgr;
import cm.lib.core.in.ICMObserver;

public interface ProgressManager extends ICMMgr, ICMObserver<ProgressListener> {
    void setProgress(int progress);
}
