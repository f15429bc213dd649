/*
 * Binds the ensure dialog's views and clicks. It looks up the content text view and the two
 * buttons in the given root view, and routes both buttons to the dialog's single click handler.
 * unbind undoes all of it and may run only once per binding.
 */
package com.quameza.app.main.permission;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;


import butterknife.Unbinder;

import com.quameza.app.R;

public class PermissionEnsureDialog_ViewBinding implements Unbinder {
    public PermissionEnsureDialog target;

    public View cancelView;
    public View ensureView;

    @UiThread
    public PermissionEnsureDialog_ViewBinding(PermissionEnsureDialog target) {
        // Without an explicit root, views are searched in the dialog window's decor view, so
        // setContentView must already have run, as it does in the dialog's onCreate.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PermissionEnsureDialog_ViewBinding(final PermissionEnsureDialog target, View source) {
        this.target = target;

        View view;
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onViewClicked'");
        cancelView = view;
        // The debouncing listener drops repeat clicks until the main thread has handled a posted
        // re-enable, so a quick double tap reaches the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_ensure, "method 'onViewClicked'");
        ensureView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        PermissionEnsureDialog target = this.target;
        // target is nulled on the first unbind, so a second call throws instead of touching
        // cleared fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvContent = null;

        cancelView.setOnClickListener(null);
        cancelView = null;
        ensureView.setOnClickListener(null);
        ensureView = null;
    }
}
