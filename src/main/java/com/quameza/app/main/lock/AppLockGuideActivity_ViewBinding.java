/*
 * Binds AppLockGuideActivity's list and action button, and routes the button's clicks to
 * onViewClicked. Lookups run under the window's decor view unless another root is passed. unbind
 * clears both fields, removes the click listener and drops the kept button reference; a repeat
 * call throws IllegalStateException.
 */
package com.quameza.app.main.lock;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;


import butterknife.Unbinder;

import com.quameza.app.R;

public class AppLockGuideActivity_ViewBinding implements Unbinder {

    public AppLockGuideActivity target;

    /**
     * The raw button view is kept so unbind can still remove its click listener after the
     * activity's field is nulled.
     */
    public View btActionView;

    @UiThread
    public AppLockGuideActivity_ViewBinding(AppLockGuideActivity appLockGuideActivity) {
        this(appLockGuideActivity, appLockGuideActivity.getWindow().getDecorView());
    }

    @Override // butterknife.Unbinder
    @CallSuper
    public void unbind() {
        AppLockGuideActivity appLockGuideActivity = this.target;
        if (appLockGuideActivity != null) {
            this.target = null;
            appLockGuideActivity.rvList = null;
            appLockGuideActivity.btAction = null;
            this.btActionView.setOnClickListener(null);
            this.btActionView = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }

    @UiThread
    public AppLockGuideActivity_ViewBinding(AppLockGuideActivity appLockGuideActivity, View view) {
        this.target = appLockGuideActivity;
        appLockGuideActivity.rvList = Utils.findRequiredViewAsType(view, R.id.rv_list, "field 'rvList'", RecyclerView.class);
        // The button is found as a plain View first, then cast with a type check, so the same
        // object serves as both the field and the click source.
        View actionView = Utils.findRequiredView(view, R.id.bt_action, "field 'btAction' and method 'onViewClicked'");
        appLockGuideActivity.btAction = Utils.castView(actionView, R.id.bt_action, "field 'btAction'", Button.class);
        this.btActionView = actionView;
        // DebouncingOnClickListener drops clicks that arrive before the previous one has been
        // handled, so a double tap does not start setup twice.
        actionView.setOnClickListener(new DebouncingOnClickListener() {
            @Override // bind.util.ClickListener
            public void doClick(View view2) {
                appLockGuideActivity.onViewClicked();
            }
        });
    }
}
