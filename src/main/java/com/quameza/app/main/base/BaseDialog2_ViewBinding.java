/*
 * Fills the title and button fields of a BaseDialog2 from a view tree and clears them again on
 * unbind. Construction must happen after the dialog's content is set, because each lookup requires
 * its view to exist with the expected type.
 */
package com.quameza.app.main.base;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;


import butterknife.Unbinder;

import com.quameza.app.R;

public class BaseDialog2_ViewBinding implements Unbinder {
    public BaseDialog2 target;

    @UiThread
    public BaseDialog2_ViewBinding(BaseDialog2 target) {
        // Uses the window's decor view as the search root, so getWindow must be non-null.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BaseDialog2_ViewBinding(BaseDialog2 target, View source) {
        this.target = target;

        // Each findRequiredViewAsType call throws IllegalStateException if its id is absent or of
        // another type.
        target.tvDialogTitle = Utils.findRequiredViewAsType(source, R.id.tv_dialog_title, "field 'tvDialogTitle'", TextView.class);
        target.btnDialogActionCancel = Utils.findRequiredViewAsType(source, R.id.btn_dialog_action_cancel, "field 'btnDialogActionCancel'", Button.class);
        target.btnDialogActionConfirm = Utils.findRequiredViewAsType(source, R.id.btn_dialog_action_confirm, "field 'btnDialogActionConfirm'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BaseDialog2 target = this.target;
        // A second unbind call finds the target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvDialogTitle = null;
        target.btnDialogActionCancel = null;
        target.btnDialogActionConfirm = null;
    }
}
