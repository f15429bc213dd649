/*
 * Connects SettingsFragment's fields to views under a given root view and sends taps on the four
 * setting rows to the fragment's onViewClicked. The constructor does all lookups at once. A lookup
 * fails if an id is missing or the view has the wrong type. unbind nulls the fragment's view
 * fields and detaches the four row listeners, and it may be called only once.
 */
package com.quameza.app.main.setting;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;


import butterknife.Unbinder;

import com.quameza.app.R;
import com.quameza.app.main.widget.SettingView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

public class SettingsFragment_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind; a null value makes a second unbind throw.
   */
  public SettingsFragment target;

  /**
   * The four row views are kept here so their click listeners can be removed after the fragment's
   * fields are cleared.
   */
  public View viewSvTermService;

  public View viewSvPrivacy;

  public View viewSvContactUs;

  public View viewSvNotification;

  /**
   * There is only the root-view constructor; source must be the fragment's inflated layout, since
   * every id is searched under it.
   */
  @UiThread
  public SettingsFragment_ViewBinding(final SettingsFragment target, View source) {
    this.target = target;

    View view;
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    target.tvDays = Utils.findRequiredViewAsType(source, R.id.tv_days, "field 'tvDays'", TextView.class);
    // Each row view is found untyped first, then cast into the field, so the same object can be
    // stored for unbind and given a listener.
    view = Utils.findRequiredView(source, R.id.sv_term_service, "field 'svTermService' and method 'onViewClicked'");
    target.svTermService = Utils.castView(view, R.id.sv_term_service, "field 'svTermService'", SettingView.class);
    viewSvTermService = view;
    // The debouncing listener drops rapid repeat taps and forwards one to onViewClicked, where the
    // view's id selects the action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.sv_privacy, "field 'svPrivacy' and method 'onViewClicked'");
    target.svPrivacy = Utils.castView(view, R.id.sv_privacy, "field 'svPrivacy'", SettingView.class);
    viewSvPrivacy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.sv_contact_us, "field 'svContactUs' and method 'onViewClicked'");
    target.svContactUs = Utils.castView(view, R.id.sv_contact_us, "field 'svContactUs'", SettingView.class);
    viewSvContactUs = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.sv_notification, "field 'svNotification' and method 'onViewClicked'");
    target.svNotification = Utils.castView(view, R.id.sv_notification, "field 'svNotification'", SettingView.class);
    viewSvNotification = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The remaining views are bound without listeners, so missing ids here also fail construction.
    target.settingAd = Utils.findRequiredViewAsType(source, R.id.setting_ad, "field 'settingAd'", FrameLayout.class);
    target.scrollviewSetting = Utils.findRequiredViewAsType(source, R.id.scrollview_setting, "field 'scrollviewSetting'", NestedScrollView.class);
    target.settingRel = Utils.findRequiredViewAsType(source, R.id.setting_rel, "field 'settingRel'", RelativeLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.toolbarLayout = Utils.findRequiredViewAsType(source, R.id.toolbar_layout, "field 'toolbarLayout'", CollapsingToolbarLayout.class);
    target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is kept in a local so its fields can be cleared after the binding is marked
    // spent.
    SettingsFragment target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.ivIcon = null;
    target.tvDays = null;
    target.svTermService = null;
    target.svPrivacy = null;
    target.svContactUs = null;
    target.svNotification = null;
    target.settingAd = null;
    target.scrollviewSetting = null;
    target.settingRel = null;
    target.toolbar = null;
    target.toolbarLayout = null;
    target.appbar = null;

    // Listeners are detached last; each anonymous handler references the fragment, so it would
    // otherwise stay attached to the row views.
    viewSvTermService.setOnClickListener(null);
    viewSvTermService = null;
    viewSvPrivacy.setOnClickListener(null);
    viewSvPrivacy = null;
    viewSvContactUs.setOnClickListener(null);
    viewSvContactUs = null;
    viewSvNotification.setOnClickListener(null);
    viewSvNotification = null;
  }
}
