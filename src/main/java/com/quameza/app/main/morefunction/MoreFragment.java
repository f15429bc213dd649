/*
 * Builds a tools screen that logs each tapped entry and starts the matching feature screen. It
 * also shows a native ad once the mediation manager reports the "native_toolbox" ad as loaded.
 * onViewCreated calls initViews, which creates the mediation manager, registers the ad listener
 * and looks up the ad container views; onDestroyView removes the listener again. Clicks reach
 * onViewClicked, which switches on the tapped view's id. Several entries use an integer check
 * through isFeatureEnabled to choose between openCourseAnim and navigateTo.
 */
package com.quameza.app.main.morefunction;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import cm.lib.utils.UtilsLog;
import cm.tt.cmmediationchina.CMMediationFactory;
import cm.tt.cmmediationchina.core.im.SimpleMediationMgrListener;
import cm.tt.cmmediationchina.core.in.IMediationConfig;
import cm.tt.cmmediationchina.core.in.IMediationMgr;
import cm.tt.cmmediationchina.core.in.IMediationMgrListener;

import com.quameza.app.R;
import com.quameza.app.main.alike.ALikeActivity;
import com.quameza.app.main.anim.CourseAnimActivity;
import com.quameza.app.main.appmanager.UninstallAppActivity;
import com.quameza.app.main.boost.BoostActivity;
import com.quameza.app.main.boost.DeepBoostActivity;
import com.quameza.app.main.clean.SelmeVioActivity;
import com.quameza.app.main.clean.VideoCleanActivity;
import com.quameza.app.main.download_clean.DownLoadCleanActivity;
import com.quameza.app.main.lock.AppLockActivity;
import com.quameza.app.main.lock.AppLockGuideActivity;
import com.quameza.app.main.new_clean.JunkCleanActivity;
import com.quameza.app.main.notificatoin.NotificationListActivity;
import com.quameza.app.main.zensaza.ZensaZaActivity;
import com.quameza.app.main.wechat.WeChatCleanActivity;

import f.d.a.k.AppContext;
import app.lock.manage.AppLockApi;
import app.report.MoreLogger;
import app.ui.base.BaseFragment;

public class MoreFragment extends BaseFragment {
    @BindView(R.id.tv_boost)
    public TextView mTvBoost;
    @BindView(R.id.tv_clean)
    public TextView mTvClean;
    @BindView(R.id.tv_deep_boost)
    public TextView mTvDeepBoost;
    @BindView(R.id.tv_battery)
    public TextView mTvBattery;
    @BindView(R.id.tv_cooler)
    public TextView mTvCooler;
    @BindView(R.id.tv_deep_clean)
    public TextView mTvSelmeVio;
    @BindView(R.id.tv_notification_cleaner)
    public TextView mTvNotificationCleaner;
    @BindView(R.id.tv_app_manager)
    public TextView mTvAppManager;
    @BindView(R.id.tv_wechat_cleaner)
    public TextView mTvWechatCleaner;
    @BindView(R.id.tv_video_cleaner)
    public TextView mTvVideoCleaner;


    /**
     * Created anew on each initViews call, and also read by mediationListener to place the ad.
     */
    public IMediationMgr mediationMgr;
    /**
     * These two views are not annotated for binding and are found by id in initViews instead.
     */
    public FrameLayout adView;
    public View adBottom;
    /**
     * Reacts only to the "native_toolbox" key and ignores any other ad key reported to it. On a
     * match the ad is drawn into adView and the bottom area is made visible.
     */
    public IMediationMgrListener mediationListener = new SimpleMediationMgrListener() {
        @Override
        public void onAdLoaded(IMediationConfig config, Object adObj) {
            super.onAdLoaded(config, adObj);
            if (TextUtils.equals(config.getAdKey(), "native_toolbox")) {
                mediationMgr.showAdView("native_toolbox", adView);
                adBottom.setVisibility(View.VISIBLE);
            }
        }
    };

    @Override
    public int getLayoutResId() {
        return R.layout.activity_more;
    }

    /**
     * The caller's origin is stored under "from" in the arguments bundle, which Android keeps when
     * it re-creates the fragment, unlike a constructor parameter.
     */
    public static MoreFragment newInstance(String from) {
        MoreFragment fragment = new MoreFragment();
        Bundle args = new Bundle();
        args.putString("from", from);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Called from onViewCreated with the inflated root. The listener is registered here and
     * removed in onDestroyView, so each view lifetime adds it and removes it once.
     */
    public void initViews(View view) {
        setStatusBarColor3(R.color.blueMain);
        this.mediationMgr = CMMediationFactory.getInstance().createInstance(IMediationMgr.class);
        this.mediationMgr.addListener(this.mediationListener);
        adView = view.findViewById(R.id.ad_view);
        adBottom = view.findViewById(R.id.ad_bottom);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // mediationMgr is still null if initViews never ran.
        if (this.mediationMgr != null) {
            this.mediationMgr.removeListener(this.mediationListener);
        }
    }

    /**
     * Fourteen ids share one handler. The last four have no bound field and are wired only for
     * clicks.
     */
    @OnClick({
            R.id.tv_boost,
            R.id.tv_clean,
            R.id.tv_deep_boost,
            R.id.tv_battery,
            R.id.tv_cooler,
            R.id.tv_deep_clean,
            R.id.tv_notification_cleaner,
            R.id.tv_app_manager,
            R.id.tv_wechat_cleaner,
            R.id.tv_video_cleaner,
            R.id.tv_notification_app_lock,
            R.id.tv_download_clean
            , R.id.tv_alike
            , R.id.tv_private_photo
    })
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_boost:
                MoreLogger.logBoost();
                // Boost, clean, deep boost and tv_deep_clean follow one pattern: the same integer
                // goes to isFeatureEnabled and openCourseAnim. For example, boost uses 1, so a
                // true check opens the animation with 1 and a false one opens BoostActivity
                // directly.
                if (isFeatureEnabled(1)) {
                    openCourseAnim(1);
                } else {
                    navigateTo(BoostActivity.class);
                }
                break;
            case R.id.tv_clean:
                MoreLogger.logClean();
                if (isFeatureEnabled(0)) {
                    openCourseAnim(0);
                } else {
                    navigateTo(JunkCleanActivity.class);
                }
                break;
            case R.id.tv_deep_boost:
                MoreLogger.logOptimize();
                if (isFeatureEnabled(5)) {
                    openCourseAnim(5);
                } else {
                    navigateTo(DeepBoostActivity.class);
                }
                break;
            case R.id.tv_battery:
                MoreLogger.logBattery();
                // Battery and cooler skip the isFeatureEnabled check and always start
                // CourseAnimActivity, with 3 and 2 respectively.
                CourseAnimActivity.launch(getActivity(), 3);
                break;
            case R.id.tv_cooler:
                MoreLogger.logCool();
                CourseAnimActivity.launch(getActivity(), 2);
                break;
            case R.id.tv_deep_clean:
                MoreLogger.logSelmeVio();
                if (isFeatureEnabled(4)) {
                    openCourseAnim(4);
                } else {
                    navigateTo(SelmeVioActivity.class);
                }
                break;
            case R.id.tv_notification_cleaner:
                MoreLogger.logNotification();
                // Marks the launch with "from" set to "app" in the intent extras.
                Intent intent = new Intent(getActivity(), NotificationListActivity.class);
                intent.putExtra("from", "app");
                startActivity(intent);
                break;
            case R.id.tv_app_manager:
                MoreLogger.logAppManager();
                UninstallAppActivity.launch(getActivity());
                break;
            case R.id.tv_wechat_cleaner:
                // These two entries log through UtilsLog under the "more" category instead of
                // through MoreLogger.
                UtilsLog.log("more", "weixin", null);
                navigateTo(WeChatCleanActivity.class);
                break;
            case R.id.tv_video_cleaner:
                UtilsLog.log("more", "shortvideo", null);
                navigateTo(VideoCleanActivity.class);
                break;
            case R.id.tv_notification_app_lock:
                MoreLogger.logAppLock();
                // TextUtils.isEmpty treats both null and "" as no password, which sends the user
                // to the setup guide. Any stored password opens AppLockActivity in MODE_RESET
                // instead.
                if (TextUtils.isEmpty(AppContext.getInstance().createInstance(AppLockApi.class).getPassword())) {
                    AppLockGuideActivity.start(getActivity());
                } else {
                    AppLockActivity.startWithStatus(getActivity(), AppLockActivity.MODE_RESET);
                }
                break;
            case R.id.tv_download_clean:
                MoreLogger.logDownload();
                DownLoadCleanActivity.start(getActivity());
                break;
            case R.id.tv_alike:
                MoreLogger.logSimilar();
                ALikeActivity.start(getActivity());
                break;
            case R.id.tv_private_photo:
                MoreLogger.logPrivate();
                ZensaZaActivity.start(getActivity());
                break;
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initViews needs the created root view, so it runs here, after the view exists.
        initViews(view);
    }
}
