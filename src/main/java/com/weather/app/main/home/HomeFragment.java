/*
 * Shows one city's weather page as a pull-to-refresh screen. Its refresh listener marks the data
 * as loaded, requests weather for the page's Area and requests ads tagged with the page position.
 * Results arrive in onWeatherLoaded, which fills the header, hourly, two-day, 15-day and
 * life-index views, stores the city's new temperature and sky condition, and may show a page ad or
 * the main ad dialog. Collapsing-app-bar offsets and coordinator touches become a 0/1/2 scroll
 * state that is sent to the shared WeatherPresenter, which calls back to return this page to the
 * top, hide or show the right-side ad, and request ads once config loads. Weather, scroll,
 * visibility and ad listeners are added in onViewCreated or onResume and removed in onDestroyView
 * or onPause.
 */
package com.weather.app.main.home;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.Application;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.ComponentActivity;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.lifecycle.Lifecycle;

import butterknife.BindView;

import cm.lib.utils.UtilsSize;
import cm.logic.utils.ScreenUtils;
import cm.logic.utils.ToastUtils;
import cm.scene2.utils.UtilsScreen;
import cm.tt.cmmediationchina.CMMediationFactory;
import cm.tt.cmmediationchina.core.im.MediationMgr;
import cm.tt.cmmediationchina.core.im.SimpleMediationMgrListener;
import cm.tt.cmmediationchina.core.in.IMediationConfig;
import cm.tt.cmmediationchina.core.in.IMediationMgr;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MainAppBarLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.weather.app.HApplication;
import com.weather.app.MainActivity;
import com.weather.app.R;
import com.weather.app.bean.AlertBean;
import com.weather.app.bean.Area;
import com.weather.app.bean.DailyBean;
import com.weather.app.bean.HourlyBean;
import com.weather.app.bean.MinutelyBean;
import com.weather.app.bean.RealTimeBean;
import com.weather.app.core.config.intf.IConfig;
import com.weather.app.main.air.AirQualityActivity;
import com.weather.app.main.dialog.MainAdDialog;
import com.weather.app.main.home.dialog.HomeEarlyWarningDialog;
import com.weather.app.main.home.view.HeaderView;
import com.weather.app.main.home.view.HourlyWeatherView;
import com.weather.app.main.home.view.TodayTomorrowView;
import com.weather.app.main.home.viewholder.LifeIndexItem;

import lib.weather.app.core.AdStateMgr;
import f.t.a.n.AppServiceLocator;
import lib.weather.core.logic.store.CityDeleter;
import app.weather.city.CityService;
import lib.weather.app.core.forecast.ForecastListener;
import lib.weather.app.core.forecast.VisibilityMgr;
import app.weather.main.logic.pull.PullManager;
import lib.weather.app.core.pull.PullNewsHandler;
import lib.weather.app.core.pull.PullNewsService;
import lib.weather.core.logic.weather.WeatherPresenter;
import com.weather.app.core.weather.Skycon;
import lib.weather.app.core.weather.WeatherService;
import lib.weather.core.stat.AnalyticsMgr;
import lib.weather.app.ui.AppFeatures;
import com.weather.app.main.base.BaseFragment;
import lib.weather.app.ui.fragment.ChildFragmentHelper;
import lib.weather.app.ui.home.HomeView;
import lib.weather.app.ui.home.RightAdHelper;
import lib.weather.app.ui.home.item.DailyForecastHelper;
import lib.weather.app.ui.home.item.ForecastAdHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Instances come from newInstance, so position and area are kept in the arguments Bundle and read
 * back in onCreate.
 */
public class HomeFragment extends BaseFragment implements WeatherService.WeatherListener, HomeView {

    public static final String ARG_POSITION = "position";
    public static final String ARG_CITY_BEAN = "city_bean";
    /**
     * Not bound by BindView: initViews looks it up with findViewById, so it stays null until then,
     * and most methods that use it check for null first.
     */
    public AppBarLayout appBar;
    @BindView(R.id.coordinator)
    public CoordinatorLayout coordinator;
    @BindView(R.id.ll_life_index_layout)
    public LinearLayout mLlLifeIndexLayout;
    @BindView(R.id.smart_refresh_layout)
    public SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.header_view)
    public HeaderView headerView;
    @BindView(R.id.tv_2hours_probability)
    public TextView tv2hoursProbability;
    @BindView(R.id.fl_ad_right)
    public CardView mFlAdRight;
    @BindView(R.id.ad_container_9)
    public FrameLayout adContainer9;
    @BindView(R.id.ad_container_10)
    public FrameLayout adContainer10;
    @BindView(R.id.iv_hx_game)
    public ImageView ivHxGame;
    @BindView(R.id.tv_24hours)
    public TextView tv24hours;
    @BindView(R.id.recycler_one_day)
    public HourlyWeatherView recyclerOneDay;
    @BindView(R.id.rl_24hours)
    public RelativeLayout rl24hours;
    @BindView(R.id.ll_weather_forecast_layout)
    public LinearLayout mLlWeatherForecastLayout;
    @BindView(R.id.view_today_tomorrow)
    public TodayTomorrowView mTodayTomorrowView;
    @BindView(R.id.ll_15days_layout)
    public LinearLayout mLl15daysLayout;
    @BindView(R.id.divider_ad_10)
    public View dividerAd10;
    @BindView(R.id.divider_ad_9)
    public View dividerAd9;
    /**
     * Only a suffix; the stored key is area.getCode() + "-" + this value, so each city gets its
     * own entry.
     */
    public static final String LOC_MAX_PROBABILITY_KEY = "loc_max_probability";
    public IMediationMgr adMgr;

    /**
     * area and position are copied from the arguments in onCreate; position is also used to filter
     * ad and scroll callbacks that carry a page index.
     */
    public Area area;
    public int position;
    public WeatherService weatherMgr;
    public WeatherPresenter scrollMgr;
    public VisibilityMgr visibilityMgr;
    public WeatherPresenter.ScrollListener backTopListener;
    public VisibilityMgr.VisibilityListener visibilityListener;
    public AppBarLayout.OnOffsetChangedListener offsetListener;
    public LifeIndexItem lifeIndexItem;
    /**
     * Set once, in adjustHeaderHeight, to 60% of the screen height. Until the first weather load
     * it is 0, so updateHeaderVisibility treats the header as gone at any offset.
     */
    public int headerMaxHeight;
    public RealTimeBean.AirQualityBean airQuality;
    public long updateTime;
    public List<AlertBean.AlertContentBean> alerts;
    /**
     * Last raw offset from the app bar listener, so onScrolledToTop/onScrolledAway fire only when
     * the offset actually changes.
     */
    public int lastOffset;
    /**
     * App bar top saved by onPreScroll; reportVisibleTabs compares against it to find the scroll
     * direction and skips reporting when it has not moved.
     */
    public int lastTop = 0;
    public RightAdHelper rightAdHelper;

    // 0：头部可见，1：头部已滚出，2：完全折叠
    public int scrollState = 0;
    /**
     * Becomes true only inside the refresh listener. onWeatherLoaded drops every result until
     * then, and onResume uses it to choose between showing banners and starting a refresh.
     */
    public boolean dataLoaded = false;

    public SimpleMediationMgrListener adListener;
    public MainAdDialog mainAdDialog;

    /**
     * Added in onResume and removed in onPause, so banner callbacks are handled only while the
     * page is in the foreground.
     */
    public SimpleMediationMgrListener bannerAdListener = new SimpleMediationMgrListener() {

        @Override
        public void onAdClosed(IMediationConfig config, Object ad) {
            String adKey = config.getAdKey();
            if ("view_main_banner1".equals(adKey)) {
                headerView.removeBannerAd();
            } else if ("view_main_banner2".equals(adKey)) {
                if (adContainer9 != null) {
                    adContainer9.removeAllViews();
                }
            } else if ("view_main_banner3".equals(adKey)) {
                if (adContainer10 != null) {
                    adContainer10.removeAllViews();
                }
            }
        }

        @Override
        public void onAdLoaded(IMediationConfig config, Object ad) {
            showBannerAd();
        }
    };

    /**
     * Last values sent to dispatchScrollState, in the order position, status, header height and
     * absolute offset; it starts as all zeros and lets the offset listener skip repeated reports.
     */
    public int[] offsetStates = new int[4];
    public static HomeFragment newInstance(int position, Area area) {
        HomeFragment fragment = new HomeFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_POSITION, position);
        args.putSerializable(ARG_CITY_BEAN, area);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public Area getArea() {
        return (Area) getArguments().getSerializable(ARG_CITY_BEAN);
    }

    /**
     * The three alert views map to alerts indexes 0, 1 and 2; a null list or a null entry makes
     * the click do nothing.
     */
    public void onHeaderChildClick(View view) {
        switch (view.getId()) {
            case R.id.tv_alert:
                if (alerts == null || alerts.get(0) == null) {
                    return;
                }
                showAlertDialog(alerts.get(0));
                break;
            case R.id.tv_alert2:
                if (alerts == null || alerts.get(1) == null) {
                    return;
                }
                showAlertDialog(alerts.get(1));
                break;
            case R.id.tv_alert3:
                if (alerts == null || alerts.get(2) == null) {
                    return;
                }
                showAlertDialog(alerts.get(2));
                break;
            case R.id.tv_quality:
                openAirQuality();
                break;
            default:
                break;
        }
    }

    @Override
    public void onWeatherError(int code, String msg) {
        ToastUtils.show("天气数据获取失败...");
        if (smartRefreshLayout != null) {
            smartRefreshLayout.finishRefresh();
        }
    }

    @Override
    public int getLayoutResId() {
        if (AppFeatures.isFeedEnabled()) {
            return R.layout.fragment_home;
        } else {
            return R.layout.fragment_home_no_feed;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bd = getArguments();
        if (bd != null) {
            position = bd.getInt(ARG_POSITION);
            area = (Area) bd.getSerializable(ARG_CITY_BEAN);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (rightAdHelper != null) {
            rightAdHelper.show();
        }
        if (MainActivity.skipToAir) {
            MainActivity.skipToAir = false;
            openAirQuality();
        }
        if (headerView != null) {
            headerView.dispatchDisplayHint(View.VISIBLE);
        }
        if (adMgr != null) {
            adMgr.addListener(bannerAdListener);
        }
        // Before the first refresh there is nothing to show, so it starts one; after it, it
        // re-shows banners and re-registers the pull handler for any navigation request made while
        // the page was away.
        if (dataLoaded) {
            showBannerAd();
            handleScrollRequest();
        } else {
            smartRefreshLayout.autoRefresh();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (adMgr != null) {
            adMgr.removeListener(bannerAdListener);
        }
        if (headerView != null) {
            headerView.dispatchDisplayHint(View.GONE);
        }
    }

    @Override
    public void onDestroyView() {
        headerView.release();
        if (weatherMgr != null) {
            weatherMgr.removeListener(this);
        }
        if (scrollMgr != null) {
            scrollMgr.removeListener(backTopListener);
        }
        if (visibilityMgr != null) {
            visibilityMgr.removeListener(visibilityListener);
        }
        if (adMgr != null) {
            adMgr.releaseAd("view_main_icon3");
            adMgr.releaseAd("view_main_icon4");
            adMgr.removeListener(adListener);
        }
        if (appBar != null && offsetListener != null) {
            appBar.removeOnOffsetChangedListener(offsetListener);
        }
        if (mainAdDialog != null) {
            mainAdDialog.release();
        }
        // Cleared so the next onWeatherLoaded builds a new LifeIndexItem and attaches it to the
        // recreated layout instead of reusing one tied to the old views.
        lifeIndexItem = null;
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        scrollMgr = AppServiceLocator.getInstance().createInstance(WeatherPresenter.class);
        setupScrollListeners();

        weatherMgr = AppServiceLocator.getInstance().createInstance(WeatherService.class);
        weatherMgr.addListener(this);

        adMgr = CMMediationFactory.getInstance().createInstance(IMediationMgr.class, MediationMgr.class);

        initViews(view);

        setupVisibilityListener();
        // Also shows icon ads that had already loaded before the listener was registered.
        setupAdListener();
    }

    public int getPosition() {
        return position;
    }

    /**
     * 保存最后一次的top坐标，用来判断上下滚动
     */
    private void saveLastTop() {
        lastTop = appBar == null ? 0 : appBar.getTop();
    }

    private void hideRightAd() {
        rightAdHelper.hide();
    }

    /**
     * 更新头部可见性
     */
    private void updateHeaderVisibility() {
        if (appBar == null || headerView == null) {
            return;
        }
        int top = Math.abs(appBar.getTop());
        boolean headGone = top >= headerMaxHeight;
        headerView.dispatchDisplayHint(headGone ? View.INVISIBLE : View.VISIBLE);
        reportVisibleTabs();
        rightAdHelper.show();
    }

    private void openAirQuality() {
        // Does nothing until a weather load has set airQuality; the area and updateTime passed
        // along come from the same load.
        if (airQuality != null) {
            AirQualityActivity.start(getContext(), airQuality, area, updateTime);
        }
    }

    private void handleScrollRequest() {
        // Only runs when hosted by MainActivity. Each call creates a PullManager through the
        // service locator and sets this page's handler for pending pull requests.
        if (!(getContext() instanceof MainActivity)) {
            return;
        }
        PullManager pullMgr = AppServiceLocator.getInstance().createInstance(PullManager.class);
        // An empty action and every action except pull_news return true; pull_news collapses the
        // header, runs and clears the news click action, clears the request and returns false.
        pullMgr.setPullListener(request->{
            String pullTo = request.getAction();
            if (TextUtils.isEmpty(pullTo)) {
                return true;
            }
            switch (pullTo) {
                case "pull_today":
                case "pull_tomorrow":
                    if (appBar != null) {
                        appBar.setExpanded(true, true);
                    }
                    return true;
                case "pull_index":
                    scrollToLifeIndex();
                    return true;
                case "pull_news":
                    // 顶部头部折叠
                    if (appBar != null) {
                        appBar.setExpanded(false, true);
                    }
                    // The stored click action is used once and then set to null, so a later
                    // pull_news request only collapses the app bar.
                    PullNewsHandler newsService = (PullNewsHandler) AppServiceLocator.getInstance().createInstance(PullNewsService.class, PullNewsHandler.class);
                    if (newsService != null && newsService.getClickAction() != null) {
                        if (appBar != null) {
                            newsService.getClickAction().handleClick(appBar);
                        }
                        newsService.setClickAction(null);
                    }
                    request.clear();
                    return false;
                default:
                    return true;
            }
        });
    }

    /**
     * 滚动到生活指数
     */
    private void scrollToLifeIndex() {
        // Moves the app bar through its Behavior so the life-index block lines up with the app
        // bar's window position. Example: app bar at y=100, life index at y=1300, current offset
        // -200 gives dy=-1200, so the animation runs from 0 to -1000 and ends with offset -200 +
        // -1000 = -1200.
        int[] location = new int[2];
        mLlLifeIndexLayout.getLocationInWindow(location);
        int targetH = location[1];
        if (appBar == null) {
            return;
        }
        appBar.getLocationInWindow(location);
        int currH = location[1];
        int dy = currH - targetH;
        // Needs the app bar to use AppBarLayout.Behavior inside a CoordinatorLayout; if there is
        // no behavior, nothing moves.
        AppBarLayout.Behavior mBehavior = (AppBarLayout.Behavior) ((CoordinatorLayout.LayoutParams) appBar.getLayoutParams()).getBehavior();
        if (mBehavior == null) {
            return;
        }
        int offset = mBehavior.getTopAndBottomOffset();
        ValueAnimator moveAnimator = ValueAnimator.ofInt(0, dy - offset);
        moveAnimator.setDuration(300);
        moveAnimator.setInterpolator(new LinearInterpolator());
        moveAnimator.addUpdateListener(animation -> mBehavior.setTopAndBottomOffset(offset + (Integer) animation.getAnimatedValue()));
        moveAnimator.start();
    }

    /**
     * 请求广告
     */
    private void requestAds() {
        // Each request carries this page's position as its last argument; the four icon slots also
        // pass a 40 by 40 size, and the bar ad is requested only when that feature is on.
        adMgr.requestAdAsync("view_main_banner1", "main_create", position);
        adMgr.requestAdAsync("view_main_banner2", "main_create", position);
        adMgr.requestAdAsync("view_main_banner3", "main_create", position);
        if (AppFeatures.isBarAdEnabled()) {
            adMgr.requestAdAsync("view_main_bar1", "main_create", position);
        }
        adMgr.requestAdAsync("view_main_icon1", "main_create", 40, 40, position);
        adMgr.requestAdAsync("view_main_icon2", "main_create", 40, 40, position);
        adMgr.requestAdAsync("view_main_icon3", "main_create", 40, 40, position);
        adMgr.requestAdAsync("view_main_icon4", "main_create", 40, 40, position);
    }

    /**
     * 刷新天气数据
     */
    private void refreshWeather() {
        // Results come back asynchronously through onWeatherLoaded or onWeatherError; with no
        // area, no request is made.
        if (area != null) {
            weatherMgr.requestWeather(area);
        }
    }

    private void setupAdListener() {
        // Ignores callbacks whose ad object is not an Integer equal to this page's position, then
        // routes the icon and bar keys to their containers.
        adListener = new SimpleMediationMgrListener() {
            @Override
            public void onAdLoaded(IMediationConfig config, Object ad) {
                if (!(ad instanceof Integer) || ((int)ad != position)) {
                    return;
                }
                String adKey = config.getAdKey();
                // 顶部左侧广告
                if (TextUtils.equals(adKey, "view_main_icon1")) {
                    showAd("view_main_icon1", headerView.getFlAdLeft());
                } else if (TextUtils.equals(adKey, "view_main_icon2")) {
                    showAd("view_main_icon2", mFlAdRight);
                } else if (TextUtils.equals(adKey, "view_main_bar1")) {
                    showAd("view_main_bar1", headerView.getFoxWall2Container());
                }
            }
        };
        adMgr.addListener(adListener);

        // Covers loads that finished before this listener existed, because onAdLoaded will not
        // fire again for them.
        if (adMgr.isAdLoaded("view_main_icon1")) {
            showAd("view_main_icon1", headerView.getFlAdLeft());
        }
        if (adMgr.isAdLoaded("view_main_icon2")) {
            showAd("view_main_icon2", mFlAdRight);
        }
    }

    private void showAd(String key, final ViewGroup container) {
        adMgr.showAdView(key, container);
    }

    /**
     * 显示banner广告
     */
    private void showBannerAd() {
        // Shows at most one banner per call, in priority order 1, 2, 3. banner1 goes into the
        // header with a native layout passed for each of the "gdt" and "tt" keys.
        if (adMgr.isAdLoaded("view_main_banner1")) {
            Bundle args = new Bundle();
            args.putInt("gdt", R.layout.layout_gdt_native_banner_home);
            args.putInt("tt", R.layout.custom_tt_native_banner_home);
            adMgr.showAdView("view_main_banner1", headerView.getAdContainer8(), args);
        } else if (adMgr.isAdLoaded("view_main_banner2")) {
            showAd("view_main_banner2", adContainer9);
        } else if (adMgr.isAdLoaded("view_main_banner3")) {
            showAd("view_main_banner3", adContainer10);
        }
    }

    private void showAlertDialog(AlertBean.AlertContentBean bean) {
        // Casts the context, so the host must be an AppCompatActivity.
        new HomeEarlyWarningDialog((AppCompatActivity) getContext(), bean).show();
    }

    @Override
    public void onWeatherLoaded(double lat, double lng, HourlyBean hourly, DailyBean bean, AlertBean alertBean, MinutelyBean minutelyBean, RealTimeBean realTimeBean, long time, int mainTem) {
        // Drops results whose coordinates do not match this page's area as compared here: lat
        // against area.getLng() and lng against area.getLat().
        if (lat != area.getLng() || lng != area.getLat()) {
            return;
        }
        // Results can arrive after the fragment has been torn down, so anything below CREATED is
        // ignored.
        if (!getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.CREATED)) {
            return;
        }
        // Results that arrive before the first pull-to-refresh are discarded.
        if (!dataLoaded) {
            return;
        }
        if (smartRefreshLayout != null) {
            smartRefreshLayout.finishRefresh();
        }
        // alerts stays null when there is no alert bean, so onHeaderChildClick ignores alert
        // clicks.
        alerts = alertBean == null ? null : alertBean.getContent();
        // realTimeBean is used here and below without a null check, so this callback needs a
        // non-null real-time result.
        airQuality = realTimeBean.getAir_quality();
        updateTime = time;

        //更新城市信息
        AppServiceLocator.getInstance().createInstance(CityDeleter.class).updateWeather(area.getAddress(), bean, realTimeBean, time);
        ComponentActivity activity = getActivity();
        if(activity instanceof MainActivity) {
            float temperature = realTimeBean.getTemperature();
            String weather = realTimeBean.getSkycon();
            // The toolbar text is the sky name with a fixed substring removed, then the
            // temperature truncated toward zero: 23.7 gives "23℃" and -3.7 gives "-3℃".
            String name = Skycon.from(weather).getName(true).replace("雾霾", "");
            String tmp = name + " " + (int) (temperature) + "℃";
            ((MainActivity)activity).updateWeatherInfo(Skycon.from(weather).getIcon(), tmp, position);

            IConfig config = AppServiceLocator.getInstance().createInstance(IConfig.class);
            // This local AdStateMgr hides the adMgr field inside this block; the mediation manager
            // used here is a separate instance from the factory.
            AdStateMgr adMgr = AdStateMgr.getInstance();
            if(config.isNotifyEnable()) {
                IMediationMgr imediationMgr = CMMediationFactory.getInstance().createInstance(IMediationMgr.class);
                // The full-page ad is shown at most once, per AdStateMgr's flag, and only while
                // the activity is resumed.
                if (!adMgr.isPageAdShown() && activity.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
                    imediationMgr.showAdPage(activity, "page_main_show", "main");
                    adMgr.setPageAdShown(true);
                }

                // A new dialog is created and loaded on each qualifying weather load until
                // AdStateMgr reports it shown; canShow decides whether it appears now.
                if (!adMgr.isMainDialogShown()) {
                    mainAdDialog = new MainAdDialog((AppCompatActivity)activity);
                    mainAdDialog.loadAd();
                    if (MainAdDialog.canShow()) {
                        mainAdDialog.show();
                    }
                }
            }
        }

        //更新城市天气
        area.setTemperature(realTimeBean.getTemperature());
        area.setWeather(realTimeBean.getSkycon());
        CityService service = AppServiceLocator.getInstance().createInstance(CityService.class);
        service.updateCity(area);

        headerView.setWeatherData(this, realTimeBean, bean, alertBean, getArea());
        //降水概率
        if (minutelyBean != null) {
            List<Float> probability = minutelyBean.getProbability();
            int maxProbability = getMaxProbability(probability);
            tv2hoursProbability.setVisibility((maxProbability > 0) ? View.VISIBLE : View.GONE);
            String probabilityStr = maxProbability > 0 ? String.format(getString(R.string.home_2hour_probability), maxProbability) : getString(R.string.home_2hour_no_rain);
            if (maxProbability > 0) {
                tv2hoursProbability.setText(probabilityStr);
            }
            // Saved even when there is no rain; in that case the stored value is the no-rain text.
            PreferenceManager.getDefaultSharedPreferences(getContext())
                    .edit()
                    .putString(area.getCode() + "-" + LOC_MAX_PROBABILITY_KEY, probabilityStr)
                    .apply();
        }

        // 15天天气
        if (bean != null) {
            // The 15-day section is rebuilt from a new DailyForecastHelper on every load.
            DailyForecastHelper dailyForecastHelper = new DailyForecastHelper(bean, realTimeBean, this);
            dailyForecastHelper.bind(dailyForecastHelper.createView(mLl15daysLayout), 0, null);
            // 生活指数
            if (lifeIndexItem == null) {
                lifeIndexItem = new LifeIndexItem(activity, this, this, position);
                lifeIndexItem.attachTo(mLlLifeIndexLayout);
            }
            lifeIndexItem.setData(bean, realTimeBean);
            // 今天明天的更多天气详情
            mTodayTomorrowView.setData(bean);
        }

        if (area != null && area.getLng() == lat && area.getLat() == lng) {
            recyclerOneDay.setData(hourly);
        }
        // Runs only on the first successful load, because adjustHeaderHeight tags the header once
        // it is done.
        adjustHeaderHeight();
        if (coordinator.getVisibility() != View.VISIBLE) {
            coordinator.setVisibility(View.VISIBLE);
        }
        // 数据加载完成后，处理待执行的跳转请求
        if (mLlLifeIndexLayout != null) {
            // Queued on the view instead of called directly, so a pending pull request is handled
            // after the views filled above have been updated.
            mLlLifeIndexLayout.post(()->handleScrollRequest());
        }
    }

    /**
     * Example: screen height 2000 gives maxPx 1200; at density 3, 98dp is 294px, so the right ad
     * card gets a top margin of 1200 - 294 = 906. The header tag is the once-only marker.
     */
    private void adjustHeaderHeight() {
        if (headerView.getTag() == null) {
            int maxPx = (int) (UtilsSize.getScreenHeight(HApplication.getApp()) * 0.6F);
            headerView.setHeaderHeight(maxPx);
            headerMaxHeight = maxPx;
            int height = UtilsSize.dpToPx(getContext(), 98.0F);
            int topMargin = headerMaxHeight - height;
            CoordinatorLayout.LayoutParams lp = (CoordinatorLayout.LayoutParams) mFlAdRight.getLayoutParams();
            lp.topMargin = topMargin;
            mFlAdRight.setLayoutParams(lp);
            headerView.setTag(true);
        }
    }

    @Override
    public void onRealTime(double lat, double lng, RealTimeBean realTimeBean) {
        WeatherService.WeatherListener.super.onRealTime(lat, lng, realTimeBean);
    }

    @Override
    public void onDaily(double lng, double lat, DailyBean bean) {
        WeatherService.WeatherListener.super.onDaily(lng, lat, bean);
    }

    @Override
    public void onHourly(double lng, double lat, HourlyBean bean) {
        WeatherService.WeatherListener.super.onHourly(lng, lat, bean);
    }

    @Override
    public void onMinutely(double lng, double lat, MinutelyBean bean) {
        WeatherService.WeatherListener.super.onMinutely(lng, lat, bean);
    }

    private void refreshMainCard() {
        // Creates the visibility listener on demand if it does not exist yet, so refresh() always
        // has a manager to call.
        if (visibilityMgr == null) {
            setupVisibilityListener();
        }
        visibilityMgr.refresh();
    }

    private int getMaxProbability(List<Float> probability) {
        // Returns 0 for a null or empty list and when every value is zero or negative, because max
        // starts at 0; otherwise it is the largest fraction times 100, truncated.
        if (probability == null || probability.size() == 0) {
            return 0;
        }
        float max = 0;
        for (Float aFloat : probability) {
            if (aFloat > max) {
                max = aFloat;
            }
        }
        return (int) (max * 100);
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initViews(View view) {
        // 今天明天的更多天气详情
        mTodayTomorrowView.setOnClickDayListener(new TodayTomorrowView.OnClickDayListener() {
            @Override
            public void onClickToday() {
                FifteenDayActivity.start(getContext(), getArea(), 0);
                AnalyticsMgr.logClickToday();
            }

            @Override
            public void onClickTomorrow() {
                FifteenDayActivity.start(getContext(), getArea(), 1);
                AnalyticsMgr.logClickTomorrow();
            }
        });

        // The app bar is looked up here, so scroll and offset code before this point sees null.
        headerView.setOnChildClickListener(this::onHeaderChildClick);
        appBar = view.findViewById(R.id.app_bar);
        if (AppFeatures.isFeedEnabled()) {
            ChildFragmentHelper.addFragment(getChildFragmentManager(), R.id.fl_home_container, "main");
            // appbar监听
            appBar.addOnOffsetChangedListener(offsetListener = (appBarLayout, offset1) -> {
                if (scrollMgr == null) {
                    return;
                }
                if (headerView == null) {
                    return;
                }
                // Top and away events fire only on a change of the raw offset, not on every
                // callback.
                if (offset1 != lastOffset) {
                    // 滚动至顶部
                    if (offset1 == 0) {
                        scrollMgr.onScrolledToTop();
                    } else {
                        scrollMgr.onScrolledAway();
                    }
                }
                lastOffset = offset1;
                int topY = headerView.getHeight();
                offset1 = Math.abs(offset1);
                int status;
                // Example: header height 800 and total scroll range 1500; an offset of -300 gives
                // status 0, -900 gives 1, and -1500 gives 2 (fully collapsed).
                if (offset1 < topY || offset1 >= appBarLayout.getTotalScrollRange()) {
                    if (offset1 == appBarLayout.getTotalScrollRange()) {
                        status = 2;
                    } else {
                        status = 0;
                    }
                } else {
                    status = 1;
                }
                int position = getPosition();
                // Repeated callbacks with the same position, status, header height and offset are
                // not sent again.
                if (position == offsetStates[0] && status == offsetStates[1] && topY == offsetStates[2] && offset1 == offsetStates[3]) {
                    return;
                }
                offsetStates[0] = position;
                offsetStates[1] = status;
                offsetStates[2] = topY;
                offsetStates[3] = offset1;
                scrollMgr.dispatchScrollState(position, status, topY, offset1);
                // scrollState keeps the latest status for the on-demand state query in
                // setupScrollListeners.
                if (scrollState == status) {
                    return;
                }
                scrollState = status;
            });
        }

        // Returns false so the coordinator and its children still receive every touch; the
        // listener only watches. Up and cancel recompute header visibility.
        coordinator.setOnTouchListener((v, event) -> {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    scrollMgr.onTouchDown();
                    break;
                case MotionEvent.ACTION_MOVE:
                    scrollMgr.onTouchMove();
                    break;
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_UP:
                    updateHeaderVisibility();
                    break;
                default:
                    break;
            }
            return false;
        });

        smartRefreshLayout.setEnableLoadMore(false);
        // Every refresh, manual or automatic, marks data as loaded before requesting weather and
        // ads and refreshing the forecast card.
        smartRefreshLayout.setOnRefreshListener(refreshLayout -> {
            dataLoaded = true;
            // 刷新天气
            refreshWeather();
            // 刷新广告
            requestAds();
            refreshMainCard();
        });

        rightAdHelper = new RightAdHelper(getView().findViewById(R.id.fl_ad_right));
        // Starts the first load; onResume calls autoRefresh again if no refresh has run yet.
        smartRefreshLayout.autoRefresh();
    }

    private void setupVisibilityListener() {
        // Gets a manager from the service locator and keeps the listener so onDestroyView can
        // remove it.
        visibilityMgr = AppServiceLocator.getInstance().createInstance(VisibilityMgr.class);
        visibilityListener = (curIndex, listener) -> {
            // Ignores updates once the lifecycle is below CREATED, when the fragment is being
            // destroyed.
            if (getLifecycle().getCurrentState().compareTo(Lifecycle.State.CREATED) < 0) {
                return;
            }
            updateForecastAd(curIndex, listener);
        };
        visibilityMgr.addListener(visibilityListener);
    }

    private void updateForecastAd(int curIndex, ForecastListener listener) {
        // The forecast ad block is shown only for index 0 and when config allows ads; for any
        // other index it is hidden.
        if (mLlWeatherForecastLayout == null) {
            return;
        }
        if (curIndex == 0 && AppServiceLocator.getInstance().createInstance(IConfig.class).isAdEnable()) {
            mLlWeatherForecastLayout.setVisibility(View.VISIBLE);
            ForecastAdHelper forecastAdHelper = new ForecastAdHelper(listener);
            forecastAdHelper.bind(forecastAdHelper.createView(mLlWeatherForecastLayout));
        } else {
            mLlWeatherForecastLayout.setVisibility(View.GONE);
        }
    }

    private void reportVisibleTabs() {
        // Logs which section headings are on screen after a scroll. A heading counts as visible
        // when its top y is at or below the status bar plus toolbar height and above the screen
        // height.
        if (null == appBar) {
            return;
        }
        int currTop = appBar.getTop();
        if (currTop == lastTop) {
            return;
        }
        // True when the app bar top grew since onPreScroll, which is passed to analytics with the
        // list.
        boolean hasUpTab = currTop > lastTop;
        lastTop = currTop;

        View view = getView();
        if (null == view) {
            return;
        }

        int[] location = new int[2];
        mTodayTomorrowView.getLocationOnScreen(location);

        Application app = HApplication.getApp();
        int tabViewMinTop = UtilsScreen.getStatusBarHeight(app) + app.getResources().getDimensionPixelSize(R.dimen.tool_bar_height);
        int tabViewMaxBottom = ScreenUtils.getScreenHeight(app);
        List<String> visibleTab = new ArrayList<>();
        if (location[1] >= tabViewMinTop && location[1] < tabViewMaxBottom) {
            visibleTab.add("2_days");
        }

        tv24hours.getLocationOnScreen(location);
        if (location[1] >= tabViewMinTop && location[1] < tabViewMaxBottom) {
            visibleTab.add("24_hours");
        }

        // The later headings are looked up by id and skipped when this layout has none.
        View vgTab = view.findViewById(R.id.tv_15days);
        if (null != vgTab) {
            vgTab.getLocationOnScreen(location);
            if (location[1] >= tabViewMinTop && location[1] < tabViewMaxBottom) {
                visibleTab.add("15_days");
            }
        }

        vgTab = view.findViewById(R.id.tv_life_index);
        if (null != vgTab) {
            vgTab.getLocationOnScreen(location);
            if (location[1] >= tabViewMinTop && location[1] < tabViewMaxBottom) {
                visibleTab.add("life_index");
            }
        }

        vgTab = view.findViewById(R.id.tv_weather_video);
        if (null != vgTab) {
            vgTab.getLocationOnScreen(location);
            if (location[1] >= tabViewMinTop && location[1] < tabViewMaxBottom) {
                visibleTab.add("video");
            }
        }

        AnalyticsMgr.logVisibleTabs(visibleTab, hasUpTab);
    }

    private void setupScrollListeners() {
        // Scroll commands carry a page position; each handler acts only when it matches this page
        // and the app bar is a MainAppBarLayout.
        scrollMgr.addListener(backTopListener = new WeatherPresenter.ScrollListener() {
            @Override
            public void onBackTop(int position) {
                if (position != getPosition()) {
                    return;
                }
                if (appBar == null) {
                    return;
                }
                if (appBar instanceof MainAppBarLayout) {
                    MainAppBarLayout layout = (MainAppBarLayout) appBar;
                    layout.backToTop();
                }
            }

            @Override
            public void onScrollToBaidu(int position) {
                if (position != getPosition()) {
                    return;
                }
                if (appBar == null) {
                    return;
                }
                if (appBar instanceof MainAppBarLayout) {
                    MainAppBarLayout layout = (MainAppBarLayout) appBar;
                    layout.scrollToBaidu();
                }
            }

            // Ads are requested again when config finishes loading, as well as on each refresh.
            @Override
            public void onConfigLoaded() {
                super.onConfigLoaded();
                requestAds();
            }

            @Override
            public void onPreScroll() {
                saveLastTop();
            }

            @Override
            public void onStartScroll() {
                hideRightAd();
            }

            @Override
            public void onStopScroll() {
                updateHeaderVisibility();
            }

        });
        // 按需上报当前的滚动状态
        scrollMgr.registerStateQuery(this, position -> {
            if (headerView == null || appBar == null) {
                return;
            }
            CoordinatorLayout.Behavior behavior = ((CoordinatorLayout.LayoutParams) appBar.getLayoutParams()).getBehavior();
            if (behavior == null) {
                return;
            }
            int total = headerView.getHeight();
            int current = Math.abs(((AppBarLayout.Behavior) behavior).getTopAndBottomOffset());
            scrollMgr.dispatchScrollState(position, scrollState, total, current);
        });
    }

}
