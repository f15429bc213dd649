/*
 * Looks up each view that SecurityScanActivity needs in a layout, assigns it to the matching
 * activity field and attaches click handlers. The constructor fills every field in one pass. Five
 * views (the two back images, the app-lock row, the clipboard row and the bottom text) are also
 * kept in this object and forward their clicks to the activity's shared onViewClicked. unbind
 * reverses this: it nulls the activity's fields, detaches the five listeners and marks the binding
 * as spent, so it may be called only once.
 */
package com.quameza.app.main.security;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;


import butterknife.Unbinder;

import com.airbnb.lottie.LottieAnimationView;
import com.quameza.app.R;
import com.quameza.app.view.SecurityScanView;

public class SecurityScanActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared first in unbind; a null value means the bindings were
   * already released.
   */
  public SecurityScanActivity target;

  /**
   * The clickable views are kept here, apart from the activity fields, so unbind can detach their
   * listeners after the fields are nulled.
   */
  public View viewImageBackSecurity;

  public View viewImageBackSecurity2;

  public View viewLinAppLock;

  public View viewLinClipbrd;

  public View viewTvBottomClick;

  @UiThread
  public SecurityScanActivity_ViewBinding(SecurityScanActivity target) {
    // Searches from the window's decor view, so any id in the whole window hierarchy can be found;
    // the activity's content must already be set or every required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SecurityScanActivity_ViewBinding(final SecurityScanActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws if the id is missing or the view has the wrong type; the quoted
    // text names the field in that error.
    target.securityScanListView = Utils.findRequiredViewAsType(source, R.id.security_scan_list_view, "field 'securityScanListView'", SecurityScanView.class);
    target.lottieScan = Utils.findRequiredViewAsType(source, R.id.lottie_scan, "field 'lottieScan'", LottieAnimationView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.tvProblemNum = Utils.findRequiredViewAsType(source, R.id.tv_problem_num, "field 'tvProblemNum'", TextView.class);
    target.rlFirst = Utils.findRequiredViewAsType(source, R.id.rl_first, "field 'rlFirst'", LinearLayout.class);
    target.rlSecond = Utils.findRequiredViewAsType(source, R.id.rl_second, "field 'rlSecond'", RelativeLayout.class);
    // For a clickable view the lookup and the cast are separate steps so the same untyped View can
    // be stored for unbind and given a listener.
    view = Utils.findRequiredView(source, R.id.image_back_security, "field 'imageBackSecurity' and method 'onViewClicked'");
    target.imageBackSecurity = Utils.castView(view, R.id.image_back_security, "field 'imageBackSecurity'", ImageView.class);
    viewImageBackSecurity = view;
    // The debouncing listener drops rapid repeat clicks that arrive before the previous click's
    // handling has finished.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All five clickable views call this one method, so the activity has to tell them apart by
        // v.getId().
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.image_back_security2, "field 'imageBackSecurity2' and method 'onViewClicked'");
    target.imageBackSecurity2 = Utils.castView(view, R.id.image_back_security2, "field 'imageBackSecurity2'", ImageView.class);
    viewImageBackSecurity2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.tvStatuDetail = Utils.findRequiredViewAsType(source, R.id.tv_statu_detail, "field 'tvStatuDetail'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lin_app_lock, "field 'linAppLock' and method 'onViewClicked'");
    target.linAppLock = Utils.castView(view, R.id.lin_app_lock, "field 'linAppLock'", LinearLayout.class);
    viewLinAppLock = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_clipbrd, "field 'linClipbrd' and method 'onViewClicked'");
    target.linClipbrd = Utils.castView(view, R.id.lin_clipbrd, "field 'linClipbrd'", LinearLayout.class);
    viewLinClipbrd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.linBottomClipbrd = Utils.findRequiredViewAsType(source, R.id.lin_bottom_clipbrd, "field 'linBottomClipbrd'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_bottom_click, "field 'tvBottomClick' and method 'onViewClicked'");
    target.tvBottomClick = Utils.castView(view, R.id.tv_bottom_click, "field 'tvBottomClick'", TextView.class);
    viewTvBottomClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvAppsize = Utils.findRequiredViewAsType(source, R.id.tv_appsize, "field 'tvAppsize'", TextView.class);
    target.linDanger = Utils.findRequiredViewAsType(source, R.id.lin_danger, "field 'linDanger'", LinearLayout.class);
    target.llNoAntivirus = Utils.findRequiredViewAsType(source, R.id.ll_no_antivirus, "field 'llNoAntivirus'", LinearLayout.class);
    target.llProtection = Utils.findRequiredViewAsType(source, R.id.ll_protection, "field 'llProtection'", LinearLayout.class);
    target.llHistory = Utils.findRequiredViewAsType(source, R.id.ll_history, "field 'llHistory'", LinearLayout.class);
    target.llSafe = Utils.findRequiredViewAsType(source, R.id.ll_safe, "field 'llSafe'", LinearLayout.class);
    target.linTop = Utils.findRequiredViewAsType(source, R.id.lin_top, "field 'linTop'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local before the field is nulled so the activity's views can still
    // be cleared below.
    SecurityScanActivity target = this.target;
    // A second unbind call fails here instead of silently doing nothing.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.securityScanListView = null;
    target.lottieScan = null;
    target.tvNum = null;
    target.tvProblemNum = null;
    target.rlFirst = null;
    target.rlSecond = null;
    target.imageBackSecurity = null;
    target.imageBackSecurity2 = null;
    target.tvStatus = null;
    target.tvStatuDetail = null;
    target.linAppLock = null;
    target.linClipbrd = null;
    target.linBottomClipbrd = null;
    target.tvBottomClick = null;
    target.tvAppsize = null;
    target.linDanger = null;
    target.llNoAntivirus = null;
    target.llProtection = null;
    target.llHistory = null;
    target.llSafe = null;
    target.linTop = null;

    // Removing the listeners drops the anonymous handlers, which hold a reference to the activity,
    // from views that may outlive it.
    viewImageBackSecurity.setOnClickListener(null);
    viewImageBackSecurity = null;
    viewImageBackSecurity2.setOnClickListener(null);
    viewImageBackSecurity2 = null;
    viewLinAppLock.setOnClickListener(null);
    viewLinAppLock = null;
    viewLinClipbrd.setOnClickListener(null);
    viewLinClipbrd = null;
    viewTvBottomClick.setOnClickListener(null);
    viewTvBottomClick = null;
  }
}
