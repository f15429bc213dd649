/*
 * Ties ZensaZaSelectedActivity's views to its fields with Butterknife. The one-argument
 * constructor searches the decor view, and unbind reverses the work once.
 */
package com.quameza.app.main.zensaza;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quameza.app.R;
import com.quameza.app.view.MyToolbar;

/**
 * Wires ZensaZaSelectedActivity's recycler view, toolbar and hide button. Clicks on tv_gone
 * go to the no-argument onViewClicked().
 */
public class ZensaZaSelectedActivity_ViewBinding implements Unbinder {
  public ZensaZaSelectedActivity target;

  /**
   * Kept only so unbind can detach the click listener.
   */
  public View tvGoneView;

  @UiThread
  public ZensaZaSelectedActivity_ViewBinding(ZensaZaSelectedActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZensaZaSelectedActivity_ViewBinding(final ZensaZaSelectedActivity target,
      View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.myToolbar = Utils.findRequiredViewAsType(source, R.id.my_toolbar, "field 'myToolbar'", MyToolbar.class);
    // If tv_gone is absent from the layout, the lookup fails with an error naming both the field
    // and its click method.
    view = Utils.findRequiredView(source, R.id.tv_gone, "field 'tvGone' and method 'onViewClicked'");
    target.tvGone = Utils.castView(view, R.id.tv_gone, "field 'tvGone'", TextView.class);
    tvGoneView = view;
    // Debouncing ignores taps that arrive in quick succession, so a double tap does not run
    // onViewClicked twice.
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
    ZensaZaSelectedActivity target = this.target;
    // Nulling target first makes any later unbind throw instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.myToolbar = null;
    target.tvGone = null;

    // Removing the listener drops its reference to the activity.
    tvGoneView.setOnClickListener(null);
    tvGoneView = null;
  }
}
