/*
 * Assigns BaiduFragment's tab layout and view pager from the inflated view by id, and nulls them
 * on unbind.
 */
package com.weather.app.main.baidu;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.weather.app.R;

public class BaiduFragment_ViewBinding implements Unbinder {
    private BaiduFragment target;

    public BaiduFragment_ViewBinding(BaiduFragment target, View source) {
        this.target = target;

        // Throws if R.id.tab_layout is missing or not a TabLayout.
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
        target.viewPage = Utils.findRequiredViewAsType(source, R.id.view_page, "field 'viewPage'", ViewPager.class);
    }

    @Override
    public void unbind() {
        BaiduFragment target = this.target;
        // Unbinding twice throws, because target is nulled on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tabLayout = null;
        target.viewPage = null;
    }
}
