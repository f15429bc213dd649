/*
 * Connects ZensaZaFragment to a view tree. It stores the list, tip, empty text, finger image,
 * bottom bar and add button in the fragment's fields. It also sends clicks from the add, close,
 * delete and visible views to onViewClicked. These fields are null until this runs and again after
 * unbind, which is why the fragment null-checks them. unbind can run only once; a second call
 * throws.
 */
package com.quameza.app.main.zensaza;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quameza.app.R;

public class ZensaZaFragment_ViewBinding implements Unbinder {
  public ZensaZaFragment target;

  public View addView;

  public View closeView;

  public View deleteView;

  public View visibleView;

  @UiThread
  public ZensaZaFragment_ViewBinding(final ZensaZaFragment target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.llTips = Utils.findRequiredViewAsType(source, R.id.ll_tips, "field 'llTips'", RelativeLayout.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
    target.ivFinger = Utils.findRequiredViewAsType(source, R.id.iv_finger, "field 'ivFinger'", ImageView.class);
    target.rlBottom = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'rlBottom'", RelativeLayout.class);
    // tv_add is both a field and a click target. It is found once as a plain view, cast to
    // TextView for the field, and kept in addView for the listener.
    view = Utils.findRequiredView(source, R.id.tv_add, "field 'tvAdd' and method 'onViewClicked'");
    target.tvAdd = Utils.castView(view, R.id.tv_add, "field 'tvAdd'", TextView.class);
    addView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views that are used only for clicks are still kept in fields, so unbind can detach their
    // listeners.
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
    ZensaZaFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the cleanup below, so a repeat call fails at the guard instead of reaching
    // views that were already cleared.
    this.target = null;

    target.recyclerView = null;
    target.llTips = null;
    target.tvEmpty = null;
    target.ivFinger = null;
    target.rlBottom = null;
    target.tvAdd = null;

    addView.setOnClickListener(null);
    addView = null;
    closeView.setOnClickListener(null);
    closeView = null;
    deleteView.setOnClickListener(null);
    deleteView = null;
    visibleView.setOnClickListener(null);
    visibleView = null;
  }
}
