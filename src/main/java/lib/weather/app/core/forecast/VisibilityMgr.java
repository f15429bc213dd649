package lib.weather.app.core.forecast;

import cm.lib.core.im.CMObserverIntelligence;
import cm.lib.core.in.ICMMgr;

/**
 * Which card the forecast slot of every city page shows: index 0 is the ad card, 1 means the user
 * closed it, so the slot stays hidden on all pages for the rest of the process.
 */
public class VisibilityMgr extends CMObserverIntelligence<VisibilityMgr.VisibilityListener> implements ICMMgr {

    private int curIndex = 0;

    private final ForecastListener forecastListener = () -> {
        curIndex = 1;
        refresh();
    };

    public interface VisibilityListener {
        void onVisibilityChanged(int curIndex, ForecastListener listener);
    }

    public int getCurIndex() {
        return curIndex;
    }

    public void refresh() {
        notifyListener(l -> l.onVisibilityChanged(curIndex, forecastListener));
    }
}
