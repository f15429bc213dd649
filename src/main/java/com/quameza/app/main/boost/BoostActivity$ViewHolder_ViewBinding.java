/*
 * Binds the five views of one boost list row to the public fields of BoostActivity.ViewHolder and
 * clears them again. The constructor looks each view up by id under the row's root view and stores
 * it in the holder. unbind() nulls the same fields and can succeed only once per binding.
 */
package com.quameza.app.main.boost;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;


import butterknife.Unbinder;

import com.quameza.app.R;

public class BoostActivity$ViewHolder_ViewBinding implements Unbinder {
    public BoostActivity.ViewHolder target;

    @UiThread
    public BoostActivity$ViewHolder_ViewBinding(BoostActivity.ViewHolder target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing from the row layout or the view has the wrong
        // type, and the quoted field name appears in the message.
        target.ivAppIcon = Utils.findRequiredViewAsType(source, R.id.iv_app_icon, "field 'ivAppIcon'", ImageView.class);
        target.tvAppName = Utils.findRequiredViewAsType(source, R.id.tv_app_name, "field 'tvAppName'", TextView.class);
        target.tvSize = Utils.findRequiredViewAsType(source, R.id.tv_size, "field 'tvSize'", TextView.class);
        target.ivCheckBox = Utils.findRequiredViewAsType(source, R.id.iv_check_box, "field 'ivCheckBox'", ImageView.class);
        target.mViewSpace = Utils.findRequiredView(source, R.id.view_space, "field 'mViewSpace'");
    }

    @Override
    @CallSuper
    public void unbind() {
        BoostActivity.ViewHolder target = this.target;
        // A second unbind() finds target already null and throws, so each binding clears its
        // holder at most once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivAppIcon = null;
        target.tvAppName = null;
        target.tvSize = null;
        target.ivCheckBox = null;
        target.mViewSpace = null;
    }
}
