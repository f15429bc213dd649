/*
 * Binds the tab layout and view pager of BaiduFragment: the constructor finds both views in the
 * inflated layout and stores them in the fragment's public fields. unbind nulls both fields and
 * clears target, so calling it a second time throws IllegalStateException.
 */
package com.quameza.app.main.baidu;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quameza.app.R;
import com.google.android.material.tabs.TabLayout;

public class BaiduFragment_ViewBinding implements Unbinder {
    public BaiduFragment target;

    @UiThread
    public BaiduFragment_ViewBinding(BaiduFragment target, View source) {
        this.target = target;

        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
        target.viewPage = Utils.findRequiredViewAsType(source, R.id.view_page, "field 'viewPage'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // A null target means unbind has already run; it is not allowed twice.
        BaiduFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tabLayout = null;
        target.viewPage = null;
    }
}
