/*
 * Butter Knife binding for AppDetailDialog. It looks up each view by id under a root view, stores
 * it in the dialog's fields, and sends OK clicks through a debouncing listener to onViewClicked.
 * unbind nulls those fields and detaches the click listener, and it may be called only once.
 */
package com.quameza.app.main.appmanager;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.quameza.app.R;

public class AppDetailDialog_ViewBinding implements Unbinder {
    public AppDetailDialog target;

    public View viewTvOk;

    @UiThread
    public AppDetailDialog_ViewBinding(AppDetailDialog target) {
        // Uses the dialog window's decor view as the root, so it only finds views after
        // setContentView has run, as onCreate does before binding.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AppDetailDialog_ViewBinding(final AppDetailDialog target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing or the view has another type, and the
        // message names the field.
        target.mIvIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'mIvIcon'", ImageView.class);
        target.mTvSize = Utils.findRequiredViewAsType(source, R.id.tv_size, "field 'mTvSize'", TextView.class);
        target.mTvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'mTvVersion'", TextView.class);
        target.mTvPackageName = Utils.findRequiredViewAsType(source, R.id.tv_package, "field 'mTvPackageName'", TextView.class);
        target.mTvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'mTvDate'", TextView.class);
        target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_ok, "field 'mTvOk' and method 'onViewClicked'");
        target.mTvOk = Utils.castView(view, R.id.tv_ok, "field 'mTvOk'", TextView.class);
        // Kept so unbind can remove the click listener from the same view.
        viewTvOk = view;
        // DebouncingOnClickListener drops a click that follows another too quickly, so rapid taps
        // reach onViewClicked once.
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
        AppDetailDialog target = this.target;
        // A second unbind call fails here, because target was cleared by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIvIcon = null;
        target.mTvSize = null;
        target.mTvVersion = null;
        target.mTvPackageName = null;
        target.mTvDate = null;
        target.mTvName = null;
        target.mTvOk = null;

        viewTvOk.setOnClickListener(null);
        viewTvOk = null;
    }
}
