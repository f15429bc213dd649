/*
 * Five views become activity fields. iv_right is both a field and a click source, while iv_close,
 * ll_delete and ll_visible are held only here, for their listeners. Each handler forwards the
 * clicked view, so one method serves all four sources.
 */
package com.quameza.app.main.zensaza;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quameza.app.R;

/**
 * Wires ZensaZaGoneListActivity's views to its fields and routes clicks on four views to
 * onViewClicked(View). unbind() undoes this, and may run only once.
 */
public class ZensaZaGoneListActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; unbind relies on that to detect a second call.
   */
  public ZensaZaGoneListActivity target;

  /**
   * Click views are kept so unbind can remove their listeners.
   */
  public View ivRightView;

  public View closeView;

  public View deleteView;

  public View visibleView;

  @UiThread
  public ZensaZaGoneListActivity_ViewBinding(ZensaZaGoneListActivity target) {
    // Without an explicit root, views are searched in the whole window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZensaZaGoneListActivity_ViewBinding(final ZensaZaGoneListActivity target,
      View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // Looked up once as a plain View, then cast, so the same instance serves as both field and
    // click source.
    view = Utils.findRequiredView(source, R.id.iv_right, "field 'ivRight' and method 'onViewClicked'");
    target.ivRight = Utils.castView(view, R.id.iv_right, "field 'ivRight'", ImageView.class);
    ivRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.rlBottom = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'rlBottom'", RelativeLayout.class);
    target.clRoot = Utils.findRequiredViewAsType(source, R.id.cl_root, "field 'clRoot'", ConstraintLayout.class);
    // These three have no activity field; the binding's own reference is the only handle used to
    // detach them later.
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onViewClicked'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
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
    ZensaZaGoneListActivity target = this.target;
    // Copying target into a local before nulling the field lets the clearing below still reach the
    // activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ivRight = null;
    target.recyclerView = null;
    target.rlBottom = null;
    target.clRoot = null;

    // Each listener captures the activity, so detaching them stops the views from keeping it
    // reachable.
    ivRightView.setOnClickListener(null);
    ivRightView = null;
    closeView.setOnClickListener(null);
    closeView = null;
    deleteView.setOnClickListener(null);
    deleteView = null;
    visibleView.setOnClickListener(null);
    visibleView = null;
  }
}
