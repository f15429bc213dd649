/*
 * Binds SelmeVioGuideActivity's two view fields to views from its layout and clears them on
 * unbind.
 */
package com.quameza.app.main.selmevio;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;


import butterknife.Unbinder;

import com.quameza.app.R;
import com.quameza.app.view.AutoSwitchLayout;

public class SelmeVioGuideActivity_ViewBinding implements Unbinder {
  public SelmeVioGuideActivity target;

  @UiThread
  public SelmeVioGuideActivity_ViewBinding(SelmeVioGuideActivity target) {
    // Uses the window's decor view as the search root, so the content view must be set before this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelmeVioGuideActivity_ViewBinding(SelmeVioGuideActivity target, View source) {
    this.target = target;

    target.mAutoSwitchLayout = Utils.findRequiredViewAsType(source, R.id.auto_switch, "field 'mAutoSwitchLayout'", AutoSwitchLayout.class);
    // Plain lookup with no type cast; it still throws if the id is absent.
    target.mViewClose = Utils.findRequiredView(source, R.id.view_guide_dialog, "field 'mViewClose'");
  }

  @CallSuper
  @Override
  public void unbind() {
    SelmeVioGuideActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a repeated unbind throw rather than clear twice.
    this.target = null;

    target.mAutoSwitchLayout = null;
    target.mViewClose = null;
  }
}
