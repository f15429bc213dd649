/*
 * Binds the four views of one AppLockGuidAdapter row (icon, title, description and checkbox) to
 * the holder's fields. Each view is looked up under the row's item view with a type check. unbind
 * clears the fields and the target, and a second call throws IllegalStateException.
 */
package com.quameza.app.main.lock;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;


import butterknife.Unbinder;

import com.quameza.app.R;

public class AppLockGuidAdapter$MyViewHolder_ViewBinding implements Unbinder {

    public AppLockGuidAdapter.MyViewHolder target;

    @UiThread
    public AppLockGuidAdapter$MyViewHolder_ViewBinding(AppLockGuidAdapter.MyViewHolder myViewHolder, View view) {
        // The target is kept so unbind can null its fields later. Each lookup below throws if its
        // id is missing from the row layout.
        this.target = myViewHolder;
        myViewHolder.ivIcon = Utils.findRequiredViewAsType(view, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
        myViewHolder.tvTitle = Utils.findRequiredViewAsType(view, R.id.tv_title, "field 'tvTitle'", TextView.class);
        myViewHolder.tvDes = Utils.findRequiredViewAsType(view, R.id.tv_des, "field 'tvDes'", TextView.class);
        myViewHolder.checkbox = Utils.findRequiredViewAsType(view, R.id.checkbox, "field 'checkbox'", CheckBox.class);
    }

    @Override // butterknife.Unbinder
    @CallSuper
    public void unbind() {
        AppLockGuidAdapter.MyViewHolder myViewHolder = this.target;
        if (myViewHolder != null) {
            this.target = null;
            myViewHolder.ivIcon = null;
            myViewHolder.tvTitle = null;
            myViewHolder.tvDes = null;
            myViewHolder.checkbox = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
