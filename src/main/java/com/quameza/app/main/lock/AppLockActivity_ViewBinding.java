/*
 * Binds AppLockActivity's title, hint, icon, name and gesture lock views to its fields. The
 * one-argument constructor uses the window's decor view as the root, so it must run after the
 * content view is set. The two-argument constructor does the id lookups with type checks, and
 * unbind nulls the five fields once, then throws if called again.
 */
package com.quameza.app.main.lock;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;


import butterknife.Unbinder;

import com.quameza.app.R;
import com.quameza.app.view.GestureLockView;

public class AppLockActivity_ViewBinding implements Unbinder {

    public AppLockActivity target;

    @UiThread
    public AppLockActivity_ViewBinding(AppLockActivity appLockActivity) {
        // The decor view holds the whole window, so every id set by setContentView can be found
        // from it.
        this(appLockActivity, appLockActivity.getWindow().getDecorView());
    }

    @Override // butterknife.Unbinder
    @CallSuper
    public void unbind() {
        AppLockActivity appLockActivity = this.target;
        if (appLockActivity != null) {
            this.target = null;
            appLockActivity.mTvAppLockTitle = null;
            appLockActivity.mTvAppLockHint = null;
            appLockActivity.mIvAppLockIcon = null;
            appLockActivity.mTvAppLockName = null;
            appLockActivity.mViewLock = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }

    @UiThread
    public AppLockActivity_ViewBinding(AppLockActivity appLockActivity, View view) {
        this.target = appLockActivity;
        appLockActivity.mTvAppLockTitle = Utils.findRequiredViewAsType(view, R.id.tv_app_lock_title, "field 'mTvAppLockTitle'", TextView.class);
        appLockActivity.mTvAppLockHint = Utils.findRequiredViewAsType(view, R.id.tv_app_lock_hint, "field 'mTvAppLockHint'", TextView.class);
        // The icon ImageView is looked up under the id tv_app_lock_icon. Any other view type under
        // that id makes the lookup throw.
        appLockActivity.mIvAppLockIcon = Utils.findRequiredViewAsType(view, R.id.tv_app_lock_icon, "field 'mIvAppLockIcon'", ImageView.class);
        appLockActivity.mTvAppLockName = Utils.findRequiredViewAsType(view, R.id.tv_app_lock_name, "field 'mTvAppLockName'", TextView.class);
        appLockActivity.mViewLock = Utils.findRequiredViewAsType(view, R.id.view_lock, "field 'mViewLock'", GestureLockView.class);
    }
}
