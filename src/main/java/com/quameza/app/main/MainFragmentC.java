/*
 * Runs the home screen. It builds a two-page pager whose first page is a tappable storage circle
 * and whose second page holds a banner ad, and it wires the tool tiles to their activities. It
 * also manages a badge icon with a wobble and a one-time popup, plus guide dialogs driven by saved
 * preferences. onViewCreated calls initViews, which sets up the shared managers and then the pager
 * and circle size. Ad-load callbacks re-run loadAdView, onResume may start a paging timer, and
 * onDestroyView unregisters every listener registered during setup.
 */
package com.quameza.app.main;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import cm.lib.CMLibFactory;
import cm.lib.core.in.ICMABTest;
import cm.lib.core.in.ICMThreadPool;
import cm.lib.core.in.ICMThreadPoolListener;
import cm.lib.core.in.ICMTimer;
import cm.lib.utils.UtilsLog;
import cm.lib.utils.UtilsSize;
import cm.lib.utils.UtilsStorage;
import cm.tt.cmmediationchina.CMMediationFactory;
import cm.tt.cmmediationchina.core.im.SimpleMediationMgrListener;
import cm.tt.cmmediationchina.core.in.IMediationConfig;
import cm.tt.cmmediationchina.core.in.IMediationMgr;
import cm.tt.cmmediationchina.core.in.IMediationMgrListener;

import com.quameza.app.R;
import com.quameza.app.main.anim.CourseAnimActivity;
import com.quameza.app.main.boost.BoostActivity;
import com.quameza.app.main.lock.GuideAntivirusDialog;
import com.quameza.app.main.lock.GuideAppLockDialog;
import com.quameza.app.main.new_clean.JunkCleanActivity;
import com.quameza.app.main.permission.FixPermissionActivity;
import com.quameza.app.main.security.SecurityScanActivity;
import com.quameza.app.main.evmelix.EvmeLixActivity;
import com.quameza.app.main.wechat.WeChatCleanActivity;
import com.quameza.app.view.MyViewPager;

import app.automation.PermissionItem;
import app.accessibility.util.AccessibilityUtils;
import app.accessibility.feature.AccessFeatureMgr;
import app.accessibility.feature.FeatureListener;
import app.dragLabel.DragLabelApi;
import app.dragLabel.DragLabelListener;
import app.report.AuthorityLogger;
import app.report.MainLogger;
import app.tools.AdUtils;
import app.tools.NotificationHelper;
import app.tools.DebugLog;
import app.tools.ScreenUtils2;
import app.scan2.ScanManager;
import f.d.a.k.scene.SceneRecordMgr;
import f.d.a.k.AppContext;
import app.ui.base.BaseFragment;
import app.common.core.view.CardPageTransformer;
import app.metrics.MetricsSource;

import java.util.List;
import java.util.Random;

public class MainFragmentC extends BaseFragment {

    /**
     * Read on a worker thread in runStartupChecks, defaulting to false when the key has never been
     * written.
     */
    public final static String KEY_FIRST_USED = "first_used";//是否第一次使用该app
    public final static String KEY_APP_LOCK_OPEN = "app_lock_open";//是否开启app保护
    /**
     * Holds 0, 1 or 2: state 1 with the lock off makes runStartupChecks show a guide dialog, after
     * which 2 is written so that guide is not offered again.
     */
    public final static String KEY_APP_LOCK_CLEAN_SHOW = "app_lock_clean_show";//垃圾清理页面引导保护一级提示展示标志

    public static final int STATE_HIDDEN = 0;
    public static final int STATE_SHOWN = 1;
    public static final int STATE_LOADING = 2;
    /**
     * Shown or hidden through setDragLabelVisible, which null-checks it because listener callbacks
     * can arrive when no view is bound.
     */
    @BindView(R.id.tv_drag_label) TextView tvDragLabel;
    /**
     * Visible only while the badge count is above zero; it anchors the fix popup and is the
     * rotation target, and both guide paths bail out while it is GONE.
     */
    @BindView(R.id.iv_right) ImageView mIvRight;
    private ICMTimer timer;
    private boolean isLoading = false;
    /**
     * One-shot flag cleared the first time runStartupChecks completes, so the first guide is tried
     * at most once per fragment instance.
     */
    private boolean guideEnabled = true;
    @BindView(R.id.ll_indicator) LinearLayout mLlIndicator;
    private ObjectAnimator rotateAnimator;
    private PopupWindow fixPopup;
    private ICMABTest abTest;

    @BindView(R.id.mviewpager) MyViewPager mViewPager;
    private View cleanView;
    private FrameLayout adContainer;
    private RelativeLayout adWrapper;
    private IMediationMgr mediationMgr;
    private FramePagerAdapter pagerAdapter;
    /**
     * Static, so it is shared by every instance: each onResume raises it, each drag end lowers it,
     * and auto-paging needs it at 2 or more.
     */
    public static int resumeCount;
    private DragLabelApi stateModel;
    private DragLabelListener observerListener;
    private ViewPager.OnPageChangeListener pageChangeListener;
    private ICMThreadPool threadPool;//线程池，用于耗时的异步操作
    /**
     * Set only after the pager's first layout, so it is 0 until then; onResume's timer reads it
     * when re-requesting the banner.
     */
    private int viewPagerHeightDp;
    /**
     * Screen width in dp minus 25, e.g. a 360 dp wide screen gives 335.
     */
    private int circleWidthDp;
    private GuideAppLockDialog appLockDialog;
    private boolean firstUsed;
    private boolean appLockOpen;
    private SharedPreferences prefs;
    private AccessFeatureMgr taskManager;
    /**
     * Passed to the app-lock guide dialog so it can show how many items remain.
     */
    private int badgeCount;//未处理隐患数量

    /**
     * Stores the source string under "from" in the arguments bundle, which survives fragment
     * re-creation.
     */
    public static MainFragmentC newInstance(String from) {
        MainFragmentC fragment = new MainFragmentC();
        Bundle bundle = new Bundle();
        bundle.putString("from", from);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Gets the drag-label model, sets the label's visibility, and keeps the listener in
     * observerListener so onDestroyView can remove that same object.
     */
    private void initStateObserver() {
        stateModel = AppContext.getInstance().createInstance(DragLabelApi.class);
        ScanManager scanManager = AppContext.getInstance().createInstance(ScanManager.class);
        if (scanManager.isCancelled()) {
            Random random = new Random();
            // nextInt(1) always returns 0, so randInt is 1 and load is 1% of used bytes; e.g. 64
            // GB total with 40 GB free gives 24 GB used and a timeout value of about 0.24 GB.
            int randInt = random.nextInt(1) + 1;
            long used = UtilsStorage.getAllStorageTotalSize(getActivity()) - UtilsStorage
                    .getAllStorageAvailableSize(getActivity());
            long load = (long) (used * (randInt / 100.0));
            AppContext.getInstance().createInstance(ScanManager.class).setTimeout(load);
            updateStatusBar(stateModel.isDragLabelSupported());
        }
        setDragLabelVisible(stateModel.isDragLabelShown());
        stateModel.addListener(observerListener = new DragLabelListener() {
            @Override
            public void onDraggingChanged(boolean dragging) {
                super.onDraggingChanged(dragging);
                updateStatusBar(dragging);
            }

            @Override
            public void onDragLabelVisibilityChanged(boolean visibility) {
                super.onDragLabelVisibilityChanged(visibility);
                setDragLabelVisible(visibility);
            }

            @Override
            public void onDragEnd() {
                super.onDragEnd();
                Log.d("xiaolog", "onStartAnim: ");
                // Lowering the shared counter here means later onResume calls must push it back to
                // 2 before auto-paging starts again.
                resumeCount--;
                updateStatusBar(stateModel.isDragLabelSupported());
            }
        });
    }

    /**
     * Must run after mediationMgr is created, because its final loadAdView call dereferences it.
     */
    private void initViewPager() {
        circleWidthDp = UtilsSize.pxToDp(getActivity(), UtilsSize.getScreenWidth(getActivity())) - 25;
        mViewPager.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removing the listener first makes the banner request fire once, on the first
                // layout pass, instead of on every relayout.
                mViewPager.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                // Measured height is only valid after layout, which is why this waits for the
                // global-layout callback; 60 dp is taken off the result.
                viewPagerHeightDp = UtilsSize.pxToDp(getActivity(), mViewPager.getMeasuredHeight()) - 60;//px转dp
                AdUtils.requestAdWithSize("view_ad_main", "main_create", circleWidthDp, viewPagerHeightDp);
            }
        });

        // clean view
        cleanView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_main_clean, mViewPager, false);
        MetricsSource storage = AppContext.getInstance().createInstance(MetricsSource.class);
        ((TextView) cleanView.findViewById(R.id.tv_storage)).setText(getString(R.string.main_storage_used, storage.getName(), storage.getLabel()));
        // The circle either plays the course animation when feature 0 is enabled, or opens junk
        // cleaning directly and reports the pull_clean scene.
        cleanView.findViewById(R.id.iv_inside_circle).setOnClickListener((View v) -> {

            MainLogger.logClean();
            if (isFeatureEnabled(0)) {
                openCourseAnim(0);
            } else {
                JunkCleanActivity.start(getActivity());
                Log.d("xiaolog", "onViewClicked: updateNotification");
                NotificationHelper.reportScene("pull_clean", true);
            }

        });

        // ad container
        Context context = getActivity();
        // Falls back to the application context when the fragment is detached, so the ad container
        // can still be built.
        if (context == null) {
            context = AppContext.getApplication();
        }
        adContainer = new FrameLayout(context);
        adWrapper = new RelativeLayout(getActivity());
        RelativeLayout.LayoutParams params =
                new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT);
        // Centers the ad card in its wrapper with a 10 dp margin on every side; loadAdView may
        // widen the side margins later.
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        int padding = UtilsSize.dpToPx(getContext(), 10);
        params.setMargins(padding, padding, padding, padding);
        adContainer.setLayoutParams(params);
        // The rounded white drawable is used only when an activity is present; otherwise a plain
        // white background is set.
        if (getActivity() != null) {
            adContainer.setBackgroundResource(R.drawable.bg_ad_white);
            adContainer.setPadding(5, 5, 5, 5);
        } else {
            adContainer.setBackgroundColor(Color.WHITE);
        }
        adWrapper.addView(adContainer);

        pagerAdapter = new FramePagerAdapter();
        mViewPager.setAdapter(pagerAdapter);
        mViewPager.setPageTransformer(false, new CardPageTransformer());
        mViewPager.addOnPageChangeListener(pageChangeListener = new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // The adapter has two pages, so the index is 0 or 1; e.g. position 1 clears dot 0
                // and selects dot 1. The indicator must have at least two children.
                int index = position % 2;
                mLlIndicator.getChildAt(0).setSelected(false);
                mLlIndicator.getChildAt(1).setSelected(false);
                mLlIndicator.getChildAt(index).setSelected(true);
            }
        });
        // The first dot is highlighted directly so the indicator is correct before any page change
        // is reported.
        mLlIndicator.getChildAt(0).setSelected(true);
        mViewPager.setCurrentItem(0, false);
        mViewPager.setDuation(1000);
        // Shows an ad only if one is already loaded; otherwise the pager stays locked with the
        // indicator hidden until mediationListener reports a load.
        loadAdView();
    }

    /**
     * The size is screen height minus 356 dp, capped at screen width minus 95 dp; e.g. 1080x2340
     * px at density 3 gives 1272, capped to 795. Circle and shadow get the same size so they stay
     * aligned. This needs cleanView, so it runs after initViewPager.
     */
    private void adjustCircleSize() {
        int deviceWidth = ScreenUtils2.getScreenWidth(getActivity());
        int deviceHeight = ScreenUtils2.getScreenHeight(getActivity());
        int imgSize = ScreenUtils2.getScreenHeight(getActivity()) - ScreenUtils2.dpToPx(getActivity(), 356);
        DebugLog.logInfo(MainFragmentC.class.getSimpleName(), "init deviceWidth=" + deviceWidth + ",deviceHeight=" +
                deviceHeight + ",imgSize=" + imgSize);
        // 最终大小不能超过屏幕宽度
        int circleSize = imgSize;
        int size = circleSize >= (deviceWidth - ScreenUtils2.dpToPx(getActivity(), 95)) ?
                (deviceWidth - ScreenUtils2.dpToPx(getActivity(), 95)) :
                imgSize;
        ViewGroup.LayoutParams lp = cleanView.findViewById(R.id.iv_inside_circle).getLayoutParams();
        lp.width = size;
        lp.height = size;
        cleanView.findViewById(R.id.iv_inside_circle).setLayoutParams(lp);
        ViewGroup.LayoutParams outside = cleanView.findViewById(R.id.iv_inside_circle_shadow).getLayoutParams();
        outside.width = size;
        outside.height = size;
        cleanView.findViewById(R.id.iv_inside_circle_shadow).setLayoutParams(outside);
    }

    /**
     * onRun reads both flags on a pool thread, and onComplete then decides on dialogs using the
     * values onRun stored in the fields. prefs, threadPool and appLockDialog must be set by
     * initViews first.
     */
    private void runStartupChecks() {
        threadPool.run(new ICMThreadPoolListener() {
            @Override public void onRun() {
                firstUsed = prefs.getBoolean(KEY_FIRST_USED, false);
                appLockOpen = prefs.getBoolean(KEY_APP_LOCK_OPEN, false);
            }

            @Override public void onComplete() {
                super.onComplete();

                if (guideEnabled) {
                    guideEnabled = false;
                    // 没有引导过，弹出引导窗口
                    if (!appLockOpen && appLockDialog != null && !appLockDialog.isShowing()) {
                        if (mIvRight != null) {
                            // This return exits all of onComplete, so while the icon is GONE the
                            // state-1 guide below is skipped as well.
                            if (mIvRight.getVisibility() == View.GONE) return;
                            appLockDialog.setOnDismissListener(
                                    dialogInterface -> stateModel.endDrag());
                            appLockDialog.showWithCount(true, false, badgeCount);
                        }
                    }
                }

                // With the lock off and state 1, the cooldown check picks between the app-lock
                // dialog and the antivirus guide. Either branch that shows a dialog moves the
                // state to 2, while a skipped app-lock dialog leaves it at 1.
                int guideShowState = prefs.getInt(KEY_APP_LOCK_CLEAN_SHOW, 0);
                // 一级提示 && cd是否在cd内
                if (!appLockOpen && guideShowState == 1) {
                    // cd中
                    if (AppContext.getInstance().createInstance(SceneRecordMgr.class).isInCooldown(9)) {

                        if (appLockDialog != null && !appLockDialog.isShowing()) {
                            if (mIvRight != null) {
                                if (mIvRight.getVisibility() == View.GONE) return;
                                appLockDialog.setOnDismissListener(
                                        dialogInterface -> stateModel.endDrag());
                                appLockDialog.showWithCount(true, false, badgeCount);
                                prefs.edit().putInt(KEY_APP_LOCK_CLEAN_SHOW, 2).apply();
                            }
                        }
                    } else {
                        // cd外，不在cd内

                        //二级引导
                        new GuideAntivirusDialog((AppCompatActivity) getActivity(), true).show(true, false);
                        prefs.edit().putInt(KEY_APP_LOCK_CLEAN_SHOW, 2).apply();
                    }
                }
            }
        });
    }

    /**
     * Shows the popup once per install: the flag is cleared before the popup is built, so a
     * failure while showing still prevents any retry. Exceptions are swallowed, and onPause
     * dismisses the popup.
     */
    private void showFixPopup() {
        try {
            if (PreferenceManager.getDefaultSharedPreferences(getContext())
                    .getBoolean("show_fix_popup", true)) {
                PreferenceManager.getDefaultSharedPreferences(getContext())
                        .edit()
                        .putBoolean("show_fix_popup", false)
                        .apply();
                fixPopup = new PopupWindow(View.inflate(getContext(), R.layout.layout_fix_pop,
                        null),
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

                int x = UtilsSize.dpToPx(getContext(), 7);
                int y = UtilsSize.dpToPx(getContext(), 70);
                // Placed at the top-end corner of mIvRight's window, offset 7 dp and 70 dp.
                fixPopup.showAtLocation(mIvRight, Gravity.TOP | Gravity.END, x, y);
            }
        } catch (Exception ignore) {
        }
    }

    /**
     * Any running wobble is cancelled so repeated badge updates restart it instead of stacking
     * animators.
     */
    private void startRotateAnimation() {
        if (rotateAnimator != null) {
            rotateAnimator.cancel();
        }
        if (mIvRight == null) {
            return;
        }
        // Posting defers the work until after layout, so the measured size used for the pivot is
        // known.
        mIvRight.post(() -> {
            if (mIvRight == null) {
                return;
            }
            rotateAnimator = ObjectAnimator.ofFloat(mIvRight, "rotation", 0f, -30f,
                    0f, 30f, 0f);
            mIvRight.setPivotX(mIvRight.getMeasuredWidth() / 2);
            mIvRight.setPivotY(mIvRight.getMeasuredHeight() / 2);
            // Swings 0, -30, 0, 30, 0 degrees over 600 ms; a repeat count of 2 plays it three
            // times, 1800 ms in all.
            rotateAnimator.setRepeatCount(2);
            rotateAnimator.setDuration(600);
            rotateAnimator.start();
        });
    }

    private void setDragLabelVisible(boolean visible) {
        if (tvDragLabel != null) {
            tvDragLabel.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Only loads for "view_ad_main" refresh the pager's ad page, and the null check skips the
     * refresh when mediationMgr is missing.
     */
    private IMediationMgrListener mediationListener = new SimpleMediationMgrListener() {
        @Override public void onAdLoaded(IMediationConfig adConfig, Object ad) {
            super.onAdLoaded(adConfig, ad);
            if (mediationMgr == null) return;
            if (TextUtils.equals(adConfig.getAdKey(), "view_ad_main")) {
                loadAdView();
            }
        }
    };

    /**
     * showAdView reports whether it placed an ad into the container. The ad's class name then
     * decides whether to widen its padding and side margins to 16 dp.
     */
    private void loadAdView() {

        if (adContainer == null) return;

        if (mediationMgr.showAdView("view_ad_main", adContainer)) {
            if (adContainer.getChildAt(0).getClass().getName().contains("kwad")) {
                adContainer.setPadding(UtilsSize.dpToPx(getActivity(), 16),
                        UtilsSize.dpToPx(getActivity(), 16),
                        UtilsSize.dpToPx(getActivity(), 16),
                        UtilsSize.dpToPx(getActivity(), 16));
                RelativeLayout.LayoutParams lp =
                        (RelativeLayout.LayoutParams) adContainer.getLayoutParams();
                lp.leftMargin = UtilsSize.dpToPx(getActivity(), 16);
                lp.rightMargin = UtilsSize.dpToPx(getActivity(), 16);
                adContainer.setLayoutParams(lp);
            }

        }
        // Visibility depends on the container's child count, so an ad shown earlier keeps the page
        // active even when a later showAdView returns false.
        boolean showBanner = adContainer.getChildCount() > 0;
        mLlIndicator.setVisibility(showBanner ? View.VISIBLE : View.INVISIBLE);
        // Locking scroll when there is no ad also stops onResume from starting the auto-paging
        // timer, since that check reads isNoScroll.
        mViewPager.setNoScroll(!showBanner);

    }

    /**
     * Sets the status bar to blueMain for either value of dragging; it returns early without an
     * activity and prints any exception.
     */
    private void updateStatusBar(boolean dragging) {
        try {
            if (getActivity() == null) {
                return;
            }
            int statusbarColor = ContextCompat.getColor(getActivity(), R.color.blueMain);
            getActivity().getWindow().setStatusBarColor(statusbarColor);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * isGoneNow is true when badge > 0, which is the visible case. That case starts the wobble and
     * the one-time popup, while zero or a negative count hides the icon.
     */
    private void updateBadge(int badge) {
        badgeCount = badge;
        boolean isGoneNow = badge > 0;
        mIvRight.setVisibility(isGoneNow ? View.VISIBLE : View.GONE);
        if (isGoneNow) {
            startRotateAnimation();
            showFixPopup();
        }
    }

    /**
     * The order matters: mediationMgr must exist before initViewPager (loadAdView uses it), and
     * cleanView must exist before adjustCircleSize. Returning early without an activity leaves
     * every manager null, which is why teardown null-checks them.
     */
    private void initViews() {

        if (getActivity() == null) {
            return;
        }
        int statusbarColor = ContextCompat.getColor(getActivity(), R.color.blueMain);
        getActivity().getWindow().setStatusBarColor(statusbarColor);

        initStateObserver();
        abTest = CMLibFactory.getInstance().createInstance(ICMABTest.class);

        taskManager = AppContext.getInstance().createInstance(AccessFeatureMgr.class);
        // Registered here and removed in onDestroyView; onResume also relies on taskManager being
        // set here.
        taskManager.addListener(taskListener);

        appLockDialog = new GuideAppLockDialog((AppCompatActivity) getActivity());

        prefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
        threadPool = CMLibFactory.getInstance().createInstance(ICMThreadPool.class);
        //广告相关
        mediationMgr = CMMediationFactory.getInstance().createInstance(IMediationMgr.class);
        mediationMgr.addListener(mediationListener);
        // Prefetches both interstitials and a native ad at screen creation so they are ready
        // later.
        AdUtils.requestAdWithCheck("interstitial_result", "main_create");
        AdUtils.requestAdWithCheck("interstitial_exit", "main_create");
        AdUtils.requestNativeAd(getActivity(), "main_create");

        initViewPager();
        adjustCircleSize();

    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_main_c;
    }

    /**
     * Releases the three ad keys and removes each listener added during setup, so none keeps
     * calling into a destroyed view.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();

        if (mediationMgr != null) {
            mediationMgr.releaseAd("interstitial_result");
            mediationMgr.releaseAd("view_ad_main");
            mediationMgr.releaseAd("interstitial_exit");
            mediationMgr.removeListener(mediationListener);
        }

        if (stateModel != null) {
            stateModel.removeListener(observerListener);
        }
        if (mViewPager != null) {
            mViewPager.removeOnPageChangeListener(pageChangeListener);
        }
        if (rotateAnimator != null) {
            rotateAnimator.cancel();
        }
        if (taskManager != null) {
            taskManager.removeListener(taskListener);
        }
        super.onDestroy();
    }

    /**
     * Stops the paging timer, and nulls the popup after dismissing it so it is not dismissed
     * twice.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (timer != null) {
            timer.stop();
        }
        if (fixPopup != null) {
            fixPopup.dismiss();
            fixPopup = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // 自动轮询
        if (++resumeCount >= 2 && mViewPager != null && mViewPager.getCurrentItem() % 2 != 1 && !mViewPager.isNoScroll()) {
            timer = AccessibilityUtils.createTimer();
            timer.start(500, 0, count -> {
                // Each tick moves one page forward and re-requests the banner at the stored dp
                // size.
                mViewPager.setCurrentItem(mViewPager.getCurrentItem() + 1, true);
                AdUtils.requestAdWithSize("view_ad_main", "main_create", circleWidthDp, viewPagerHeightDp);
            });
        }
        // Re-checks features on every resume; this needs taskManager to have been created by
        // initViews.
        taskManager.refresh();
    }

    /**
     * One dispatcher handles all tiles: the title does nothing, most tiles log and open their
     * screen, and close works only when the host is HomeActivity.
     */
    @OnClick({R.id.tv_title, R.id.fl_1, R.id.fl_2, R.id.fl_3, R.id.fl_4, R.id.fl_5, R.id.fl_6,
            R.id.iv_right, R.id.iv_close})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_title:
                break;
            case R.id.iv_right:
                FixPermissionActivity.launch(getContext(), "main");
                AuthorityLogger.logMainAuthority();
                break;
            case R.id.fl_1:
                MainLogger.logBoost();
                navigateTo(BoostActivity.class);
                Log.d("xiaolog", "onViewClicked: updateNotification");
                NotificationHelper.reportScene("pull_boost", true);
                break;
            case R.id.fl_2:
                MainLogger.logEvmeLix();
                EvmeLixActivity.start(getActivity());
                break;
            case R.id.fl_3:
                MainLogger.logBattery();
                CourseAnimActivity.launch(getActivity(), 3);
                Log.d("xiaolog", "onViewClicked: updateNotification");
                NotificationHelper.reportScene("pull_battery", true);
                break;
            case R.id.fl_4:
                MainLogger.logCool();
                CourseAnimActivity.launch(getActivity(), 2);
                Log.d("xiaolog", "onViewClicked: updateNotification");
                NotificationHelper.reportScene("pull_cool", true);
                break;
            case R.id.fl_5:
                WeChatCleanActivity.start(getActivity());
                UtilsLog.log("main", "weixin", null);
                break;
            case R.id.fl_6:
                MainLogger.logAntivirus();
                Intent intent = new Intent(getActivity(), SecurityScanActivity.class);
                intent.putExtra("from", "app");
                startActivity(intent);
                break;
            case R.id.iv_close:
                if (getActivity() instanceof HomeActivity) {
                    ((HomeActivity) getActivity()).closeHome();
                }
                break;
        }
    }

    /**
     * initViews needs the inflated view, which exists once onViewCreated runs.
     */
    @Override public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();
    }

    /**
     * Always two pages that reuse the same two views, so each view is handed out as its own page
     * key, and isViewFromObject compares by identity.
     */
    private class FramePagerAdapter extends PagerAdapter {

        @Override public int getCount() {
            return 2;
        }

        @Override public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
            return view == o;
        }

        @Override public void destroyItem(@NonNull ViewGroup container, int position,
                @NonNull Object object) {
            View view;
            if (position == 0) {
                view = cleanView;
            } else {
                view = adWrapper;
            }
            // Removing the view on destroy lets it be added again later; a view that still has a
            // parent cannot be added a second time.
            container.removeView(view);
        }

        @NonNull @Override public Object instantiateItem(@NonNull ViewGroup container, int position) {
            View view;
            if (position == 0) {
                view = cleanView;
            } else {
                view = adWrapper;
            }
            container.addView(view);
            return view;
        }
    }

    /**
     * Both callbacks are empty, so loading or checking features does not change this screen.
     */
    private FeatureListener taskListener = new FeatureListener() {

        @Override
        public void onFeaturesLoaded(List<PermissionItem> items) {
        }

        @Override
        public void onFeaturesChecked() {
        }
    };
}
