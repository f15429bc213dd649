/*
 * Butter Knife binding for UninstallAppActivity. It assigns the RecyclerView and ProgressBar found
 * under the window's decor view, and unbind nulls them, throwing if called twice.
 */
package com.quameza.app.main.appmanager;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.quameza.app.R;

public class UninstallAppActivity_ViewBinding implements Unbinder {
    public UninstallAppActivity target;

    @UiThread
    public UninstallAppActivity_ViewBinding(UninstallAppActivity target) {
        // The decor view is the root, so binding must follow setContentView.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UninstallAppActivity_ViewBinding(UninstallAppActivity target, View source) {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'mProgressBar'", ProgressBar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        UninstallAppActivity target = this.target;
        // A second unbind call fails here, because target was cleared by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.mProgressBar = null;
    }
}
