package com.quameza.app.main;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import cm.lib.utils.UtilsSize;
import cm.logic.CMLogicFactory;
import cm.logic.core.splash.ISplashMgr;
import cm.logic.utils.ToastUtils;
import cm.scene2.utils.UtilsAnimator;
import cm.tt.cmmediationchina.CMMediationFactory;
import cm.tt.cmmediationchina.core.im.SimpleMediationMgrListener;
import cm.tt.cmmediationchina.core.in.IMediationConfig;
import cm.tt.cmmediationchina.core.in.IMediationMgr;
import cm.tt.cmmediationchina.core.in.IMediationMgrListener;

import com.airbnb.lottie.LottieAnimationView;
import com.quameza.app.R;
import com.quameza.app.main.anim.CourseAnimActivity;
import com.quameza.app.main.lock.GuideAntivirusDialog;
import com.quameza.app.main.update.UpdateAppDialog;
import com.quameza.app.main.widget.NoScrollViewPager;
import com.quameza.app.main.widget.RateUsDialog;

import app.dragLabel.DragLabelApi;
import app.update.api.UpdateListener;
import app.update.api.UpdateApi;
import app.report.BlackAdLogger;
import app.report.MainLogger;
import app.ui.source.PageSourceMapper;
import app.tools.AdUtils;
import app.ui.base.BaseActivity;
import app.scene.api.SceneManager;
import app.rate.RateState;
import f.d.a.k.AppContext;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class HomeActivity extends BaseActivity {

    public static final String SUPPORT_FRAGMENTS_KEY = "android:support:fragments";
    public static final String PAGE_INDEX_KEY = "page_index";
    public static final String APP_LOCK_OPEN_KEY = "app_lock_open";
    public static final String FIRST_USED_KEY = "first_used";
    public static final String APP_LOCK_CLEAN_SHOW_KEY = "app_lock_clean_show";

    public static final int TAB_MAIN = 0;
    public static final int TAB_TOOLBOX = 1;
    public static final int TAB_ME = 2;

    @BindView(R.id.view_pager)
    public NoScrollViewPager viewPager;
    @BindView(R.id.ll_root)
    public RelativeLayout llRoot;
    @BindView(R.id.iv_ad)
    public LottieAnimationView ivAd;
    @BindView(R.id.fl_container)
    public FrameLayout mFlContainer;
    public long lastBackTime = 0;
    public boolean exitAdShown;

    public IMediationMgr mediationMgr;

    public UpdateApi updateMgr;

    public DragLabelApi activityResultHandler;

    public boolean exitAdRequested = false;

    public int currentPage = 0;

    public IMediationMgrListener mediationListener = new SimpleMediationMgrListener() {

        @Override
        public void onAdClosed(IMediationConfig config, Object adObject) {
            super.onAdClosed(config, adObject);

            if (config != null) {
                // Here only the exit interstitial finishes the activity when closed, and a null
                // config is ignored.
                if (config.getAdKey().equals("interstitial_exit")) {
                    closeHome();
                }
            }
        }

        @Override
        public void onAdLoaded(IMediationConfig config, Object adObject) {
            super.onAdLoaded(config, adObject);

            // The icon ad is placed into mFlContainer as soon as it loads.
            if (config.getAdKey().equals("view_ad_icon")) {
                mediationMgr.showAdView("view_ad_icon", mFlContainer);
            }
        }

    };

    public UpdateListener updateListener;

    public boolean rateUsShown = false;


    @Override
    public int getLayoutResId() {
        return R.layout.activity_home;
    }

    public List<Fragment> fragments = new ArrayList<>();

    @Override
    public void init() {

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Position 2 logs "hot" or "me" depending on isBaiduEnable, and position 3 logs
                // "me".
                switch (position) {
                    case TAB_MAIN:
                        MainLogger.logPage("main");
                        break;
                    case TAB_TOOLBOX:
                        MainLogger.logPage("toolbox");
                        break;
                    case TAB_ME:
                        boolean baidu_enable = AppContext.getInstance().createInstance(SceneManager.class).isBaiduEnable();
                        if (baidu_enable) {
                            MainLogger.logPage("hot");
                        } else {
                            MainLogger.logPage("me");
                        }
                        break;
                    case 3:
                        MainLogger.logPage("me");
                        break;
                }
                // Kept so handleIntentScene can return to this page after onNewIntent.
                currentPage = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The drag ends only for request code 1000 with RESULT_OK, and only if the handler has
        // been created.
        if (requestCode == 1000
                && resultCode == RESULT_OK) {

            if (activityResultHandler != null) {
                activityResultHandler.endDrag();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // Width is passed in dp; for example, a 1080 px screen at density 3 gives 360 dp.
        AdUtils.requestAdWithSize("native_toolbox", "main_create", UtilsSize.pxToDp(HomeActivity.this, UtilsSize.getScreenWidth(HomeActivity.this)), 0);

        mediationMgr = CMMediationFactory.getInstance().createInstance(IMediationMgr.class);
        mediationMgr.addListener(mediationListener);
        mediationMgr.showAdPage(this, "page_ad_main", "splash");
        mediationMgr.requestAdAsync("view_ad_icon", "main_create");


        // One page is added, so the pager holds one page and positions above 0 are not reached
        // from this list.
        fragments.add(MainFragmentC.newInstance("home"));

        // Behavior 1 is BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT. The adapter holds this same list,
        // so later additions need notifyDataSetChanged.
        viewPager.setAdapter(new HomePagerAdapter(getSupportFragmentManager(), fragments, 1));

        // A second listener; both receive onPageSelected, and this one only resets the status bar
        // colour.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                HomeActivity.applyStatusColor(HomeActivity.this, R.color.blueMain);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        handleIntentScene(intent);

        viewPager.setOffscreenPageLimit(2);
        activityResultHandler = AppContext.getInstance().createInstance(DragLabelApi.class);
        checkAppUpdate();
        prepareLayout();
    }

    public static class HomePagerAdapter extends FragmentPagerAdapter {
        public FragmentManager fragmentManager;
        public List<Fragment> fragments = new ArrayList<>();

        public HomePagerAdapter(@NonNull FragmentManager fm, List<Fragment> mFragments, int behavior) {
            super(fm, behavior);
            this.fragments = mFragments;
            this.fragmentManager = fm;

        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            Fragment fragment = fragments.get(position);
            try {
                fragmentManager.beginTransaction().hide(fragment).commitAllowingStateLoss();
            } catch (Exception e) {
            }

        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {

            return fragments.get(position);
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // Shows the fragment again, undoing the hide from destroyItem.
            Fragment fragment = (Fragment) super.instantiateItem(container, position);
            try {
                fragmentManager.beginTransaction().show(fragment).commitAllowingStateLoss();
            } catch (Exception e) {
            }
            return fragment;
        }


    }


    public static void applyStatusColor(HomeActivity activity, int colorValue) {
        activity.applyStatusBarColor(colorValue);
    }


    private void prepareLayout() {

    }

    private void checkAppUpdate() {
        updateMgr = AppContext.getInstance().createInstance(UpdateApi.class);
        updateListener = (info, status) -> {
            // A dialog appears only for status 1 with non-null info and flags 1 or 2, and flags 2
            // also needs isCheckUpdateApp. The check time is recorded before the dialog shows.
            if (status == 1) {
                if (info != null) {
                    int flags = info.getFlags();
                    if (flags == 1
                            || flags == 2) {
                        if (info.getFlags() == 2) {
                            if (!updateMgr.isCheckUpdateApp()) {
                                return;
                            }
                        }
                        updateMgr.updateCheckUpdateTime();
                        UpdateAppDialog dialog = new UpdateAppDialog(HomeActivity.this, info);
                        dialog.show();
                    }
                }
            }
        };
        updateMgr.addListener(updateListener);
        updateMgr.checkUpdate(1);
    }


    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        handleIntentScene(intent);
    }

    private void handleIntentScene(Intent intent) {
        // A missing or empty scene opens nothing. Either way the pager returns to currentPage,
        // which is 0 on first creation.
        String scene = intent.getStringExtra("intent_extra_scene");
        if (!TextUtils.isEmpty(scene)) {
            CourseAnimActivity.launchWithScene(this, PageSourceMapper.toSourceCategory(scene), scene);
        }

        viewPager.setCurrentItem(currentPage);
    }


    @Override
    public void onResume() {
        super.onResume();
        ISplashMgr mgr = CMLogicFactory.getInstance().createInstance(ISplashMgr.class);
        // Splash ads are re-enabled on every resume.
        mgr.setEnable(true);
        showAdAnimation();
    }

    /**
     * 主页ICON图标广告
     */
    private void showAdAnimation() {
        SceneManager manager = AppContext.getInstance().createInstance(SceneManager.class);
        // The animation and click listener are set only when the icon ad is enabled and a URL is
        // present.
        if (manager.isShowIconAd() && !TextUtils.isEmpty(manager.getAdUrl())) {
            // nextInt(6) + 1 gives 1 to 6. For example, 3 loads "ad/anim3/images" and
            // "ad/anim3/data.json", so assets must exist for every index.
            int index = new Random().nextInt(6) + 1;
            ivAd.setImageAssetsFolder("ad/anim" + index + "/images");
            ivAd.setAnimation("ad/anim" + index + "/data.json");
            ivAd.setRepeatCount(-1);
            ivAd.playAnimation();
            BlackAdLogger.logShow("" + index);
            ivAd.setOnClickListener(v -> {
                // The URL is read again at click time.
                WebViewActivity.start(HomeActivity.this, manager.getAdUrl(), "福利");
                BlackAdLogger.logClick("" + index);
            });
        }
    }

    @Override
    public void onDestroy() {
        if (mediationMgr != null) {
            mediationMgr.removeListener(mediationListener);

            mediationMgr.releaseAd("interstitial_result");
            mediationMgr.releaseAd("page_ad_main");
            mediationMgr.releaseAd("native_result");
            mediationMgr.releaseAd("view_me");
            mediationMgr.releaseAd("native_toolbox");
            updateMgr.removeListener(updateListener);
        }

        UtilsAnimator.releaseLottieAnim(ivAd);

        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onBackPressed() {
        if (!handleBackPress()) {
            super.onBackPressed();
        }
    }

    /**
     * Returns true when the press is consumed. The rate dialog comes first. Next is the antivirus
     * guide, if no rate dialog was shown in this activity and a rate is due. Only then does the
     * two-press exit run.
     */
    public boolean handleBackPress() {
        RateState rateState = AppContext.getInstance().createInstance(RateState.class);
        if (rateState.tryMarkRateAlert()) {
            rateUsShown = true;
            RateUsDialog.showRateUsDialog(this);
            return true;
        } else if (!rateUsShown && rateState.isRateDue()) {
            new GuideAntivirusDialog(this, true)
                    .show(true, false);
            return true;
        }
        // A press more than 2000 ms after the last toast just shows the toast again. For example,
        // with a toast at 0 ms, a press at 1500 ms exits, but a press at 2500 ms toasts again.
        if (System.currentTimeMillis() - lastBackTime > 2000) {
            ToastUtils.showShortToast(HomeActivity.this, getString(R.string.next_to_exit));
            lastBackTime = System.currentTimeMillis();
            return true;
        } else {
            if (!exitAdRequested) {
                // closeHome runs whether or not the interstitial showed, and onAdClosed calls it
                // again for this ad key. After the first exit attempt, false hands the press back
                // to the caller.
                exitAdRequested = mediationMgr.showAdPage(HomeActivity.this, "interstitial_exit", "main");
                closeHome();
                return true;
            } else {
                return false;
            }
        }
    }

    public void closeHome() {
        finish();
    }
}
