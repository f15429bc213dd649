/*
 * Binds the three views CompletePageActivityOld marks with @BindView, looking each id up under a
 * root view and storing it in the activity's public fields. unbind nulls those fields again and
 * can run only once per binding object.
 */
package com.quameza.app.main.result;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;


import butterknife.Unbinder;

import com.quameza.app.R;
import com.quameza.app.view.MyToolbar;

public class CompletePageActivityOld_ViewBinding implements Unbinder {
  public CompletePageActivityOld target;

  @UiThread
  public CompletePageActivityOld_ViewBinding(CompletePageActivityOld target) {
    // Without an explicit root, the activity window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CompletePageActivityOld_ViewBinding(CompletePageActivityOld target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing or the view has another type, so the
    // layout must contain all three ids.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.myToolbar = Utils.findRequiredViewAsType(source, R.id.my_toolbar, "field 'myToolbar'", MyToolbar.class);
    target.mRlCompletePage = Utils.findRequiredViewAsType(source, R.id.rl_complete_page, "field 'mRlCompletePage'", RelativeLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    CompletePageActivityOld target = this.target;
    // target is nulled below, so a second unbind throws instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.myToolbar = null;
    target.mRlCompletePage = null;
  }
}
