/*
 * Connects ZensaZaDetailActivity to its layout. The constructors look up the number label and the
 * pager and store them in the activity's fields. They also send clicks on the delete and visible
 * views to the activity's onViewClicked. unbind reverses all of this. It can run only once per
 * binding, because a second call finds target null and throws.
 */
package com.quameza.app.main.zensaza;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quameza.app.R;

public class ZensaZaDetailActivity_ViewBinding implements Unbinder {
  public ZensaZaDetailActivity target;

  public View deleteView;

  public View visibleView;

  @UiThread
  public ZensaZaDetailActivity_ViewBinding(ZensaZaDetailActivity target) {
    // The one-argument form binds against the window's decor view, so the activity's content view
    // must be set before this runs or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZensaZaDetailActivity_ViewBinding(final ZensaZaDetailActivity target,
      View source) {
    this.target = target;

    View view;
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    // Each clickable view is kept in a field so unbind can detach its listener; the debouncing
    // listener drops rapid repeat clicks.
    view = Utils.findRequiredView(source, R.id.ll_delete, "method 'onViewClicked'");
    deleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_visible, "method 'onViewClicked'");
    visibleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ZensaZaDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the cleanup below, so a repeat call stops at the guard above.
    this.target = null;

    target.tvNum = null;
    target.viewpager = null;

    deleteView.setOnClickListener(null);
    deleteView = null;
    visibleView.setOnClickListener(null);
    visibleView = null;
  }
}
