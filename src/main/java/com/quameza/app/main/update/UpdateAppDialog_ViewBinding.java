/*
 * Connects UpdateAppDialog's annotated fields and click handler to its views. The constructor
 * finds each required view by id, stores it in the dialog's fields, and sends taps on the cancel
 * and update views to onViewClicked through debouncing listeners. unbind undoes this and may run
 * only once.
 */
package com.quameza.app.main.update;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;


import butterknife.Unbinder;

import com.quameza.app.R;

public class UpdateAppDialog_ViewBinding implements Unbinder {
    public UpdateAppDialog target;

    public View cancelView;
    public View updateView;

    @UiThread
    public UpdateAppDialog_ViewBinding(UpdateAppDialog target) {
        // Uses the window's decor view as the root, so the dialog's content view must already be
        // set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UpdateAppDialog_ViewBinding(final UpdateAppDialog target, View source) {
        this.target = target;

        // Required lookups throw if an id is missing from the root.
        target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
        target.viewVertical = Utils.findRequiredView(source, R.id.view_vertical, "field 'viewVertical'");
        // One lookup serves both the tvCancel field and the click hook; castView then checks that
        // the view is a TextView.
        View viewCancel = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
        target.tvCancel = Utils.castView(viewCancel, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
        cancelView = viewCancel;
        viewCancel.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The update view is kept only here, not on the dialog, so that unbind can remove its
        // listener.
        updateView = Utils.findRequiredView(source, R.id.tv_update, "method 'onViewClicked'");
        updateView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        UpdateAppDialog target = this.target;
        // A second call throws, because the first call set target to null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tvVersion = null;
        target.tvContent = null;
        target.viewVertical = null;
        target.tvCancel = null;

        // Removing the listeners stops taps from reaching the dialog after unbinding.
        cancelView.setOnClickListener(null);
        cancelView = null;
        updateView.setOnClickListener(null);
        updateView = null;
    }
}
