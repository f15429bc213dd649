/*
 * Connects GuideAntivirusDialog's close icon, text, button and top image fields to the views in
 * its layout, and sets all four back to null on unbind.
 */
package com.quameza.app.main.lock;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;


import butterknife.Unbinder;

import com.quameza.app.R;

public class GuideAntivirusDialog_ViewBinding implements Unbinder {
    public GuideAntivirusDialog target;

    @UiThread
    public GuideAntivirusDialog_ViewBinding(GuideAntivirusDialog target) {
        // Uses the dialog window's decor view as the root, so the dialog's content view must
        // already be set before this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public GuideAntivirusDialog_ViewBinding(GuideAntivirusDialog target, View source) {
        this.target = target;

        // Each lookup throws an exception naming the field if the id is missing from the layout or
        // the view has another type.
        target.mIvDialogClose = Utils.findRequiredViewAsType(source, R.id.iv_dialog_close, "field 'mIvDialogClose'", ImageView.class);
        target.mTvDialogText = Utils.findRequiredViewAsType(source, R.id.tv_dialog_text, "field 'mTvDialogText'", TextView.class);
        target.mBtDialogProtect = Utils.findRequiredViewAsType(source, R.id.bt_dialog_protect, "field 'mBtDialogProtect'", Button.class);
        target.ivDialogTopImage = Utils.findRequiredViewAsType(source, R.id.iv_dialog_top_image, "field 'ivDialogTopImage'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GuideAntivirusDialog target = this.target;
        // target is cleared before the fields, so a second unbind throws IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIvDialogClose = null;
        target.mTvDialogText = null;
        target.mBtDialogProtect = null;
        target.ivDialogTopImage = null;
    }
}
