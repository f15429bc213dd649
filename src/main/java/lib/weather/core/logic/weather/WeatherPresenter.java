package lib.weather.core.logic.weather;

import android.util.SparseArray;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import cm.lib.core.im.CMObserverIntelligence;
import cm.lib.core.in.ICMMgr;

import com.weather.app.bean.Area;

import lib.weather.app.ui.home.HomeView;

/**
 * Hub between the home pages, the title bar and MainActivity: pages report their scroll state,
 * the title bar asks a page to go back to top, and MainActivity follows the current page.
 */
public class WeatherPresenter extends CMObserverIntelligence<WeatherPresenter.WeatherListener> implements ICMMgr {

    public AreaProvider areaProvider;
    public int currentPage;
    public final SparseArray<StateQuery> stateQueries = new SparseArray<>();

    public interface AreaProvider {
        Area getArea();
    }

    public interface StateQuery {
        void onQuery(int position);
    }

    /**
     * Every callback is a no-op, so a listener overrides only what it handles.
     */
    public abstract static class WeatherListener {

        public void onChangeTitleStatus(int position, int status, int headerHeight, int offset) {
        }

        public void onUpdateAnim() {
        }

        public void onConfigLoaded() {
        }

        public void onBackTop(int position) {
        }

        public void onScrollToBaidu(int position) {
        }

        public void onPreScroll() {
        }

        public void onStartScroll() {
        }

        public void onStopScroll() {
        }
    }

    public abstract static class ScrollListener extends WeatherListener {
    }

    public void setAreaProvider(AreaProvider areaProvider) {
        this.areaProvider = areaProvider;
    }

    public Area getCurrentArea() {
        return areaProvider == null ? null : areaProvider.getArea();
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    /**
     * The new page reports its own scroll state, so the title follows it at once.
     */
    public void onPageChanged(int position) {
        currentPage = position;
        StateQuery query = stateQueries.get(position);
        if (query != null) {
            query.onQuery(position);
        }
        notifyListener(WeatherListener::onUpdateAnim);
    }

    public void pauseAnim() {
    }

    public void resumeAnim() {
        notifyListener(WeatherListener::onUpdateAnim);
    }

    public void dispatchScrollState(int position, int status, int headerHeight, int offset) {
        notifyListener(l -> l.onChangeTitleStatus(position, status, headerHeight, offset));
    }

    public void onScrolledToTop() {
        notifyListener(WeatherListener::onStopScroll);
    }

    public void onScrolledAway() {
    }

    public void onTouchDown() {
        notifyListener(WeatherListener::onPreScroll);
    }

    public void onTouchMove() {
        notifyListener(WeatherListener::onStartScroll);
    }

    /**
     * Keyed by the page position of a HomeView owner; the query is dropped when the owner is
     * destroyed.
     */
    public void registerStateQuery(LifecycleOwner owner, StateQuery query) {
        if (!(owner instanceof HomeView)) {
            return;
        }
        int position = ((HomeView) owner).getPosition();
        stateQueries.put(position, query);
        owner.getLifecycle().addObserver(new LifecycleEventObserver() {
            @Override
            public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
                if (event == Lifecycle.Event.ON_DESTROY) {
                    if (stateQueries.get(position) == query) {
                        stateQueries.remove(position);
                    }
                    source.getLifecycle().removeObserver(this);
                }
            }
        });
    }

    public void refreshPage(int position) {
        notifyListener(WeatherListener::onUpdateAnim);
    }

    /**
     * Target 0 is the top of the page; any other target is the news part below the weather.
     */
    public void scrollToPage(int position, int target) {
        if (target == 0) {
            notifyListener(l -> l.onBackTop(position));
        } else {
            notifyListener(l -> l.onScrollToBaidu(position));
        }
    }
}
