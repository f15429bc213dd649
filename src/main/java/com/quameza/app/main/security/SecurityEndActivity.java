/*
 * Plays the security-complete Lottie animation while a timer runs. When the timer fires, it tries
 * to show the "interstitial_result" ad page. If no ad is shown, it opens CompletePageActivity with
 * 9 and finishes; if an ad is shown, the next onResume does that instead. onPause stops the timer
 * and notes whether it had not yet fired, and onResume then calls startEndTimer again, so pausing
 * during the wait does not skip the move to the result page.
 */
package com.quameza.app.main.security;

import android.app.Activity;
import android.content.Intent;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import cm.lib.CMLibFactory;
import cm.lib.core.in.ICMTimer;
import cm.tt.cmmediationchina.CMMediationFactory;
import cm.tt.cmmediationchina.core.in.IMediationMgr;

import com.airbnb.lottie.LottieAnimationView;
import com.quameza.app.R;
import com.quameza.app.main.result.CompletePageActivity;

import app.ui.base.BaseActivity;
import app.tools.AdUtils;

public class SecurityEndActivity extends BaseActivity {

    @BindView(R.id.image_back)
    public ImageView imageBack;
    @BindView(R.id.lottie_end)
    public LottieAnimationView lottieEnd;
    public ICMTimer timer;
    public IMediationMgr mediationMgr;
    public boolean adShow;
    /**
     * Set once the timer callback has run. onPause uses it to tell a pending timer from one that
     * has already fired.
     */
    private boolean timerFired;
    /**
     * True only when the timer was stopped before firing. It tells onResume to start the timer
     * again.
     */
    private boolean timerStopped;

    public static void launch(Activity context) {
        Intent intent = new Intent(context, SecurityEndActivity.class);
        context.startActivity(intent);
        context.overridePendingTransition(R.anim.anim_slide_right, R.anim.anim_slide_left);
    }

    @Override
    public void finish() {
        super.finish();
        // The release is skipped when init never created the manager.
        if (mediationMgr != null) {
            mediationMgr.releaseAd("interstitial_result");
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_security_end;
    }

    @Override
    public void init() {
        AdUtils.requestNativeAd(this,"animation_create");
        mediationMgr = CMMediationFactory.getInstance().createInstance(IMediationMgr.class);
        setStatusBarColor2(R.color.blueMain);
        lottieEnd.clearAnimation();
        lottieEnd.setAnimation("anim/security/complete.json");
        timer = CMLibFactory.getInstance().createInstance(ICMTimer.class);
        startEndTimer();
    }

    private void startEndTimer() {
        timer.start(2000, 0, tick -> {
            timerFired = true;
            // adShow records whether the ad page took over. onResume reads it to go on to the
            // result page once the activity resumes.
            adShow = mediationMgr.showAdPage(this, "interstitial_result", "complete");
            if (!adShow) {
                CompletePageActivity.startOld(SecurityEndActivity.this, 9);
                finish();
            }
        });
    }

    @OnClick(R.id.image_back)
    public void onViewClicked() {
        finish();
        timer.stop();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (timer != null) {
            timer.stop();
            // For example, if the activity pauses before the callback, timerFired is false and
            // timerStopped becomes true, so onResume restarts the timer. If it pauses after the
            // callback, timerStopped stays false.
            timerStopped = !timerFired;
        }
        if (lottieEnd != null) {
            lottieEnd.pauseAnimation();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // An ad was shown, so resuming here opens the result page instead of replaying the
        // animation.
        if (adShow) {
            CompletePageActivity.startOld(SecurityEndActivity.this, 9);
            finish();
        } else {
            if (null != lottieEnd) {
                lottieEnd.playAnimation();
            }
            if (timerStopped && timer != null) {
                // Cleared before the restart, so a later resume with no pause in between does not
                // start another timer.
                timerStopped = false;
                startEndTimer();
            }
        }
    }
}
