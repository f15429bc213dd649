/*
 * Binds the views of CompleteSecurityActivity's layout to its annotated fields and clears them
 * again on unbind. The one-argument constructor searches from the window's decor view. The
 * two-argument constructor looks up each id and casts it, and fails if a view is missing or has
 * the wrong type. unbind works only once: it nulls target first, so a second call throws
 * IllegalStateException.
 */
package com.quameza.app.main.security;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quameza.app.R;
import com.quameza.app.view.MyToolbar;

public class CompleteSecurityActivity_ViewBinding implements Unbinder {
  public CompleteSecurityActivity target;

  @UiThread
  public CompleteSecurityActivity_ViewBinding(CompleteSecurityActivity target) {
    // The decor view is the root of the whole window, so every id in the activity's layout can be
    // found from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CompleteSecurityActivity_ViewBinding(CompleteSecurityActivity target, View source) {
    this.target = target;

    target.tickView = Utils.findRequiredViewAsType(source, R.id.tick_view, "field 'tickView'", TextView.class);
    target.tvOptimizeInfo = Utils.findRequiredViewAsType(source, R.id.tv_optimize_info, "field 'tvOptimizeInfo'", TextView.class);
    target.llText = Utils.findRequiredViewAsType(source, R.id.ll_text, "field 'llText'", LinearLayout.class);
    target.flAdContainer = Utils.findRequiredViewAsType(source, R.id.fl_ad_container, "field 'flAdContainer'", FrameLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", ScrollView.class);
    target.linSecond = Utils.findRequiredViewAsType(source, R.id.lin_second, "field 'linSecond'", LinearLayout.class);
    target.myToolbar = Utils.findRequiredViewAsType(source, R.id.my_toolbar, "field 'myToolbar'", MyToolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CompleteSecurityActivity target = this.target;
    // target is set to null before the fields are cleared, so a repeated unbind is caught here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tickView = null;
    target.tvOptimizeInfo = null;
    target.llText = null;
    target.flAdContainer = null;
    target.scrollView = null;
    target.linSecond = null;
    target.myToolbar = null;
  }
}
