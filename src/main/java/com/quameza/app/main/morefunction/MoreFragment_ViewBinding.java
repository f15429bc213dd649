/*
 * Wires MoreFragment's layout to the fragment. The constructor looks up fourteen views by id and
 * assigns ten of them to the fragment's TextView fields. Every one of the fourteen gets a
 * debouncing listener that calls onViewClicked with the tapped view. Each view is also kept in a
 * field of its own so unbind can detach its listener later. unbind clears the ten fragment fields
 * and all fourteen listeners, and it can run only once.
 */
package com.quameza.app.main.morefunction;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quameza.app.R;

public class MoreFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  public MoreFragment target;

  /**
   * These fourteen view fields exist so that unbind can remove each listener; nothing else in this
   * class reads them.
   */
  public View boostView;

  public View cleanView;

  public View deepBoostView;

  public View batteryView;

  public View coolerView;

  public View selmeVioView;

  public View notificationCleanerView;

  public View appManagerView;

  public View wechatCleanerView;

  public View videoCleanerView;

  public View notificationAppLockView;

  public View downloadCleanView;

  public View alikeView;

  public View zensaZaView;

  @UiThread
  public MoreFragment_ViewBinding(final MoreFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent. The description string names the field and
    // method that needed the view, so the error points at the right member.
    view = Utils.findRequiredView(source, R.id.tv_boost, "field 'mTvBoost' and method 'onViewClicked'");
    // castView checks that the found view is a TextView before the field is assigned.
    target.mTvBoost = Utils.castView(view, R.id.tv_boost, "field 'mTvBoost'", TextView.class);
    boostView = view;
    // DebouncingOnClickListener collapses rapid repeated taps into a single onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The tapped view p0 is passed on because onViewClicked switches on its id to pick the
        // action.
        target.onViewClicked(p0);
      }
    });
    // The same find, cast, store and listen steps repeat for each bound entry that follows; only
    // the id and field change.
    view = Utils.findRequiredView(source, R.id.tv_clean, "field 'mTvClean' and method 'onViewClicked'");
    target.mTvClean = Utils.castView(view, R.id.tv_clean, "field 'mTvClean'", TextView.class);
    cleanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_deep_boost, "field 'mTvDeepBoost' and method 'onViewClicked'");
    target.mTvDeepBoost = Utils.castView(view, R.id.tv_deep_boost, "field 'mTvDeepBoost'", TextView.class);
    deepBoostView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_battery, "field 'mTvBattery' and method 'onViewClicked'");
    target.mTvBattery = Utils.castView(view, R.id.tv_battery, "field 'mTvBattery'", TextView.class);
    batteryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cooler, "field 'mTvCooler' and method 'onViewClicked'");
    target.mTvCooler = Utils.castView(view, R.id.tv_cooler, "field 'mTvCooler'", TextView.class);
    coolerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_deep_clean, "field 'mTvSelmeVio' and method 'onViewClicked'");
    target.mTvSelmeVio = Utils.castView(view, R.id.tv_deep_clean, "field 'mTvSelmeVio'", TextView.class);
    selmeVioView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_notification_cleaner, "field 'mTvNotificationCleaner' and method 'onViewClicked'");
    target.mTvNotificationCleaner = Utils.castView(view, R.id.tv_notification_cleaner, "field 'mTvNotificationCleaner'", TextView.class);
    notificationCleanerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_app_manager, "field 'mTvAppManager' and method 'onViewClicked'");
    target.mTvAppManager = Utils.castView(view, R.id.tv_app_manager, "field 'mTvAppManager'", TextView.class);
    appManagerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_wechat_cleaner, "field 'mTvWechatCleaner' and method 'onViewClicked'");
    target.mTvWechatCleaner = Utils.castView(view, R.id.tv_wechat_cleaner, "field 'mTvWechatCleaner'", TextView.class);
    wechatCleanerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_video_cleaner, "field 'mTvVideoCleaner' and method 'onViewClicked'");
    target.mTvVideoCleaner = Utils.castView(view, R.id.tv_video_cleaner, "field 'mTvVideoCleaner'", TextView.class);
    videoCleanerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // From here on the ids have no fragment field, so the description names only the method and no
    // cast is done.
    view = Utils.findRequiredView(source, R.id.tv_notification_app_lock, "method 'onViewClicked'");
    notificationAppLockView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_download_clean, "method 'onViewClicked'");
    downloadCleanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_alike, "method 'onViewClicked'");
    alikeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_private_photo, "method 'onViewClicked'");
    zensaZaView = view;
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
    MoreFragment target = this.target;
    // Throws on a second call because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the fragment's references to the ten bound views.
    target.mTvBoost = null;
    target.mTvClean = null;
    target.mTvDeepBoost = null;
    target.mTvBattery = null;
    target.mTvCooler = null;
    target.mTvSelmeVio = null;
    target.mTvNotificationCleaner = null;
    target.mTvAppManager = null;
    target.mTvWechatCleaner = null;
    target.mTvVideoCleaner = null;

    // Each listener captures the fragment as target, so it is removed before the view reference is
    // dropped. Otherwise the views would keep the fragment reachable through their listeners.
    boostView.setOnClickListener(null);
    boostView = null;
    cleanView.setOnClickListener(null);
    cleanView = null;
    deepBoostView.setOnClickListener(null);
    deepBoostView = null;
    batteryView.setOnClickListener(null);
    batteryView = null;
    coolerView.setOnClickListener(null);
    coolerView = null;
    selmeVioView.setOnClickListener(null);
    selmeVioView = null;
    notificationCleanerView.setOnClickListener(null);
    notificationCleanerView = null;
    appManagerView.setOnClickListener(null);
    appManagerView = null;
    wechatCleanerView.setOnClickListener(null);
    wechatCleanerView = null;
    videoCleanerView.setOnClickListener(null);
    videoCleanerView = null;
    // The four click-only views get the same listener removal, even though no fragment field was
    // set for them.
    notificationAppLockView.setOnClickListener(null);
    notificationAppLockView = null;
    downloadCleanView.setOnClickListener(null);
    downloadCleanView = null;
    alikeView.setOnClickListener(null);
    alikeView = null;
    zensaZaView.setOnClickListener(null);
    zensaZaView = null;
  }
}
