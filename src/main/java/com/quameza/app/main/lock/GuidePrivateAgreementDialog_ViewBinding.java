/*
 * Connects GuidePrivateAgreementDialog's title, tips, disagree and agree text fields to the views
 * in its layout, and sets them back to null on unbind.
 */
package com.quameza.app.main.lock;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;


import butterknife.Unbinder;

import com.quameza.app.R;

public class GuidePrivateAgreementDialog_ViewBinding implements Unbinder {
    public GuidePrivateAgreementDialog target;

    @UiThread
    public GuidePrivateAgreementDialog_ViewBinding(GuidePrivateAgreementDialog target) {
        // Uses the dialog window's decor view as the root, so the dialog's content view must
        // already be set before this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public GuidePrivateAgreementDialog_ViewBinding(GuidePrivateAgreementDialog target, View source) {
        this.target = target;

        // Each lookup throws an exception naming the field if the id is missing or the view is not
        // a TextView.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", TextView.class);
        target.tvDisagree = Utils.findRequiredViewAsType(source, R.id.tv_disagree, "field 'tvDisagree'", TextView.class);
        target.tvAgree = Utils.findRequiredViewAsType(source, R.id.tv_agree, "field 'tvAgree'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GuidePrivateAgreementDialog target = this.target;
        // target is cleared first, so a second unbind throws instead of running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.tvTips = null;
        target.tvDisagree = null;
        target.tvAgree = null;
    }
}
