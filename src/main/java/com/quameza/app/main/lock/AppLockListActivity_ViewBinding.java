/*
 * Connects AppLockListActivity's toolbar and recycler fields to the views in its layout, and sets
 * them back to null on unbind.
 */
package com.quameza.app.main.lock;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;


import butterknife.Unbinder;

import com.quameza.app.R;
import com.quameza.app.view.MyToolbar;

public class AppLockListActivity_ViewBinding implements Unbinder {
    public AppLockListActivity target;

    @UiThread
    public AppLockListActivity_ViewBinding(AppLockListActivity target) {
        // Uses the window's decor view as the root, so the activity's content view must already be
        // set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AppLockListActivity_ViewBinding(AppLockListActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws an exception naming the field if the id is missing or the
        // view has another type.
        target.mMyToolbar = Utils.findRequiredViewAsType(source, R.id.my_toolbar, "field 'mMyToolbar'", MyToolbar.class);
        target.mViewRecycler = Utils.findRequiredViewAsType(source, R.id.view_recycler, "field 'mViewRecycler'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AppLockListActivity target = this.target;
        // target is cleared first, so a second unbind throws instead of running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mMyToolbar = null;
        target.mViewRecycler = null;
    }
}
