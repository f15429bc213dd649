/*
 * Binds an AppListFragment's views from its inflated layout: the constructor stores the empty,
 * progress, list and finish views on the fragment. It routes clicks on the finish image to
 * onViewClicked through a debouncing listener. unbind nulls those fields and removes the listener;
 * it may run only once.
 */
package com.quameza.app.main.notificatoin.applist;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quameza.app.R;

public class AppListFragment_ViewBinding implements Unbinder {
  public AppListFragment target;

  public View ivFinishView;

  /**
   * Unlike activity bindings, there is no single-argument form, because a fragment has no window
   * to search; the caller passes the inflated root.
   */
  @UiThread
  public AppListFragment_ViewBinding(final AppListFragment target, View source) {
    this.target = target;

    View view;
    target.emptyText = Utils.findRequiredViewAsType(source, R.id.empty_text, "field 'emptyText'", TextView.class);
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'emptyLayout'", FrameLayout.class);
    target.progressLayout = Utils.findRequiredViewAsType(source, R.id.progress_layout, "field 'progressLayout'", FrameLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_finish, "field 'ivFinish' and method 'onViewClicked'");
    target.ivFinish = Utils.castView(view, R.id.iv_finish, "field 'ivFinish'", ImageView.class);
    // Held so unbind can still detach the listener after the fragment's ivFinish field is nulled.
    ivFinishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AppListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first so a repeated unbind hits the exception and does not touch nulled
    // fields.
    this.target = null;

    target.emptyText = null;
    target.emptyLayout = null;
    target.progressLayout = null;
    target.recyclerView = null;
    target.ivFinish = null;

    // Detaching the listener stops a late click from calling onViewClicked on a fragment whose
    // views are gone.
    ivFinishView.setOnClickListener(null);
    ivFinishView = null;
  }
}
