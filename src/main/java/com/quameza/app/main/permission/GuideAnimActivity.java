package com.quameza.app.main.permission;

import android.content.Context;
import android.content.Intent;

import com.quameza.app.R;
import com.quameza.app.view.AutoSwitchLayout;

import app.ui.base.BaseActivity;

/**
 * Gesture guide shown over the settings page: plays the switch animation three times, then
 * closes; a tap closes it at once.
 */
public class GuideAnimActivity extends BaseActivity {

    public AutoSwitchLayout autoSwitchLayout;

    public static void launch(Context context) {
        Intent intent = new Intent(context, GuideAnimActivity.class);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_guide_anim;
    }

    @Override
    public void init() {
        autoSwitchLayout = findViewById(R.id.auto_switch);
        findViewById(R.id.rl_guide_root).setOnClickListener(v -> finish());
        autoSwitchLayout.setOnAnimationListener(this::finish);
        autoSwitchLayout.setRepeatCount(3);
        autoSwitchLayout.start();
    }

    @Override
    public void onDestroy() {
        if (autoSwitchLayout != null) {
            autoSwitchLayout.stop();
        }
        super.onDestroy();
    }
}
