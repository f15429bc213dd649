/*
 * Runs a splash screen that asks the mediation manager for a splash ad and then hands off to the
 * main screen through goToMain. onCreate reads the launch source and scene from the intent, logs
 * an alive-start event, creates a timer and registers this activity as a mediation listener;
 * subclasses then call requestSplashAd, which also starts a countdown. Either the countdown
 * finishing or the ad being closed leads to goToMain, and a load or impression for this screen's
 * ad key stops the countdown so the ad is not cut short. mCanJumpImmediately, updated by onPause
 * and onResume, holds back a close-triggered jump until the activity is in the foreground.
 */
package cm.tt.cmmediationchina.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;

import cm.lib.CMLibFactory;
import cm.lib.core.in.ICMTimer;
import cm.lib.core.in.ICMTimerListener;
import cm.lib.utils.UtilsLog;
import cm.tt.cmmediationchina.CMMediationFactory;
import cm.tt.cmmediationchina.core.in.IMediationConfig;
import cm.tt.cmmediationchina.core.in.IMediationMgr;
import cm.tt.cmmediationchina.core.in.IMediationMgrListener;

public abstract class BaseSplashActivity extends AppCompatActivity implements IMediationMgrListener {
    public static final String VALUE_STRING_EXTRA_FROM = "from";
    private ICMTimer mTimer;
    private IMediationMgr mIMediationMgr;
    /**
     * True while resumed, or after a close arrived while not resumed, so that the next onResume
     * performs the jump.
     */
    private boolean mCanJumpImmediately = false;
    /**
     * Holds the result of the last request; only a successful request blocks later calls to
     * requestSplashAd.
     */
    boolean mHasRequest = false;
    private String mFrom;
    private String mScene;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing or empty source is logged as "icon"; the scene is optional and picks the
        // one-argument log call when empty.
        mFrom = getIntent().getStringExtra("intent_extra_type");
        mScene = getIntent().getStringExtra("intent_extra_scene");
        if (TextUtils.isEmpty(mFrom)) {
            mFrom = "icon";
        }
        if (!TextUtils.isEmpty(mScene)) {
            UtilsLog.aliveStart(mFrom, mScene);
        } else {
            UtilsLog.aliveStart(mFrom);
        }
        mTimer = CMLibFactory.getInstance().createInstance(ICMTimer.class);
        mIMediationMgr = CMMediationFactory.getInstance().createInstance(IMediationMgr.class);
        mIMediationMgr.addListener(this);
    }

    protected abstract void goToMain();

    public String getFrom() {
        return mFrom;
    }

    public String getScene() {
        return mScene;
    }

    /**
     * Left empty so the back key cannot leave the splash screen.
     */
    @Override
    public void onBackPressed() {

    }

    protected abstract String getSplashAdKey();

    protected abstract long getDelayTime();

    protected abstract ViewGroup getContainer();

    public void requestSplashAd() {
        if (mHasRequest) {
            return;
        }
        // The countdown starts even when the request returns false, so goToMain still runs after
        // the delay.
        mHasRequest = mIMediationMgr.requestSplashAdAsync(this, getSplashAdKey(), getContainer());
        startTimer();
    }

    private void startTimer() {
        // Stopping first means a second start restarts the countdown from getDelayTime() instead
        // of running two.
        mTimer.stop();
        mTimer.start(getDelayTime(), 0, new ICMTimerListener() {
            @Override
            public void onComplete(long leftTime) {
                // The timeout path does not check mCanJumpImmediately, so it navigates even while
                // paused.
                jump();
            }
        });
    }

    // Jumps only if the activity is in the foreground; otherwise defers the jump to onResume
    private void jumpWhenCanClick() {
        if (mCanJumpImmediately) {
            jump();
        } else {
            mCanJumpImmediately = true;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Any close arriving from now on is deferred to onResume.
        mCanJumpImmediately = false;
    }

    private void jump() {
        if (mTimer != null) {
            mTimer.stop();
        }
        goToMain();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A close came in while paused: jumpWhenCanClick sees true and jumps now.
        if (mCanJumpImmediately) {
            jumpWhenCanClick();
        }
        mCanJumpImmediately = true;
    }

    @Override
    public void onAdLoaded(IMediationConfig config, Object ad) {
        // Only events for this screen's ad key stop the countdown; events for other keys leave it
        // running.
        if (mTimer != null && TextUtils.equals(getSplashAdKey(), config.getAdKey())) {
            mTimer.stop();
        }
    }

    @Override
    public void onAdClicked(IMediationConfig config) {

    }

    @Override
    public void onAdImpression(IMediationConfig config, Object ad) {
        if (mTimer != null && TextUtils.equals(getSplashAdKey(), config.getAdKey())) {
            mTimer.stop();
        }

    }

    @Override
    public void onAdFailed(IMediationConfig config, int errorCode) {

    }

    @Override
    public void onAdComplete(IMediationConfig config) {

    }

    @Override
    public void onAdClosed(IMediationConfig config, Object ad) {
        // Closing the ad is the normal exit once the ad has stopped the countdown.
        jumpWhenCanClick();
    }

    @Override
    public void finish() {
        super.finish();
        // Both finish and onDestroy stop the timer and detach the listener, so whichever runs
        // first ends further callbacks.
        if (mTimer != null) {
            mTimer.stop();
        }
        if (mIMediationMgr != null) {
            mIMediationMgr.removeListener(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mTimer != null) {
            mTimer.stop();
        }
        if (mIMediationMgr != null) {
            mIMediationMgr.removeListener(this);
        }
    }

}
