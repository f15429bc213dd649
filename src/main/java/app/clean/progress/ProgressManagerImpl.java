/*
 * Passes each setProgress value on to registered listeners through the observer base class's
 * notifyListener.
 */
package app.clean.progress;

import cm.lib.core.im.CMObserverIntelligence;

public class ProgressManagerImpl extends CMObserverIntelligence<ProgressListener> implements ProgressManager {

    @Override
    public void setProgress(int progress) {
        notifyListener(listener -> listener.onProgress(progress));
    }
}
