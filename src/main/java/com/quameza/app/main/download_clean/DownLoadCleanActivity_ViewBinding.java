/*
 * Butter Knife binding for DownLoadCleanActivity: the constructor looks up the toolbar, tab
 * layout, pager and clean button in the given view, by default the window's decor view, and loads
 * the tab title array from resources. unbind clears the four view fields.
 */
package com.quameza.app.main.download_clean;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import android.content.Context;
import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;


import butterknife.Unbinder;

import com.quameza.app.R;
import com.quameza.app.view.MyToolbar;
import com.google.android.material.tabs.TabLayout;

public class DownLoadCleanActivity_ViewBinding implements Unbinder {
    public DownLoadCleanActivity target;

    @UiThread
    public DownLoadCleanActivity_ViewBinding(DownLoadCleanActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DownLoadCleanActivity_ViewBinding(DownLoadCleanActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws, naming the field, if the id is missing or the view has
        // another type, so the layout must contain all four ids.
        target.mMyToolbar = Utils.findRequiredViewAsType(source, R.id.my_toolbar, "field 'mMyToolbar'", MyToolbar.class);
        target.mViewTab = Utils.findRequiredViewAsType(source, R.id.view_tab, "field 'mViewTab'", TabLayout.class);
        target.mViewViewpager = Utils.findRequiredViewAsType(source, R.id.view_viewpager, "field 'mViewViewpager'", ViewPager.class);
        target.mBtDownloadClean = Utils.findRequiredViewAsType(source, R.id.bt_download_clean, "field 'mBtDownloadClean'", Button.class);
        Context context = source.getContext();
        // mTabs comes from resources rather than the view tree, and unbind leaves it set.
        target.mTabs = context.getResources().getStringArray(R.array.download_clean_tab);
    }

    @Override
    @CallSuper
    public void unbind() {
        DownLoadCleanActivity target = this.target;
        // A second unbind throws, because the first call already cleared target.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mMyToolbar = null;
        target.mViewTab = null;
        target.mViewViewpager = null;
        target.mBtDownloadClean = null;
    }
}
