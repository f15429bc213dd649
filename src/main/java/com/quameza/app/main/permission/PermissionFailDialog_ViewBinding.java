/*
 * Binds the fail dialog's content text view and its one button, whose clicks go to the dialog's
 * no-argument handler. unbind clears the view field and detaches the listener.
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

public class PermissionFailDialog_ViewBinding implements Unbinder {
    public PermissionFailDialog target;

    public View ensureView;

    @UiThread
    public PermissionFailDialog_ViewBinding(PermissionFailDialog target) {
        // Defaults the search root to the window's decor view, where the required views exist only
        // after setContentView has run, as in the dialog's onCreate.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PermissionFailDialog_ViewBinding(final PermissionFailDialog target, View source) {
        this.target = target;

        View view;
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_ensure, "method 'onViewClicked'");
        ensureView = view;
        // The click view is not forwarded, because the target handler takes no argument;
        // debouncing stops a double tap from dismissing twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        PermissionFailDialog target = this.target;
        // A second unbind throws, because target is set to null on the first one.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvContent = null;

        ensureView.setOnClickListener(null);
        ensureView = null;
    }
}
