/*
 * Runs the antivirus result screen. init calls AntivirusLogger.logResult, colours the status bar,
 * creates a mediation manager, registers a listener and puts the "native_result" ad into the ad
 * container, then slides the scroll view up into place. A back press first offers the
 * "interstitial_result" ad page, and the normal back behaviour runs only when that call returns
 * false. onDestroy releases that interstitial and removes the listener, so the manager created in
 * init is the state shared by all these steps.
 */
package com.quameza.app.main.security;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import cm.lib.CMLibFactory;
import cm.lib.core.in.ICMTimer;
import cm.tt.cmmediationchina.CMMediationFactory;
import cm.tt.cmmediationchina.core.im.SimpleMediationMgrListener;
import cm.tt.cmmediationchina.core.in.IMediationConfig;
import cm.tt.cmmediationchina.core.in.IMediationMgr;
import cm.tt.cmmediationchina.core.in.IMediationMgrListener;

import com.quameza.app.R;
import com.quameza.app.view.MyToolbar;

import app.report.AntivirusLogger;
import app.ui.base.BaseActivity;
import app.tools.AdUtils;

public class CompleteSecurityActivity extends BaseActivity {

    @BindView(R.id.tick_view)
    public TextView tickView;
    @BindView(R.id.tv_optimize_info)
    public TextView tvOptimizeInfo;
    @BindView(R.id.ll_text)
    public LinearLayout llText;
    @BindView(R.id.fl_ad_container)
    public FrameLayout flAdContainer;
    @BindView(R.id.scroll_view)
    public ScrollView scrollView;
    @BindView(R.id.lin_second)
    public LinearLayout linSecond;
    @BindView(R.id.my_toolbar)
    public MyToolbar myToolbar;
    public ICMTimer timer;
    public IMediationMgr mediationMgr;

    public static void launch(Activity context) {
        context.startActivity(new Intent(context, CompleteSecurityActivity.class));
        // overridePendingTransition must come right after startActivity to apply to that
        // transition, here a slide from the bottom.
        context.overridePendingTransition(R.anim.anim_slide_bottom, R.anim.anim_slide_top);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_complete_security;
    }

    @Override
    public void init() {
        AntivirusLogger.logResult();
        getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.blueMain));
        mediationMgr = CMMediationFactory.getInstance().createInstance(IMediationMgr.class);
        timer = CMLibFactory.getInstance().createInstance(ICMTimer.class);
        // The listener is registered before showAdView so callbacks from this ad request reach it,
        // and onDestroy removes this same instance.
        mediationMgr.addListener(mediationListener);
        mediationMgr.showAdView("native_result", flAdContainer);
        // The title is set as a fixed string rather than read from resources.
        myToolbar.setTitle("杀毒");
        initToolbar();
        animateScrollIn();
    }

    private void animateScrollIn() {
        // post waits until after layout, so getMeasuredHeight returns the real height instead of
        // 0. The null check covers the field being cleared before the runnable runs.
        scrollView.post(() -> {
            if (null != scrollView) {
                scrollView.setVisibility(View.VISIBLE);
                int height = scrollView.getMeasuredHeight();
                // Starts the view one full height below its resting place and animates it to 0
                // over 700 ms. For example, a 1200 px tall view moves from +1200 to 0.
                ObjectAnimator translationY = ObjectAnimator.ofFloat(scrollView, "translationY", height, 0);
                translationY.setDuration(700);
                translationY.start();
            }
        });
    }

    private void initToolbar() {
        myToolbar.setOnClickCloseListener(view -> finish());
    }

    /**
     * Overrides onAdClosed only to call the base method, so it acts like a plain
     * SimpleMediationMgrListener.
     */
    public IMediationMgrListener mediationListener = new SimpleMediationMgrListener() {

        @Override
        public void onAdClosed(IMediationConfig config, Object ext) {
            super.onAdClosed(config, ext);
        }
    };

    @Override
    public void onBackPressed() {
        // showAdPage returns whether it took over the back press. When it returns true, the
        // activity stays open and super.onBackPressed is skipped.
        boolean handle = mediationMgr.showAdPage(this, "interstitial_result", "cancel");
        // Runs after every back press, whatever showAdPage returned.
        AdUtils.requestAdWithCheck("interstitial_result", "impression");
        if (!handle) {
            super.onBackPressed();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // mediationMgr is still null if init never ran, so this check stops onDestroy from
        // throwing.
        if (null != mediationMgr) {
            mediationMgr.releaseAd("interstitial_result");
            mediationMgr.removeListener(mediationListener);
        }
    }
}
