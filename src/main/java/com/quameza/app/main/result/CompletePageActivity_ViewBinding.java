/*
 * Binds five views of CompletePageActivity (scroll view, toolbar, ad container frame, info text
 * and tick image) by id under a root view and assigns them to its public fields. unbind clears
 * those fields, and a second call throws because the binding drops its target reference.
 */
package com.quameza.app.main.result;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;


import butterknife.Unbinder;

import com.quameza.app.R;
import com.quameza.app.view.MyToolbar;

public class CompletePageActivity_ViewBinding implements Unbinder {
  public CompletePageActivity target;

  @UiThread
  public CompletePageActivity_ViewBinding(CompletePageActivity target) {
    // Defaults the search root to the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CompletePageActivity_ViewBinding(CompletePageActivity target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of another class fails the binding at
    // construction.
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", ScrollView.class);
    target.myToolbar = Utils.findRequiredViewAsType(source, R.id.my_toolbar, "field 'myToolbar'", MyToolbar.class);
    target.flContainer = Utils.findRequiredViewAsType(source, R.id.fl_ad_container, "field 'flContainer'", FrameLayout.class);
    target.tvOptimizeInfo = Utils.findRequiredViewAsType(source, R.id.tv_optimize_info, "field 'tvOptimizeInfo'", TextView.class);
    target.tickView = Utils.findRequiredViewAsType(source, R.id.tick_view, "field 'tickView'", ImageView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    CompletePageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind hit the IllegalStateException above.
    this.target = null;

    target.scrollView = null;
    target.myToolbar = null;
    target.flContainer = null;
    target.tvOptimizeInfo = null;
    target.tickView = null;
  }
}
