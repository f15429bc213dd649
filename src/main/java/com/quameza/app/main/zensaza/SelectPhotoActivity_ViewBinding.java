/*
 * Connects SelectPhotoActivity's grid, confirm button and toolbar to its fields with Butterknife,
 * and routes confirm clicks to onViewClicked. The one-argument constructor searches the activity's
 * decor view, and unbind reverses the work and may be called once.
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

public class SelectPhotoActivity_ViewBinding implements Unbinder {
  public SelectPhotoActivity target;

  public View tvConfirmView;

  @UiThread
  public SelectPhotoActivity_ViewBinding(SelectPhotoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectPhotoActivity_ViewBinding(final SelectPhotoActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with an error naming the quoted field when the id is missing from
    // the layout.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onViewClicked'");
    target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    tvConfirmView = view;
    // The debouncing listener drops clicks that follow one another too quickly, so one tap
    // confirms once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.myToolbar = Utils.findRequiredViewAsType(source, R.id.my_toolbar, "field 'myToolbar'", MyToolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectPhotoActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.tvConfirm = null;
    target.myToolbar = null;

    // The listener captures the activity, so clearing it stops the view from keeping the activity
    // reachable.
    tvConfirmView.setOnClickListener(null);
    tvConfirmView = null;
  }
}
