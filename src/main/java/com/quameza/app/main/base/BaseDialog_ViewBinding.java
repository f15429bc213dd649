/*
 * Binds the title TextView and the two button fields of a BaseDialog from a view tree, and unbind
 * sets them back to null. It has to run after the dialog layout is set, since every lookup
 * requires its view to be present.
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

public class BaseDialog_ViewBinding implements Unbinder {
    public BaseDialog target;

    @UiThread
    public BaseDialog_ViewBinding(BaseDialog target) {
        // Searches from the window's decor view, which requires the dialog to have a window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BaseDialog_ViewBinding(BaseDialog target, View source) {
        this.target = target;

        // A missing id or a view of the wrong class makes this throw IllegalStateException rather
        // than leave the field null.
        target.tvDialogTitle = Utils.findRequiredViewAsType(source, R.id.tv_dialog_title, "field 'tvDialogTitle'", TextView.class);
        target.btnDialogActionCancel = Utils.findRequiredViewAsType(source, R.id.btn_dialog_action_cancel, "field 'btnDialogActionCancel'", Button.class);
        target.btnDialogActionConfirm = Utils.findRequiredViewAsType(source, R.id.btn_dialog_action_confirm, "field 'btnDialogActionConfirm'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BaseDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target reference is cleared first, so a repeated unbind throws.
        this.target = null;

        target.tvDialogTitle = null;
        target.btnDialogActionCancel = null;
        target.btnDialogActionConfirm = null;
    }
}
