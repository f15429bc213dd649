/*
 * Base for screen activities. onCreate applies window fixes, locks portrait, inflates the
 * subclass's layout, binds views, and only then calls the subclass's init. Resume and pause are
 * reported to MobclickAgent for analytics. Status bar helpers take color resource ids and use
 * different window flags on API 23 and above versus older releases.
 */
package com.weather.app.main.base;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import cm.lib.tool.SessionActivity;

import com.umeng.analytics.MobclickAgent;
import com.weather.app.R;
import com.weather.app.utils.UtilsWindow;

public abstract class BaseActivity extends SessionActivity {
    private Unbinder mUnbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // android 8.0透明/浮动窗口屏幕方向修复
        if (Build.VERSION.SDK_INT >= 26 && UtilsWindow.isTranslucentOrFloating(this)) {
            UtilsWindow.fixOrientation(this);
        }
        UtilsWindow.setStatusBarTransparent(this);
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // setContentView must precede ButterKnife.bind so the bound views exist, and init runs
        // last so subclasses can use bound fields.
        setContentView(getLayoutResId());
        mUnbinder = ButterKnife.bind(this);
        init();
    }

    @Override
    protected void onDestroy() {
        // Subclasses can return false from needUnbind to keep their bound fields after
        // destruction.
        if (needUnbind() && mUnbinder != null) {
            mUnbinder.unbind();
        }
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    protected boolean needUnbind() {
        return true;
    }

    protected abstract void init();

    protected abstract int getLayoutResId();

    /**
     * The argument is a color resource id, resolved via ContextCompat, not an ARGB value.
     */
    protected void setStatusBarColor(int color) {
        getWindow().setStatusBarColor(ContextCompat.getColor(this, color));
    }

    protected void goActivity(Class<? extends Activity> activity) {
        startActivity(new Intent(this, activity));
    }

    /**
     * On API 23 and above, the visibility flags are reset to 0. This removes the light-status-bar
     * style that setStatusBarWhite sets. Older releases only get a translucent status bar.
     */
    protected void initStatusBar(int color) {
        int sdkInt = Build.VERSION.SDK_INT;
        int colorId = ResourcesCompat.getColor(getResources(), color, null);
        Window window = getWindow();

        if (sdkInt >= Build.VERSION_CODES.M) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(colorId);
            View decorView = window.getDecorView();
            decorView.setSystemUiVisibility(0);
        } else {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        }
    }

    /**
     * A white bar needs dark icons, and SYSTEM_UI_FLAG_LIGHT_STATUS_BAR exists only from API 23.
     * Older releases fall back to a translucent bar. LAYOUT_FULLSCREEN lets content draw under the
     * status bar.
     */
    protected void setStatusBarWhite() {
        Window window = getWindow();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(ContextCompat.getColor(this, R.color.white));
            View decorView = window.getDecorView();
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        } else {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        }
    }

}
