/*
 * Guide screen that runs an AutoSwitchLayout animation three times and then closes itself, or
 * closes earlier when the guide view is tapped. start opens it from another Activity and does
 * nothing for null.
 */
package com.quameza.app.main.selmevio;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import butterknife.BindView;

import com.quameza.app.R;
import com.quameza.app.view.AutoSwitchLayout;

import app.ui.base.BaseActivity;

/**
 * 描述: 深度清理引导页  连续动画
 *
 */
public class SelmeVioGuideActivity extends BaseActivity {

    @BindView(R.id.auto_switch)
    public AutoSwitchLayout mAutoSwitchLayout;

    @BindView(R.id.view_guide_dialog)
    public View mViewClose;

    public static void start(Activity activity) {
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(activity, SelmeVioGuideActivity.class);
        activity.startActivity(intent);
    }

    @Override
    public void finish() {
        super.finish();
        // Zero resources turn off the closing transition animation.
        overridePendingTransition(0, 0);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_deep_clean_guide;
    }

    @Override
    public void init() {

        mViewClose.setOnClickListener(view -> finish());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the animation so it does not keep running after the screen is gone.
        if (mAutoSwitchLayout != null) {
            mAutoSwitchLayout.stop();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The running check keeps a resume after a pause from restarting an animation still in
        // progress.
        if (mAutoSwitchLayout != null && !mAutoSwitchLayout.isRunning()) {
            // Registers finish as the layout's animation callback.
            mAutoSwitchLayout.setOnAnimationListener(this::finish);
            mAutoSwitchLayout.setRepeatCount(3);
            mAutoSwitchLayout.start();
        }
    }
}
