/*
 * Runs the main weather screen. It shows a swipeable pager with one HomeFragment per saved city, a
 * start-side drawer that lists the cities, a title bar, several ad slots and a first-launch
 * location check. init builds everything once and in a fixed order: the WeatherPresenter first,
 * then the title bar, pager, drawer, city listener, ads and location check. The presenter's
 * listener then drives the title and the feed ad's visibility. City events from CityService update
 * the drawer view first, and the pager is then rebuilt from the drawer's city list.
 * currentPageIndex is the shared cursor that title updates, the presenter's area provider and
 * city-code highlighting all read.
 */
package com.weather.app;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import cm.lib.utils.UtilsLog;
import cm.lib.utils.UtilsSize;
import cm.logic.CMLogicFactory;
import cm.logic.core.splash.ISplashMgr;
import cm.scene2.core.CMSceneFactory;
import cm.scene2.core.newsnotification.IScreenNotificationMgr;
import cm.tt.cmmediationchina.CMMediationFactory;
import cm.tt.cmmediationchina.core.im.MediationMgr;
import cm.tt.cmmediationchina.core.im.SimpleMediationMgrListener;
import cm.tt.cmmediationchina.core.in.IMediationConfig;
import cm.tt.cmmediationchina.core.in.IMediationMgr;
import cm.tt.cmmediationchina.core.in.IMediationMgrListener;

import com.baidu.mobads.nativecpu.IBasicCPUData;
import com.quameza.app.main.HomeActivity;
import com.weather.app.bean.Area;
import com.weather.app.bean.LocationBean;
import com.weather.app.bean.PullAlertBean;
import com.weather.app.core.config.intf.IConfig;
import com.weather.app.main.air.AirQualityActivity;
import com.weather.app.main.calendar.CalendarDetailActivity;
import com.weather.app.main.city.CityManagerAddActivity;
import com.weather.app.main.dialog.MainAdDialog;
import com.weather.app.main.home.HomeFragment;
import com.weather.app.main.location.LocationActivity;
import com.weather.app.main.setting.SettingActivity;
import com.weather.app.main.share.ShareActivity;
import com.weather.app.utils.ToastUtils;
import com.weather.app.view.DrawerChildLayout;
import com.weather.app.view.HomeAnimLayout;
import com.weather.app.view.ICityMgrView;
import com.weather.app.view.MainTitleBar;
import com.weather.app.view.MainViewPager;

import f.t.a.n.AppServiceLocator;
import lib.weather.core.logic.PageAdStore;
import app.weather.city.CityService;
import app.scene.ConfigPreloader;
import app.weather.main.logic.pull.PullManager;
import lib.weather.core.logic.store.CityDeleter;
import lib.weather.core.logic.weather.TitleStyleHelper;
import lib.weather.core.logic.weather.WeatherPresenter;
import lib.weather.core.logic.location.LocationCallback;
import lib.weather.core.logic.location.LocationService;
import lib.weather.core.stat.AnalyticsMgr;
import lib.weather.core.stat.EventTracker;
import lib.weather.core.stat.LogHelper;
import f.t.a.p.d.BaseActivity;
import app.tools.PermissionUtils;
import lib.weather.core.utils.StatusBarUtils;
import lib.weather.core.utils.ViewUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class MainActivity extends BaseActivity {

    /**
     * Holds the floating icon ad; its wrapper flRightIcon is made visible only after showAdView
     * reports success for "view_ad_icon_main".
     */
    @BindView(R.id.flAdContainer)
    public FrameLayout containerRight;

    @BindView(R.id.iconCloseAdRight)
    public ImageView ivCloseAdRight;

    @BindView(R.id.flRightIcon)
    public FrameLayout flRightIcon;

    /**
     * Holds the feed ad. It is visible only while adVisible is true and the container already has
     * a child view.
     */
    @BindView(R.id.adContainer)
    public FrameLayout adContainer;

    /**
     * Static, so every instance shares it; it is rewritten from the "skip_to_air" extra on every
     * init and every onNewIntent.
     */
    public static boolean skipToAir;

    @BindView(R.id.main_title_bar)
    public MainTitleBar mainTitleBar;

    @BindView(R.id.view_pager)
    public MainViewPager viewPager;

    @BindView(R.id.fl_drawer_child)
    public DrawerChildLayout drawerChildLayout;

    @BindView(R.id.drawer_layout)
    public DrawerLayout drawerLayout;

    /**
     * Starts at -1 until the drawer reports its first slide; the drawer state listener then
     * compares it with exactly 0 (closed) and 1 (fully open).
     */
    public float drawerSlideOffset = -1;        // 抽屉打开的偏移值

    public ICityMgrView cityMgrView;                // 左侧抽屉页

    public WeatherPresenter weatherPresenter;                // 数据加载器
    public WeatherPresenter.WeatherListener weatherListener;        // 数据加载器监听器

    public CityPagerAdapter pagerAdapter;            // 城市列表页适配器
    public CityService locationMgr;                // 数据加载器
    public CityService.CityListener locationListener;            // 数据加载器监听器
    @BindView(R.id.home_anim_layout)
    public HomeAnimLayout homeAnimLayout;

    /**
     * Written only by onPageSelected. It is read by getCurrentArea (and therefore by the
     * presenter's area provider), by updateWeatherInfo and by the title-status callback.
     */
    public int currentPageIndex = 0;                // 当前页索引
    /**
     * Lets the drawer listener pause the presenter's animation only once per opening, instead of
     * on every state change while the drawer moves.
     */
    public boolean animPaused;                    // 动画是否已暂停
    /**
     * Time in milliseconds of the last back press that showed the exit toast; onBackPressed uses
     * it to detect a second press within 2000 ms.
     */
    public long lastBackPressTime;                // 上次按回退键的时间

    public IMediationMgr mediationMgr;

    public MainAdDialog mainAdDialog;

    /**
     * True only on the first read of the preference under locationDialogKey, because
     * setupLocationDialog writes false right after reading it. onLocationSuccess clears it.
     */
    public boolean locating;

    /**
     * activity是否已处于resume状态，可以显示弹窗等操作
     * pause -》 false
     * resume -》 true
     */
    public boolean resumed;

    public LocationService locationService;

    public static final String locationDialogKey = "show_location_dialog";

    // 广告容器是否可见
    public boolean adVisible;

    /**
     * Static one-shot flag: onResume shows the main ad dialog when it is set and then clears it.
     */
    public static boolean showAdDialogOnResume;

    public IMediationMgrListener mediationListener;
    /**
     * Set by the impression callback when "page_main_show" or "view_main_show" is displayed;
     * canShowInterstitial returns its inverse.
     */
    public boolean interstitialShown = false;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_main;
    }

    @Override
    public void init() {
        // Makes the status bar translucent so the title bar can draw under it; style 0 is only the
        // starting value, because title-status callbacks later pass the current page to
        // setStatusBarStyle.
        StatusBarUtils.setTranslucent(this);
        setStatusBarStyle(0);

        //点击广告关闭按钮, 关闭右侧广告按钮及广告容器
        ivCloseAdRight.setOnClickListener(v -> flRightIcon.setVisibility(View.GONE));
        PermissionUtils.requestPermissions(this, 1);
        AnalyticsMgr.trackMainShow();

        skipToAir = getIntent().getBooleanExtra("skip_to_air", false);

        // The presenter must exist before setupPager, which calls setCurrentPage(0) on it, and
        // before any listener that reads the weatherPresenter field.
        weatherPresenter = AppServiceLocator.getInstance().createInstance(WeatherPresenter.class);

        // The title bar gets the pager before the pager has an adapter. setupDrawer must run
        // before setupLocationListener, since every city callback dereferences cityMgrView.
        setupTitleBar();
        setupPager();
        setupDrawer();
        setupLocationListener();
        setupMediation();
        setupLocationDialog();


        IConfig config = AppServiceLocator.getInstance().createInstance(IConfig.class);
        config.isSplashEnable();

        // The presenter asks this provider for the area on screen; it yields null until the
        // adapter holds an area at currentPageIndex.
        weatherPresenter.setAreaProvider(this::getCurrentArea);
        weatherPresenter.addListener(weatherListener = new WeatherPresenter.WeatherListener() {
            @Override
            public void onChangeTitleStatus(int statusBarHeight,
                                            int uiMode,
                                            int selected,
                                            int percent) {
                // 更新标题栏
                if (mainTitleBar != null && statusBarHeight == MainActivity.getPageIndex(MainActivity.this)) {
                    mainTitleBar.post(() -> {
                        if (mainTitleBar == null) {
                            return;
                        }
                        mainTitleBar.updateTitle(MainActivity.getSelectedArea(MainActivity.this), uiMode, selected, percent);
                    });
                }

                // 通过 uiMode 判断是否需要显示广告
                boolean isAdVisible = TitleStyleHelper.shouldShowAd(uiMode);
                // Returning early when the flag is unchanged means container visibility and
                // display hints change only on a real transition.
                if (isAdVisible == MainActivity.isAdVisible(MainActivity.this)) {
                    return;
                }

                UtilsLog.logD(MainActivity.class.getSimpleName(), "" + isAdVisible);


                MainActivity.setAdVisible(MainActivity.this, isAdVisible);
                int isParentVisible = MainActivity.isAdVisible(MainActivity.this) ? View.VISIBLE : View.GONE;
                // Example: the flag turns true before the feed ad has loaded, so the child count
                // is 0 and the container stays GONE; the feed load callback later checks the same
                // flag and shows it.
                int parentNewState = adContainer.getChildCount() == 0 ? View.GONE : isParentVisible;

                ViewUtils.setVisibility(adContainer, parentNewState);
                // Passes the new visibility down to the ad views inside the container as a display
                // hint.
                adContainer.dispatchDisplayHint(parentNewState);
            }

            @Override
            public void onUpdateAnim() {
                super.onUpdateAnim();
                // Refreshes the address in the title whenever the presenter asks for an animation
                // update.
                MainActivity.refreshTitle(MainActivity.this);
            }
        });

        // Runs last, so pull scenes can scroll the pager and open pages only after the pager,
        // drawer and city service are wired.
        handleIntentScene();
    }

    /**
     * True until an impression of "page_main_show" or "view_main_show" has been reported by the
     * mediation listener.
     */
    public boolean canShowInterstitial() {
        return !interstitialShown;
    }

    @Override
    public void onBackPressed() {
        // Back presses are consumed in this order: close an open drawer, then scroll the title bar
        // back to the top, and only then use the double-press exit.
        if (drawerLayout != null && drawerLayout.isDrawerOpen(Gravity.START)) {
            drawerLayout.closeDrawer(Gravity.START);
            return;
        }

        if (mainTitleBar.canGoTop()) {
            mainTitleBar.backToTop();
            return;
        }

        // Example: a press 2500 ms after the previous toast shows the toast again and resets the
        // timer; a press 1500 ms after it shows the exit interstitial and finishes.
        if (System.currentTimeMillis() - lastBackPressTime > 2000) {
            cm.logic.utils.ToastUtils.show(getString(R.string.next_to_exit));
            lastBackPressTime = System.currentTimeMillis();

            AnalyticsMgr.trackBackPressed();
        } else {
            // "interstitial_exit" is requested in setupMediation when the screen is created, so it
            // may already be loaded by the time of exit.
            mediationMgr.showAdPage(this, "interstitial_exit", "main");
            super.onBackPressed();
        }
    }

    @Override
    public void onDestroy() {
        // Unregisters every listener that was added in init, so the presenter and the services
        // stop calling into this destroyed activity.
        if (weatherPresenter != null) {
            weatherPresenter.removeListener(weatherListener);
        }
        if (locationMgr != null) {
            locationMgr.removeListener(locationListener);
        }
        if (locationService != null) {
            locationService.destroy();
            locationService.removeListener(locationCallback);
        }

        if (weatherPresenter != null) {
            // The area provider is a method reference bound to this activity, so it is cleared as
            // well.
            weatherPresenter.setAreaProvider(null);
        }

        // Fetched from the factory with the MediationMgr implementation class, independently of
        // the mediationMgr field; the five banner and icon slot keys are released and the
        // impression listener is removed.
        IMediationMgr mgr = CMMediationFactory.getInstance().createInstance(IMediationMgr.class, MediationMgr.class);
        mgr.releaseAd("view_main_banner1");
        mgr.releaseAd("view_main_banner2");
        mgr.releaseAd("view_main_banner3");
        mgr.releaseAd("view_main_icon1");
        mgr.releaseAd("view_main_icon2");

        mgr.removeListener(mediationListener);
        if (mainAdDialog != null) {
            mainAdDialog.release();
        }

        super.onDestroy();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent makes every later getIntent call see the new extras,
        // including the ones in handleIntentScene.
        setIntent(intent);
        skipToAir = getIntent().getBooleanExtra("skip_to_air", false);

        if (getIntent().getBooleanExtra("skip_to_home", false)) {
            if (drawerLayout != null && drawerLayout.isDrawerOpen(Gravity.START)) {
                drawerLayout.closeDrawers();
            }
        }

        if (getIntent().getBooleanExtra("skip_to_loc", false)) {
            // Jumps to the first city page and closes the drawer, but only when the adapter has at
            // least one page.
            if (viewPager != null && pagerAdapter.getCount() > 0) {
                viewPager.setCurrentItem(0);
                closeDrawerIfOpen();
            }
        }
        handleIntentScene();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Cleared before the animation pauses; the city listener reads this flag to decide whether
        // closing the drawer after a location fix is allowed.
        resumed = false;

        if (weatherPresenter != null) {
            weatherPresenter.pauseAnim();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        IConfig config = AppServiceLocator.getInstance().createInstance(IConfig.class);
        // The splash manager is re-enabled on every resume while the weather config is enabled; it
        // is never disabled here.
        if (config.isWeatherEnable()) {
            CMLogicFactory.getInstance().createInstance(ISplashMgr.class).setEnable(true);
        }

        resumed = true;

        if (weatherPresenter != null) {
            weatherPresenter.resumeAnim();
        }

        // The flag is cleared after the dialog call, so the dialog path runs once per request from
        // other code.
        if (showAdDialogOnResume) {
            showMainAdDialog();
            showAdDialogOnResume = false;
        }

        registerConfigListener();
    }

    public ConfigPreloader.ConfigReadyListener configLoadedListener;

    /**
     * 在配置加载完毕时刷新UI
     */
    private void registerConfigListener() {
        // The listener is created once and the same instance is handed to ensureConfigLoaded on
        // every resume. It notifies every presenter listener through onConfigLoaded.
        if (configLoadedListener == null) {
            configLoadedListener = () -> AppServiceLocator
                    .getInstance()
                    .createInstance(WeatherPresenter.class)
                    .notifyListener(WeatherPresenter.WeatherListener::onConfigLoaded);
        }
        ConfigPreloader.getInstance().ensureConfigLoaded(configLoadedListener);
    }

    public void updateWeatherInfo(int weatherCode, String weatherDesc, int statusBarHeight) {
        // The third argument is compared with currentPageIndex, so weather info from pages that
        // are not on screen is dropped.
        if (currentPageIndex == statusBarHeight) {
            if (mainTitleBar != null) {
                mainTitleBar.updateWeatherInfo(weatherCode, weatherDesc);
            }
        }
    }

    /**
     * Takes the data bean held by the screen notification manager and calls handleClick on it with
     * a new, unattached layout as the clicked view; nothing happens when there is no bean.
     */
    private void openBaiduAd() {
        IScreenNotificationMgr screenNotificationMgr = CMSceneFactory.getInstance().createInstance
                (IScreenNotificationMgr.class);
        IBasicCPUData data = screenNotificationMgr.getDataBean();
        if (data != null) {
            data.handleClick(new RelativeLayout(this));
        }
    }

    /**
     * Highlights the city at the given pager index in the drawer; indexes past the end of the
     * adapter list are ignored.
     */
    private void updateCurrentCityCode(int statusBarHeight) {
        List<Area> cityList = pagerAdapter.getCities();
        if (cityList.size() > statusBarHeight) {
            cityMgrView.setCurrentCityCode(cityList.get(statusBarHeight).getCode());
        }
    }

    /**
     * Creates one HomeFragment per Area. The list it holds is the one it was given, so changes to
     * that list show up after notifyDataSetChanged.
     */
    public class CityPagerAdapter extends FragmentStatePagerAdapter {
        public List<Area> areas;

        public CityPagerAdapter(@NonNull FragmentManager fm) {
            // With this behaviour only the fragment on screen reaches RESUMED; the other pages are
            // kept at STARTED.
            super(fm, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
            areas = new ArrayList<>();
        }

        public CityPagerAdapter(@NonNull FragmentManager fm, List<Area> areas) {
            super(fm, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
            // Keeps the caller's list reference, replacing null with an empty list, so getCount is
            // 0 rather than failing.
            this.areas = areas == null ? new ArrayList<>() : areas;
        }

        /**
         * Appends to the held list and notifies the pager; used by applyCityChangeTo when a city
         * is added.
         */
        private void addArea(Area area) {
            if (areas != null) {
                areas.add(area);
                notifyDataSetChanged();
            }
        }

        private List<Area> getCities() {
            return areas;
        }

        /**
         * Returns null instead of throwing when the position is past the end, which lets
         * getCurrentArea return null on an empty pager.
         */
        private Area getArea(int position) {
            if (areas == null || areas.size() <= position) {
                return null;
            }
            return areas.get(position);
        }

        @Override
        public int getCount() {
            return areas == null ? 0 : areas.size();
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            // Each fragment receives its index and its Area.
            return HomeFragment.newInstance(position, areas.get(position));
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            // The district name comes from CityService; positions past the end get an empty title.
            return areas == null || areas.size() <= position ? "" : locationMgr.getDistrictName(areas.get(position));
        }
    }

    /**
     * Pages outside 0..count-1 are ignored, including the -1 that indexOf returns when a city is
     * missing from the list.
     */
    private void scrollToPage(int page) {
        if (page >= 0 && page < pagerAdapter.getCount()) {
            if (viewPager != null) {
                viewPager.setCurrentItem(page);
            }
        }
    }

    private void closeDrawerIfOpen() {
        if (drawerLayout != null && drawerLayout.isDrawerOpen(Gravity.START)) {
            drawerLayout.closeDrawer(Gravity.START);
        }
    }

    /**
     * Drives the home animation from the current area's weather; an empty string is passed when no
     * area is on screen.
     */
    private void refreshHomeAnim() {
        if (homeAnimLayout == null) {
            return;
        }
        Area area = getCurrentArea();
        homeAnimLayout.updateAnim(area == null ? "" : area.getWeather());
    }

    /**
     * Handles two independent sources: the pending pull held by PullManager, then the extras of
     * the current intent.
     */
    private void handleIntentScene() {
        PullManager pullManager = AppServiceLocator.getInstance().createInstance(PullManager.class);
        // The callback returns true for the calendar scene, for an air-quality alert and for the
        // share scene, and false for every other scene.
        pullManager.handlePendingPull(pullBean -> {
            String curScene = pullBean.getScene();
            // Every recognised pull scene first scrolls the pager to the default city, so the main
            // screen sits on that city behind any page opened next.
            scrollToScene(curScene);

            if ("pull_calendar".equals(curScene)) {
                CalendarDetailActivity.start(this, System.currentTimeMillis());
                return true;
            } else if (pullBean.getData() instanceof PullAlertBean) {
                if ("pull_aqi".equals(((PullAlertBean) pullBean.getData()).getScene())) {
                    PullAlertBean alertBean = (PullAlertBean) pullBean.getData();
                    CityService cityService = AppServiceLocator.getInstance().createInstance(CityService.class);
                    Area defaultCity = cityService.getDefaultCity();

                    if (defaultCity == null) {
                        defaultCity = getCurrentArea();
                    }

                    AirQualityActivity.start(this, alertBean.getAirQualityBean(), defaultCity,
                            alertBean.getApiServerTime());
                    return true;
                }

            }

            // Returns true even when there is no default city and nothing is shared.
            if (TextUtils.equals("pull_share", curScene)) {
                CityService cityService = AppServiceLocator.getInstance().createInstance(CityService.class);
                Area defaultCity = cityService.getDefaultCity();

                if (defaultCity != null) {
                    openDataShare(defaultCity);
                }
                return true;
            }
            return false;
        });

        Intent intent = getIntent();
        if (intent != null) {
            String scene = intent.getStringExtra("intent_extra_scene");
            // Scenes listed by getHomeScenes are forwarded to HomeActivity, along with the scene
            // and the "splash_from" extra.
            if (getHomeScenes().contains(scene)) {
                Intent intent1 = new Intent(this, HomeActivity.class);
                intent1.putExtra("intent_extra_scene", scene);
                intent1.putExtra("splash_from", intent.getStringExtra("splash_from"));
                startActivity(intent1);
            }
            if (TextUtils.equals(scene, "pull_baidu")) {
                openBaiduAd();
            }

            // "TO_SETTING" opens settings in addition to any scene handling above.
            if (intent.getBooleanExtra("TO_SETTING", false)) {
                SettingActivity.start(this);
            }
        }
    }

    /**
     * Builds a new list of 14 scenes on every call: seven "page_" keys and the seven matching
     * "pull_" keys.
     */
    private List<String> getHomeScenes() {
        List<String> scenes = new ArrayList<>();
        scenes.add("page_boost");
        scenes.add("page_battery");
        scenes.add("page_clean");
        scenes.add("page_network");
        scenes.add("page_cool");
        scenes.add("page_install");
        scenes.add("page_uninstall");

        scenes.add("pull_boost");
        scenes.add("pull_battery");
        scenes.add("pull_clean");
        scenes.add("pull_network");
        scenes.add("pull_cool");
        scenes.add("pull_install");
        scenes.add("pull_uninstall");
        return scenes;
    }

    /**
     * Only these eight pull scenes move the pager. The page index is the default city's position
     * in CityService's list, which assumes that list is ordered like the pager's.
     */
    private void scrollToScene(String scene) {
        if (TextUtils.equals(scene, "pull_today")
                || TextUtils.equals(scene, "pull_tomorrow")
                || TextUtils.equals(scene, "pull_aqi")
                || TextUtils.equals(scene, "pull_calendar")
                || TextUtils.equals(scene, "pull_index")
                || TextUtils.equals(scene, "pull_news")
                || TextUtils.equals(scene, "pull_share")
                || TextUtils.equals(scene, "pull_warning")) {
            CityService cityService = AppServiceLocator
                    .getInstance()
                    .createInstance(CityService.class);
            Area defaultArea = cityService.getDefaultCity();
            List<Area> cityList = cityService.getCityList();
            if (defaultArea != null && cityList != null && cityList.size() > 0) {
                int page = cityList.indexOf(defaultArea);
                scrollToPage(page);
            }
        }
    }

    /**
     * Shows nothing unless notifications are enabled. The page ad and the dialog are each guarded
     * by their own flag in PageAdStore.
     */
    private void showMainAdDialog() {
        IConfig config = AppServiceLocator.getInstance().createInstance(IConfig.class);
        PageAdStore store = PageAdStore.getInstance();

        if (config.isNotifyEnable()) {
            IMediationMgr adMgr =
                    CMMediationFactory.getInstance().createInstance(IMediationMgr.class);
            // Marked as shown right after showAdPage is called, whether or not an ad was actually
            // displayed.
            if (!store.isMainPageShown()) {
                adMgr.showAdPage(this, "page_main_show", "main");
                store.setMainPageShown(true);
            }

            // A new dialog is built and starts loading on every call while the store says no
            // dialog has been shown yet; it is displayed only if MainAdDialog.canShow allows it.
            if (!store.isDialogShown()) {
                mainAdDialog = new MainAdDialog(this);
                mainAdDialog.loadAd();

                if (MainAdDialog.canShow()) {
                    mainAdDialog.show();
                }
            }
        }
    }

    /**
     * The static helpers from here to setInterstitialShown each read or write one field or forward
     * one call. The anonymous listeners call them with MainActivity.this.
     */
    private static final WeatherPresenter getWeatherPresenter(MainActivity activity) {
        return activity.weatherPresenter;
    }

    private static final boolean isAnimPaused(MainActivity activity) {
        return activity.animPaused;
    }

    private static final boolean setAnimPaused(MainActivity activity, boolean animPaused) {
        activity.animPaused = animPaused;
        return animPaused;
    }

    private static final void updateCityTitle(MainActivity activity, int statusBarHeight) {
        activity.updateCurrentCityCode(statusBarHeight);
    }

    private static final ICityMgrView getCityMgrView(MainActivity activity) {
        return activity.cityMgrView;
    }

    private static final void onTitleStatusChanged(MainActivity activity, int statusBarHeight) {
        activity.setStatusBarStyle(statusBarHeight);
    }

    private static final void shareArea(MainActivity activity, Area area) {
        activity.openDataShare(area);
    }

    private static final void closeDrawerFrom(MainActivity activity) {
        activity.closeDrawerIfOpen();
    }

    private static final int getPageIndex(MainActivity activity) {
        return activity.currentPageIndex;
    }

    private static final int setPageIndex(MainActivity activity, int currentPageIndex) {
        activity.currentPageIndex = currentPageIndex;
        return currentPageIndex;
    }

    private static final boolean isPendingResume(MainActivity activity) {
        return activity.resumed;
    }

    private static final boolean isAdVisible(MainActivity activity) {
        return activity.adVisible;
    }

    private static final boolean setAdVisible(MainActivity activity, boolean adVisible) {
        activity.adVisible = adVisible;
        return adVisible;
    }

    private static final void setCitiesFrom(MainActivity activity, List<Area> cities) {
        activity.setCityList(cities);
    }

    private static final CityService getLocationMgr(MainActivity activity) {
        return activity.locationMgr;
    }

    private static final Area getSelectedArea(MainActivity activity) {
        return activity.getCurrentArea();
    }

    private static final void applyCityChange(MainActivity activity,
                                              List<Area> areas,
                                              Area selectedArea) {
        activity.applyCityChangeTo(areas, selectedArea);
    }

    private static final void scrollToAreaIn(MainActivity activity,
                                             List<Area> areas,
                                             Area selectedArea) {
        activity.scrollToArea(areas, selectedArea);
    }

    private static final void openActivity(MainActivity activity, Class<?> target) {
        activity.openPage(target);
    }

    private static final IMediationMgr getMediationMgrOf(MainActivity activity) {
        return activity.mediationMgr;
    }

    private static final void scrollToPageOf(MainActivity activity, int page) {
        activity.scrollToPage(page);
    }

    private static final boolean isLocating(MainActivity activity) {
        return activity.locating;
    }

    private static final void finishLocating(MainActivity activity) {
        activity.onLocationSuccess();
    }

    private static final void startLocationFlow(MainActivity activity) {
        activity.waitForResumeThenLocate();
    }

    private static final LocationService getLocationService(MainActivity activity) {
        return activity.locationService;
    }

    private static final String getMainClassName(MainActivity activity) {
        return activity.getActivityName();
    }

    private static final void refreshHomeAnim(MainActivity activity) {
        activity.refreshHomeAnim();
    }

    private static final void refreshTitle(MainActivity activity) {
        activity.refreshTitleAddress();
    }

    private static final float getDrawerSlideOffset(MainActivity activity) {
        return activity.drawerSlideOffset;
    }

    private static final float setDrawerSlideOffset(MainActivity activity, float offset) {
        activity.drawerSlideOffset = offset;
        return offset;
    }

    private static final boolean setInterstitialShown(MainActivity activity, boolean shown) {
        activity.interstitialShown = shown;
        return shown;
    }

    private String getActivityName() {
        return MainActivity.class.getName();
    }

    /**
     * Ends the first-launch location state: shows the success toast and makes the title bar
     * visible again after setupLocationDialog hid it.
     */
    private void onLocationSuccess() {
        locating = false;
        ToastUtils.showToast(this, getString(R.string.location_success), false);
        mainTitleBar.setVisibility(View.VISIBLE);
    }

    /**
     * Does nothing until the pager and its adapter exist; the area must be supplied by the caller.
     */
    private void openDataShare(Area area) {
        if (viewPager == null || pagerAdapter == null) {
            return;
        }
        ShareActivity.start(this, area);
    }

    /**
     * Clamps the current page to the new count. Example: page 4 with 3 areas becomes page 2, and
     * any page with 0 areas becomes page 0. It then refreshes the address, the indicator count and
     * the drawer highlight.
     */
    private void refreshTabs(List<Area> areas) {
        int currentItem = viewPager.getCurrentItem();
        int requestTotal = areas == null ? 0 : areas.size();

        if (currentItem >= requestTotal) {
            currentItem = requestTotal == 0 ? 0 : requestTotal - 1;
        }

        viewPager.setCurrentItem(currentItem);
        refreshTitleAddress();
        mainTitleBar.updateIndicatorCount(requestTotal);
        updateCurrentCityCode(currentItem);
    }

    /**
     * Matches by code rather than by object identity and scrolls to the first match; when nothing
     * matches, the page stays where it is.
     */
    private void scrollToArea(List<Area> areas, Area selectedArea) {
        for (int index = 0; index < areas.size(); index++) {
            if (areas.get(index).getCode() == selectedArea.getCode()) {
                scrollToPage(index);
                break;
            }
        }
    }

    /**
     * Opens the location page with request code 1 right away if the activity is resumed. Otherwise
     * it waits for the next ON_RESUME.
     */
    private void waitForResumeThenLocate() {
        Lifecycle lifecycle = getLifecycle();
        if (Lifecycle.State.RESUMED.equals(lifecycle.getCurrentState())) {
            LocationActivity.start(this, 1);
            return;
        }

        // The observer removes itself after its first ON_RESUME, so the location page opens once
        // per call.
        lifecycle.addObserver(new LifecycleEventObserver() {
            @Override
            public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
                if (event.equals(Lifecycle.Event.ON_RESUME)) {
                    LocationActivity.start(MainActivity.this, 1);
                    lifecycle.removeObserver(this);
                }
            }
        });
    }

    private void refreshTitleAddress() {
        if (mainTitleBar != null) {
            mainTitleBar.updateAddress();
        }
    }

    /**
     * Null before the adapter exists or when currentPageIndex is past the end of its list.
     */
    private Area getCurrentArea() {
        return pagerAdapter == null ? null : pagerAdapter.getArea(currentPageIndex);
    }


    /**
     * Returns without changes when the adapter already holds an equal list. Otherwise it appends
     * only the selected area, not the whole incoming list, then refreshes the tabs.
     */
    private void applyCityChangeTo(List<Area> areas, Area selectedArea) {
        if (viewPager == null) {
            return;
        }

        if (pagerAdapter != null) {
            if (pagerAdapter.getCities().equals(areas)) {
                return;
            }
            pagerAdapter.addArea(selectedArea);
        }
        refreshTabs(areas);
        if (viewPager != null && pagerAdapter != null) {
            // Setting the offscreen limit to the page count keeps every city fragment alive, so
            // swiping does not recreate pages.
            viewPager.setOffscreenPageLimit(pagerAdapter.getCount());
        }
    }


    /**
     * Replaces the adapter whenever the city list differs from the adapter's list, then tries to
     * keep the previously shown page.
     */
    private void setCityList(List<Area> areas) {
        if (viewPager == null) {
            return;
        }

        if (pagerAdapter != null && pagerAdapter.getCities().equals(areas)) {
            return;
        }

        int currentItem = viewPager.getCurrentItem();
        // The new adapter holds the given list itself, so later changes the caller makes to that
        // list show up in the pager.
        pagerAdapter = new CityPagerAdapter(getSupportFragmentManager(), areas);
        viewPager.setAdapter(pagerAdapter);

        // Example: page 3 is shown and the list shrinks to 2 cities, so the index drops to 1;
        // refreshTabs then clamps it again against the list size.
        if (currentItem >= pagerAdapter.getCount()) {
            currentItem = pagerAdapter.getCount() - 1;
        }

        viewPager.setCurrentItem(currentItem);
        refreshTabs(areas);
    }

    /**
     * The title bar gets the pager here; its click callbacks open the home page, the drawer and
     * sharing, and change the status bar style.
     */
    private void setupTitleBar() {
        mainTitleBar.setViewPager(viewPager);
        mainTitleBar.setMainTitleBarClickListener(new MainTitleBar.MainTitleBarClickListener() {
            @Override
            public void onCleanClick() {
                AnalyticsMgr.trackCleanClick();
                openActivity(MainActivity.this, HomeActivity.class);
            }

            @Override
            public void onGameClick() {
            }

            @Override
            public void onStartClick() {
                super.onStartClick();
                // 打开左侧抽屉页
                if (drawerLayout != null) {
                    drawerLayout.openDrawer(Gravity.START);
                }
            }

            @Override
            public void onShareClick() {
                super.onShareClick();
                Area currentArea = MainActivity.getSelectedArea(MainActivity.this);
                if (currentArea == null) {
                    return;
                }
                MainActivity.shareArea(MainActivity.this, currentArea);
            }

            @Override
            public void onTitleStatusChange(int statusBarHeight, int currentPage) {
                // The second argument, currentPage, is passed as the status bar style; the first
                // argument is ignored.
                MainActivity.onTitleStatusChanged(MainActivity.this, currentPage);
            }

            @Override
            public void onUpdateAnim() {
                super.onUpdateAnim();
                refreshHomeAnim(MainActivity.this);
            }

            @Override
            public void onHideLoading() {
                super.onHideLoading();
            }
        });
    }

    /**
     * The presenter is told that page 0 is current before the adapter is attached, which matches
     * the initial currentPageIndex of 0.
     */
    private void setupPager() {
        pagerAdapter = new CityPagerAdapter(getSupportFragmentManager());
        weatherPresenter.setCurrentPage(0);

        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
                // The weather animation pauses while a swipe is being dragged or is settling and
                // resumes once the pager is idle.
                switch (state) {
                    case ViewPager.SCROLL_STATE_DRAGGING:
                    case ViewPager.SCROLL_STATE_SETTLING:
                        if (getWeatherPresenter(MainActivity.this) != null) {
                            getWeatherPresenter(MainActivity.this).pauseAnim();
                        }

                        break;

                    case ViewPager.SCROLL_STATE_IDLE:
                        if (getWeatherPresenter(MainActivity.this) != null) {
                            getWeatherPresenter(MainActivity.this).resumeAnim();
                        }
                        break;
                }
            }

            @Override
            public void onPageSelected(int position) {
                // Re-selecting the current page is ignored, so the presenter and title are updated
                // only on a real page change.
                if (position == getPageIndex(MainActivity.this)) {
                    return;
                }
                MainActivity.setPageIndex(MainActivity.this, position);

                if (getWeatherPresenter(MainActivity.this) != null) {
                    getWeatherPresenter(MainActivity.this).onPageChanged(position);
                }

                MainActivity.refreshTitle(MainActivity.this);
                MainActivity.updateCityTitle(MainActivity.this, position);
                // Calls the presenter without the null check used just above; the presenter is
                // created in init before this listener exists.
                getWeatherPresenter(MainActivity.this).setCurrentPage(position);
            }
        });

        viewPager.setAdapter(pagerAdapter);
        // Enables swiping on the custom pager; the adapter is attached only after the listener, so
        // the first selection is seen.
        viewPager.setSlid(true);
    }

    /**
     * The drawer child layout doubles as the city manager view, so cityMgrView is valid as soon as
     * this method has run.
     */
    private void setupDrawer() {
        cityMgrView = drawerChildLayout;
        drawerLayout.addDrawerListener(new DrawerLayout.SimpleDrawerListener() {
            @Override
            public void onDrawerOpened(View drawerView) {
                EventTracker.trackDrawerOpened();
            }

            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {
                // DrawerLayout reports offsets from 0 (closed) to 1 (fully open); the last
                // reported value is kept for the state check below.
                MainActivity.setDrawerSlideOffset(MainActivity.this, slideOffset);
            }

            @Override
            public void onDrawerStateChanged(int newState) {
                // 抽屉完全关闭时恢复动画，其余状态暂停动画
                if (newState == DrawerLayout.STATE_IDLE
                        && MainActivity.getDrawerSlideOffset(MainActivity.this) == 0) {
                    MainActivity.setAnimPaused(MainActivity.this, false);
                    if (getWeatherPresenter(MainActivity.this) != null) {
                        getWeatherPresenter(MainActivity.this).resumeAnim();
                    }
                    UtilsLog.logD("treasure_ct", "resumeAnim");
                }

                // Example: when the drawer settles open, the state is idle with offset 1, so the
                // animation pauses; while it is dragging, the state is not idle, so it pauses too.
                // Settling closed with offset 0 resumes it above. An idle state before any slide
                // has offset -1 and matches neither case.
                boolean isDisable = (newState == DrawerLayout.STATE_IDLE
                        && MainActivity.getDrawerSlideOffset(MainActivity.this) == 1) || newState != DrawerLayout.STATE_IDLE;

                if (isDisable) {
                    if (!MainActivity.isAnimPaused(MainActivity.this)) {
                        MainActivity.setAnimPaused(MainActivity.this, true);
                        if (getWeatherPresenter(MainActivity.this) != null) {
                            getWeatherPresenter(MainActivity.this).pauseAnim();
                        }
                        UtilsLog.logD("treasure_ct", "pauseAnim");
                    }
                }
            }
        });
        // Tapping a city closes the drawer and jumps to that city's page; the position is used
        // directly as the pager index.
        cityMgrView.setListener(new ICityMgrView.Listener() {
            @Override
            public void onCityItemClick(int position, View view) {
                MainActivity.closeDrawerFrom(MainActivity.this);
                MainActivity.scrollToPageOf(MainActivity.this, position);
            }

            @Override
            public void onCloseDrawer() {
                MainActivity.closeDrawerFrom(MainActivity.this);
            }

            @Override
            public void onGoNextPage() {
                SettingActivity.start(MainActivity.this);
            }

            @Override
            public void onGoCityAddPage() {
                CityManagerAddActivity.start(MainActivity.this);
            }
        });
    }

    /**
     * Keeps the manager in a field for the exit interstitial and registers one impression
     * listener, which onDestroy removes.
     */
    private void setupMediation() {
        mediationMgr = CMMediationFactory.getInstance().createInstance(IMediationMgr.class);

        mediationListener = new SimpleMediationMgrListener() {
            @Override
            public void onAdImpression(@NonNull IMediationConfig config, Object adObject) {
                super.onAdImpression(config, adObject);

                String adKey = config.getAdKey();
                // Either of these impressions marks an interstitial as shown.
                if (TextUtils.equals("page_main_show", adKey)) {
                    setInterstitialShown(MainActivity.this, true);
                }

                if (TextUtils.equals("view_main_show", adKey)) {
                    setInterstitialShown(MainActivity.this, true);
                }


                // After each "view_main_show" impression a new one is requested at the same width,
                // so the next display has an ad ready.
                if (TextUtils.equals("view_main_show", config.getAdKey())) {
                    float percent = 0.9f;
                    int screenWidth = UtilsSize.getScreenWidth(MainActivity.this);
                    int mWidth = UtilsSize.pxToDp(MainActivity.this, screenWidth * percent);
                    getMediationMgrOf(MainActivity.this).requestAdAsync("view_main_show", "impression", mWidth, 0);
                }
            }
        };
        mediationMgr.addListener(mediationListener);
        // All slots are requested when the screen is created; only the feed slot and the icon slot
        // are attached to views in this method.
        mediationMgr.requestAdAsync("interstitial_exit", "main_create");
        mediationMgr.requestAdAsync("fullscreen_bxm", "main_create");
        // The width is 90% of the screen width, converted to dp. Example: a 1080 px screen gives
        // 972 px before the conversion.
        float percent = 0.9f;
        int screenWidth = UtilsSize.getScreenWidth(this);
        int mWidth = UtilsSize.pxToDp(this, screenWidth * percent);
        mediationMgr.requestAdAsync("view_main_show", "main_create", mWidth, 0);
        mediationMgr.requestAdAsync("fullscreen_secondpage", "main_create");
        mediationMgr.requestAdAsync("page_main_show", "main_create");
        mediationMgr.requestAdAsync("view_ad_main_feed", "main_create");
        mediationMgr.requestAdAsync("view_ad_icon_main", "main_create");

        // 主页信息流广告
        Bundle bundle = new Bundle();
        bundle.putInt("tt", R.layout.feed_fox2_tt);

        IMediationMgr adMgr = CMMediationFactory.getInstance().createInstance(IMediationMgr.class);
        // An already loaded feed ad is attached at once but kept GONE; the title-status callback
        // shows it when the page's style allows.
        if (adMgr.isAdLoaded("view_ad_main_feed")) {
            adMgr.showAdView("view_ad_main_feed", adContainer, bundle);
            ViewUtils.setVisibility(adContainer, View.GONE);
        } else {
            // When the feed ad is not loaded yet, it is attached on load, and visibility follows
            // the adVisible flag and the container's child count.
            adMgr.addListener(this, new SimpleMediationMgrListener() {
                @Override
                public void onAdLoaded(@NonNull IMediationConfig config, Object adObject) {
                    if (TextUtils.equals("view_ad_main_feed", config.getAdKey())) {
                        adMgr.showAdView("view_ad_main_feed", adContainer, bundle);
                        int feedState = isAdVisible(MainActivity.this) && adContainer.getChildCount() > 0 ? View.VISIBLE : View.GONE;
                        ViewUtils.setVisibility(adContainer, feedState);
                        adContainer.dispatchDisplayHint(feedState);
                    }
                }
            });
        }

        // 右侧漂浮广告
        Bundle bundle1 = new Bundle();
        bundle1.putInt("gdt", R.layout.custom_ad_layout_gdt_native_banner);
        // The icon wrapper becomes visible only when showAdView succeeds, both on the loaded path
        // and on the load-callback path.
        if (adMgr.isAdLoaded("view_ad_icon_main")) {
            if (adMgr.showAdView("view_ad_icon_main", containerRight, bundle1)) {
                flRightIcon.setVisibility(View.VISIBLE);
            }
        } else {
            adMgr.addListener(this, new SimpleMediationMgrListener() {
                @Override
                public void onAdLoaded(@NonNull IMediationConfig config, Object adObject) {
                    super.onAdLoaded(config, adObject);
                    if (TextUtils.equals("view_ad_icon_main", config.getAdKey())) {
                        if (adMgr.showAdView("view_ad_icon_main", containerRight, bundle1)) {
                            flRightIcon.setVisibility(View.VISIBLE);
                        }
                    }
                }
            });
        }
    }

    /**
     * Registers the city listener before loadCityList, so the loaded list arrives through
     * onCityListLoaded.
     */
    private void setupLocationListener() {
        locationMgr = AppServiceLocator.getInstance().createInstance(CityService.class);
        locationListener = new CityService.CityListener() {
            @Override
            public void onCityListLoaded(List<Area> areas) {
                // A null list is ignored. Otherwise the drawer is updated first and the pager is
                // rebuilt from the same list.
                if (areas != null) {
                    MainActivity.getCityMgrView(MainActivity.this).updateCityList(areas);
                    MainActivity.setCitiesFrom(MainActivity.this, areas);
                }
            }

            @Override
            public void onLocated(Area area) {
                if (area != null) {
                    // The pager is rebuilt from the drawer's list after the located city is
                    // applied, then shows page 0.
                    MainActivity.getCityMgrView(MainActivity.this).updateLocationCity(area);
                    MainActivity.setCitiesFrom(MainActivity.this, MainActivity.getCityMgrView(MainActivity.this)
                            .getCityList());
                    MainActivity.scrollToPageOf(MainActivity.this, 0);

                    // The drawer is closed only while the activity is resumed.
                    if (MainActivity.isPendingResume(MainActivity.this)) {
                        MainActivity.closeDrawerFrom(MainActivity.this);
                    }
                }
            }

            @Override
            public void onCityUpdated(Area area) {
                MainActivity.getCityMgrView(MainActivity.this).updateCity(area);
                MainActivity.refreshHomeAnim(MainActivity.this);
            }

            @Override
            public void onDataChanged() {
                MainActivity.closeDrawerFrom(MainActivity.this);
            }

            @Override
            public void onCityAdded(Area area, boolean isNotified) {
                // Only a notified add updates the drawer, the pager, the tracking and the default
                // city. Every add still scrolls to the city and closes the drawer.
                if (isNotified) {
                    MainActivity.getCityMgrView(MainActivity.this).addCity(area);
                    MainActivity
                            .applyCityChange(MainActivity.this, MainActivity.getCityMgrView(MainActivity.this)
                                    .getCityList(), area);

                    if (MainActivity.getLocationMgr(MainActivity.this) != null) {
                        // Mode 0 is tracked as "fast" and any other mode as "step", together with
                        // the city count after the add and the district name.
                        EventTracker.trackCityAdded(MainActivity.getLocationMgr(MainActivity.this)
                                        .getMode() == 0 ?
                                        "fast" : "step",
                                String.valueOf(MainActivity.getCityMgrView(MainActivity.this)
                                        .getCityList().size())
                                , MainActivity.getLocationMgr(MainActivity.this)
                                        .getDistrictName(area));

                        // The first city added while there is no default city becomes the drawer's
                        // default.
                        if (MainActivity.getLocationMgr(MainActivity.this).getDefaultCity() == null) {
                            MainActivity.getCityMgrView(MainActivity.this).updateDefaultArea(area);
                        }
                    }
                }

                // Uses the drawer's list, which now contains the new city, so the pager jumps to
                // it.
                MainActivity.scrollToAreaIn(MainActivity.this, MainActivity.getCityMgrView(MainActivity.this)
                        .getCityList(), area);

                // 添加后如果抽屉页面是打开的则关闭
                if (drawerLayout != null && drawerLayout.isDrawerOpen(Gravity.START)) {
                    drawerLayout.closeDrawer(Gravity.START);
                }
            }

            @Override
            public void onCityRemoved(Area city) {
                // The drawer removes the city first and the pager is rebuilt from the drawer's
                // list; the stored data is then deleted by the city's address.
                MainActivity.getCityMgrView(MainActivity.this).removeCity(city);
                MainActivity.setCitiesFrom(MainActivity.this, MainActivity.getCityMgrView(MainActivity.this)
                        .getCityList());

                AppServiceLocator.getInstance().createInstance(CityDeleter.class).delete(city.getAddress());
                // The tracked count is taken after the removal; the district name is empty when
                // there is no city service.
                EventTracker.trackCityRemoved(String.valueOf(MainActivity.getCityMgrView(MainActivity.this)
                                .getCityList().size())
                        , MainActivity.getLocationMgr(MainActivity.this) == null ? ""
                                : MainActivity.getLocationMgr(MainActivity.this).getDistrictName(city));
            }
        };
        locationMgr.addListener(locationListener);
        locationMgr.loadCityList();
    }

    /**
     * 定位城市以及检测是否可以获取位置
     */
    private void setupLocationDialog() {
        // The preference defaults to true and is set to false at once, so only the first run of
        // this method sees true.
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(this);
        locating = pref.getBoolean(locationDialogKey, true);
        pref.edit().putBoolean(locationDialogKey, false).apply();

        // On that first run the title bar is hidden until a location success or a location failure
        // shows it again.
        if (locating)
            mainTitleBar.setVisibility(View.INVISIBLE);

        // The callback is registered before any location request starts, so a quick result is not
        // missed.
        locationService = AppServiceLocator.getInstance().createInstance(LocationService.class);
        locationService.addListener(locationCallback);

        // 首次进入时提示定位状态
        if (locating) {
            // When a location is already stored, the first run reports success at once; otherwise
            // it shows the in-progress toast.
            if (locationService.hasLocation()) {
                onLocationSuccess();
            } else {
                ToastUtils.showToast(this, getString(R.string.in_location), true);
            }
        }

        // 检测是否可以定位
        if (locationService.canLocate()) {
            // 如果本地没有定位则开始定位
            if (!locationService.hasLocation()) {
                // A request starts only when locating is possible and no location is stored. The
                // tag marks the request as started by this activity.
                locationService.startLocation();
                locationService.setTag(getActivityName());
            }
        }
    }

    /**
     * Field initialised at construction, so it exists before setupLocationDialog registers it and
     * before onDestroy removes it.
     */
    public LocationCallback locationCallback = new LocationCallback() {
        @Override
        public void onLocationResult(@NonNull LocationBean locationBean) {
            // Every result updates the located city in CityService; that update reaches the pager
            // through onLocated.
            AppServiceLocator.getInstance().createInstance(CityService.class).updateLocatedCity(locationBean);

            // Only the first-run state cancels the in-progress toast and shows success.
            if (MainActivity.isLocating(MainActivity.this)) {
                ToastUtils.cancelToast(MainActivity.this);
                MainActivity.finishLocating(MainActivity.this);
            }
        }

        @Override
        public void onLocationFailed(String errorMsg) {
            // The tag equals this class's name only after setupLocationDialog started a request,
            // because setTag is called only there in this class.
            LogHelper.log(errorMsg);
            // 仅处理本页面发起的定位请求
            if (!Objects.equals(MainActivity.getMainClassName(MainActivity.this), MainActivity.getLocationService(MainActivity.this).getTag())) {
                return;
            }

            // On the first run a failure restores the title bar, cancels the toast and opens the
            // location page once the activity is resumed.
            if (MainActivity.isLocating(MainActivity.this)) {
                if (mainTitleBar != null && mainTitleBar.getVisibility() == View.INVISIBLE) {
                    mainTitleBar.setVisibility(View.VISIBLE);
                }
                ToastUtils.cancelToast(MainActivity.this);
                MainActivity.startLocationFlow(MainActivity.this);
                // 提示后直接打开定位界面
            } else {
                // On later runs the location page opens only when CityService has no cities; a
                // null list counts as 0.
                int cityCount = 0;
                List<Area> areas = AppServiceLocator
                        .getInstance()
                        .createInstance(CityService.class)
                        .getCityList();
                if (areas != null) {
                    cityCount = areas.size();
                }

                // 已有城市时不打开定位界面
                if (cityCount <= 0) {
                    MainActivity.startLocationFlow(MainActivity.this);
                }
            }
        }
    };

}
