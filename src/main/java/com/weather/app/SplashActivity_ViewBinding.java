/*
 * Binds SplashActivity's ad container field mFlAd from its layout, searching the window's decor
 * view by default. The lookup throws if fl_ad is missing or is not a FrameLayout, and unbind
 * clears the field and throws on a second call.
 */
package com.weather.app;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;


import butterknife.Unbinder;

public class SplashActivity_ViewBinding implements Unbinder {
	public SplashActivity target;

	@UiThread
	public SplashActivity_ViewBinding(SplashActivity target) {
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public SplashActivity_ViewBinding(SplashActivity target, View source) {
		this.target = target;

		target.mFlAd = Utils.findRequiredViewAsType(source, R.id.fl_ad, "field 'mFlAd'", FrameLayout.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		SplashActivity target = this.target;
		if (target == null) {
			throw new IllegalStateException("Bindings already cleared.");
		}
		this.target = null;

		target.mFlAd = null;
	}
}
