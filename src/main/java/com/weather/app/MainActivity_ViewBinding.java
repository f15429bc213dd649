/*
 * Binds MainActivity's view fields to views in its layout and clears them again, in ButterKnife's
 * usual way. The one-argument constructor searches the window's decor view, and each lookup throws
 * if the id is missing or the view has another type, so the layout and field types must match.
 * unbind nulls every field and may be called only once.
 */
package com.weather.app;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.drawerlayout.widget.DrawerLayout;


import butterknife.Unbinder;

import com.weather.app.view.DrawerChildLayout;
import com.weather.app.view.HomeAnimLayout;
import com.weather.app.view.MainTitleBar;
import com.weather.app.view.MainViewPager;

/**
 * Holds the activity until unbind; after that target is null.
 */
public class MainActivity_ViewBinding implements Unbinder {
	public MainActivity target;

	@UiThread
	public MainActivity_ViewBinding(MainActivity target) {
		// Searches the whole window, so the content view must already be set when binding happens.
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public MainActivity_ViewBinding(MainActivity target, View source) {
		this.target = target;

		target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", MainViewPager.class);
		target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawerLayout'", DrawerLayout.class);

		target.mainTitleBar = Utils.findRequiredViewAsType(source, R.id.main_title_bar, "field 'mainTitleBar'", MainTitleBar.class);
		target.homeAnimLayout = Utils.findRequiredViewAsType(source, R.id.home_anim_layout, "field 'homeAnimLayout'", HomeAnimLayout.class);
		target.drawerChildLayout = Utils.findRequiredViewAsType(source, R.id.fl_drawer_child, "field 'drawerChildLayout'", DrawerChildLayout.class);

		target.adContainer = Utils.findRequiredViewAsType(source, R.id.adContainer, "field 'adContainer'", FrameLayout.class);
		// Field and id names differ here: containerRight comes from flAdContainer, while
		// adContainer comes from the adContainer id.
		target.containerRight= Utils.findRequiredViewAsType(source, R.id.flAdContainer, "field 'containerRight'", FrameLayout.class);
		target.flRightIcon = Utils.findRequiredViewAsType(source, R.id.flRightIcon, "field 'flRightIcon'", FrameLayout.class);
		target.ivCloseAdRight = Utils.findRequiredViewAsType(source, R.id.iconCloseAdRight, "field 'ivCloseAdRight'", ImageView.class);

	}

	@Override
	@CallSuper
	public void unbind() {
		MainActivity target = this.target;
		if (target == null) {
			// A second unbind call ends here with an exception.
			throw new IllegalStateException("Bindings already cleared.");
		}
		// Cleared before the fields, so the guard above trips on any later call.
		this.target = null;

		target.viewPager = null;
		target.drawerLayout = null;

		target.mainTitleBar = null;

		target.homeAnimLayout = null;
		target.drawerChildLayout = null;

		target.adContainer = null;
		target.containerRight = null;
		target.flRightIcon = null;
		target.ivCloseAdRight = null;
	}
}
