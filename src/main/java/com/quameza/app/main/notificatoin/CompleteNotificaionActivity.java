/*
 * Shows the result screen after notifications are cleaned. init reads the cleaned count from the
 * launching intent, sets the toolbar title and the count text, puts a native ad into flAdContainer
 * and slides the scroll view up from below. Back presses first try an interstitial page and fall
 * through to normal back handling only when none is shown. onDestroy releases that interstitial
 * and detaches adListener. init dereferences the bound view fields, so binding must happen before
 * it runs.
 */
package com.quameza.app.main.notificatoin;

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

import app.tools.AdUtils;
import app.ui.base.BaseActivity;

public class CompleteNotificaionActivity extends BaseActivity {


    @BindView(R.id.my_toolbar)
    public MyToolbar myToolbar;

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

    public ICMTimer timer;

    public IMediationMgr mediationMgr;
    /**
     * Attached to mediationMgr in init and removed in onDestroy; its only override defers to the
     * base listener.
     */
    public IMediationMgrListener adListener = new SimpleMediationMgrListener() {
        @Override
        public void onAdLoaded(IMediationConfig config, Object object) {
            super.onAdLoaded(config, object);
        }
    };

    /**
     * Key for the int count extra written by start and read in init; the string matches
     * NotificationEndActivity's key, so either constant reads the same extra.
     */
    public static final String EXTRA_CLEAN_SIZE = "clean_size";

    public int cleanCount = 0;

    /**
     * overridePendingTransition is called right after startActivity so the slide animations apply
     * to this launch. For example, start(activity, 5) opens the screen showing a count of 5.
     */
    public static void start(Activity activity, int cleanSize) {
        Intent starter = new Intent(activity, CompleteNotificaionActivity.class);
        starter.putExtra(EXTRA_CLEAN_SIZE, cleanSize);
        activity.startActivity(starter);
        activity.overridePendingTransition(R.anim.anim_slide_bottom, R.anim.anim_slide_top);
    }

    /**
     * post runs the block after the view has been laid out, so getMeasuredHeight gives the real
     * height rather than 0. The view starts one full height below its place and slides to 0 over
     * 700 ms. The null check covers views cleared before the runnable runs.
     */
    private void scrollUp() {
        scrollView.post(() -> {
            if (scrollView != null) {
                scrollView.setVisibility(View.VISIBLE);
                int height = scrollView.getMeasuredHeight();     // 控件高度
                ObjectAnimator animator = ObjectAnimator.ofFloat(scrollView, "translationY", height, 0f);
                animator.setDuration(700);
                animator.start();
            }
        });
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_complete_notification;
    }

    @Override
    public void init() {
        getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.blueMain));
        // The manager must exist before addListener and showAdView below use it.
        mediationMgr = CMMediationFactory.getInstance().createInstance(IMediationMgr.class);
        timer = CMLibFactory.getInstance().createInstance(ICMTimer.class);

        mediationMgr.addListener(adListener);

        mediationMgr.showAdView("native_result", flAdContainer);

        // An absent extra reads as 0, so the screen then shows a zero count.
        cleanCount = getIntent().getIntExtra(EXTRA_CLEAN_SIZE, 0);
        String title = getString(R.string.notification_cleaner_text);
        myToolbar.setTitle(title);
        setupViews();
        scrollUp();
    }

    private void setupViews() {

        myToolbar.setOnClickCloseListener(view -> finish());
        // For example, a cleanCount of 5 gives "已清理5条".
        tvOptimizeInfo.setText("已清理" + cleanCount + "条");

    }

    @Override
    public void onBackPressed() {
        // When showAdPage reports that a page was shown, super.onBackPressed is skipped and the
        // activity stays open.
        boolean show = mediationMgr.showAdPage(this, "interstitial_result", "cancel");
        // Runs whether or not a page was shown.
        AdUtils.requestAdWithCheck("interstitial_result", "impression");
        if (!show) {
            super.onBackPressed();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // mediationMgr is assigned only in init, so it may still be null here.
        if (mediationMgr != null) {
            mediationMgr.releaseAd("interstitial_result");
            mediationMgr.removeListener(adListener);
        }
    }
}
