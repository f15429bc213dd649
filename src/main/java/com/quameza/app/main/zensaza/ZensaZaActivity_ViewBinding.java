/*
 * Binds the album screen's pager, tab bar and root layout, and wires the close, more and help
 * buttons to the activity's shared click handler. unbind nulls those fields and detaches the
 * listeners, and may run only once per binding.
 */
package com.quameza.app.main.zensaza;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;


import butterknife.Unbinder;

import com.quameza.app.R;
import com.google.android.material.tabs.TabLayout;

public class ZensaZaActivity_ViewBinding implements Unbinder {
    public ZensaZaActivity target;

    public View closeView;
    public View moreView;
    public View helpView;

    @UiThread
    public ZensaZaActivity_ViewBinding(ZensaZaActivity target) {
        // Uses the activity window's decor view as the search root, so setContentView must already
        // have run.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ZensaZaActivity_ViewBinding(final ZensaZaActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing from the layout or has another view
        // type, naming the field in the message.
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab, "field 'tabLayout'", TabLayout.class);
        target.clRoot = Utils.findRequiredViewAsType(source, R.id.cl_root, "field 'clRoot'", ConstraintLayout.class);
        view = Utils.findRequiredView(source, R.id.iv_close, "method 'onViewClicked'");
        closeView = view;
        // Each button gets its own debouncing listener, so rapid repeat taps on one button reach
        // onViewClicked once, with the tapped view passed through to pick the action.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_more, "method 'onViewClicked'");
        moreView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_help, "method 'onViewClicked'");
        helpView = view;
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
        ZensaZaActivity target = this.target;
        // Guards against a second unbind, since target is nulled the first time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.viewPager = null;
        target.tabLayout = null;
        target.clRoot = null;

        closeView.setOnClickListener(null);
        closeView = null;
        moreView.setOnClickListener(null);
        moreView = null;
        helpView.setOnClickListener(null);
        helpView = null;
    }
}
