/*
 * ButterKnife binding for AppLockAlert. The constructor looks up each of the seven annotated views
 * in the inflated layout by id, checks its type, and assigns it to the matching AppLockAlert
 * field. unbind sets those fields back to null.
 */
package com.quameza.app.core.appLock;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;


import butterknife.Unbinder;

import com.quameza.app.R;
import com.quameza.app.view.GestureLockView;
import com.quameza.app.view.MyToolbar;

public class AppLockAlert_ViewBinding implements Unbinder {
    public AppLockAlert target;

    @UiThread
    public AppLockAlert_ViewBinding(AppLockAlert target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if an id is missing from the layout or the view has
        // another type. The quoted field name appears in that error message.
        target.mTvAppLockTitle = Utils.findRequiredViewAsType(source, R.id.tv_app_lock_title, "field 'mTvAppLockTitle'", TextView.class);
        target.mTvAppLockHint = Utils.findRequiredViewAsType(source, R.id.tv_app_lock_hint, "field 'mTvAppLockHint'", TextView.class);
        target.mIvAppLockIcon = Utils.findRequiredViewAsType(source, R.id.tv_app_lock_icon, "field 'mIvAppLockIcon'", ImageView.class);
        target.mTvAppLockName = Utils.findRequiredViewAsType(source, R.id.tv_app_lock_name, "field 'mTvAppLockName'", TextView.class);
        target.mViewLock = Utils.findRequiredViewAsType(source, R.id.view_lock, "field 'mViewLock'", GestureLockView.class);
        target.mFlAd = Utils.findRequiredViewAsType(source, R.id.fl_ad, "field 'mFlAd'", FrameLayout.class);
        target.mMyToolbar = Utils.findRequiredViewAsType(source, R.id.my_toolbar, "field 'mMyToolbar'", MyToolbar.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        AppLockAlert target = this.target;
        // unbind may run only once per binding. A second call throws because target is already
        // null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // target is cleared before the fields, so any later unbind call fails at the check above
        // without touching the fields.
        this.target = null;

        (target).mTvAppLockTitle = null;
        (target).mTvAppLockHint = null;
        (target).mIvAppLockIcon = null;
        (target).mTvAppLockName = null;
        (target).mViewLock = null;
        (target).mFlAd = null;
        (target).mMyToolbar = null;
    }
}
