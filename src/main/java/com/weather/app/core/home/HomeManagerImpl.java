/*
 * Relays home-screen scroll, animation, title and ad-refresh events to every registered
 * HomeListener through notifyListener, and holds the current home presenter and scroll position
 * for other callers. Position updates travel separately through lifecycle-bound wrappers.
 * addPositionListener ties each listener to its owner's lifecycle, postPosition stores the value
 * in every wrapper, and a listener receives it only when its owner resumes. A wrapper drops itself
 * from the list and from the lifecycle when its owner is destroyed.
 */
package com.weather.app.core.home;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import cm.lib.core.im.CMObserverIntelligence;

import com.weather.app.bean.Area;

import module.weather.app.core.home.WeatherPresenter;
import module.weather.app.main.home.HomePresenter;

import java.util.ArrayList;
import java.util.List;

public class HomeManagerImpl extends CMObserverIntelligence<WeatherPresenter.HomeListener> implements WeatherPresenter {

    public HomePresenter presenter;

    public int scrollPosition;

    /**
     * Filled by addPositionListener; each entry removes itself when its owner reaches ON_DESTROY.
     */
    public final List<WrapLifecycleObserver> wrapObservers = new ArrayList<>();

    public class WrapLifecycleObserver implements LifecycleEventObserver {

        public LifecycleOwner owner;
        public PositionListener listener;
        /**
         * -1 means nothing has been posted yet; any value of 0 or more, including 0, is delivered
         * on resume.
         */
        public int pendingPosition = -1;

        public WrapLifecycleObserver(LifecycleOwner owner, PositionListener listener) {
            this.owner = owner;
            this.listener = listener;
            // When the owner is already started or resumed, adding the observer replays the
            // lifecycle events up to the current state. A replayed ON_RESUME delivers nothing
            // while pendingPosition is still -1.
            owner.getLifecycle().addObserver(this);
        }

        public void setPendingPosition(int pendingPosition) {
            this.pendingPosition = pendingPosition;
        }

        @Override
        public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
            switch (event) {
                case ON_RESUME:
                    // The stored value is kept after delivery. After postPosition(3), for example,
                    // every later resume calls onPositionChanged(3) until another position is
                    // posted.
                    if (pendingPosition >= 0) {
                        listener.onPositionChanged(pendingPosition);
                    }
                    break;
                case ON_DESTROY:
                    // Removing the wrapper from both the list and the lifecycle means the
                    // destroyed owner's listener is no longer referenced here.
                    wrapObservers.remove(this);
                    source.getLifecycle().removeObserver(this);
                    break;
            }
        }
    }

    @Override
    public void setHomePresenter(HomePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public Area getCurrentArea() {
        // Returns null until a presenter has been set.
        return presenter != null ? presenter.getArea() : null;
    }

    @Override
    public void setScrollPosition(int scrollPosition) {
        this.scrollPosition = scrollPosition;
    }

    @Override
    public int getScrollPosition() {
        return scrollPosition;
    }

    @Override
    public void preScroll() {
        // This and the event methods below each forward one call to every registered HomeListener;
        // the lambdas capture the arguments at call time.
        notifyListener(HomeListener::onPreScroll);
    }

    @Override
    public void backTop(int position) {
        notifyListener(bl -> bl.onBackTop(position));
    }

    @Override
    public void startScroll() {
        notifyListener(HomeListener::onStartScroll);
    }

    @Override
    public void stopScroll() {
        notifyListener(HomeListener::onStopScroll);
    }

    @Override
    public void scrollToBaidu(int scrollPosition) {
        notifyListener(bl -> bl.onScrollToBaidu(scrollPosition));
    }

    @Override
    public void refreshAd(String adId, int index) {
        notifyListener(bl -> bl.onRefreshAd(adId, index));
    }

    @Override
    public void pauseAnim() {
        notifyListener(HomeListener::onPauseAnim);
    }

    @Override
    public void resumeAnim() {
        notifyListener(HomeListener::onResumeAnim);
    }

    @Override
    public void changeTitleStatus(int visiblePercent, int alpha) {
        notifyListener(bl -> bl.onChangeTitleStatus(visiblePercent, alpha));
    }

    @Override
    public void changeTitleStatus(int leftMargin, int moreVisibility, int viewVisibility, int refreshVisibility) {
        // This overload carries layout and visibility values rather than the percent and alpha
        // pair.
        notifyListener(bl -> bl.onChangeTitleStatus(leftMargin, moreVisibility, viewVisibility, refreshVisibility));
    }

    @Override
    public void addPositionListener(LifecycleOwner lifecycleOwner, PositionListener listener) {
        // The wrapper registers itself with the owner's lifecycle in its constructor, so no
        // separate registration step is needed.
        wrapObservers.add(new WrapLifecycleObserver(lifecycleOwner, listener));
    }

    @Override
    public void postPosition(final int position) {
        // Only stores the position; each listener receives it at its owner's next ON_RESUME.
        for (WrapLifecycleObserver wrapLifecycleObserver : wrapObservers) {
            wrapLifecycleObserver.setPendingPosition(position);
        }
    }
}
