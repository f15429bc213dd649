package module.weather.app.core.home;

import androidx.lifecycle.LifecycleOwner;

import cm.lib.core.in.ICMMgr;
import cm.lib.core.in.ICMObserver;

import com.weather.app.bean.Area;

import module.weather.app.main.home.HomePresenter;

/**
 * Home manager: relays scroll, title, animation and ad events of the home screen and knows the
 * city the home screen shows.
 */
public interface WeatherPresenter extends ICMMgr, ICMObserver<WeatherPresenter.HomeListener> {

    void setHomePresenter(HomePresenter presenter);

    Area getCurrentArea();

    void setScrollPosition(int scrollPosition);

    int getScrollPosition();

    void preScroll();

    void backTop(int position);

    void startScroll();

    void stopScroll();

    void scrollToBaidu(int scrollPosition);

    void refreshAd(String adId, int index);

    void pauseAnim();

    void resumeAnim();

    void changeTitleStatus(int visiblePercent, int alpha);

    void changeTitleStatus(int leftMargin, int moreVisibility, int viewVisibility, int refreshVisibility);

    void addPositionListener(LifecycleOwner lifecycleOwner, PositionListener listener);

    void postPosition(int position);

    interface PositionListener {
        void onPositionChanged(int position);
    }

    /**
     * Every callback is a no-op, so a listener overrides only what it handles.
     */
    interface HomeListener {
        default void onPreScroll() {
        }

        default void onBackTop(int position) {
        }

        default void onStartScroll() {
        }

        default void onStopScroll() {
        }

        default void onScrollToBaidu(int position) {
        }

        default void onRefreshAd(String adId, int index) {
        }

        default void onPauseAnim() {
        }

        default void onResumeAnim() {
        }

        default void onChangeTitleStatus(int visiblePercent, int alpha) {
        }

        default void onChangeTitleStatus(int leftMargin, int moreVisibility, int viewVisibility, int refreshVisibility) {
        }
    }
}
