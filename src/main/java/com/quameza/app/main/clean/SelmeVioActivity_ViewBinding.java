/*
 * Connects SelmeVioActivity's annotated fields to views in its layout and clears them again. The
 * constructors resolve each required view by id and type, one field at a time. unbind drops the
 * target reference first and then nulls every field, and a second call throws.
 */
package com.quameza.app.main.clean;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;


import butterknife.Unbinder;

import com.quameza.app.R;
import com.quameza.app.main.view.AlignTopTextView;
import com.quameza.app.view.ScanView;

/**
 * Finds the views of SelmeVioActivity and assigns them to its fields; unbind clears them again.
 */
public class SelmeVioActivity_ViewBinding implements Unbinder {
  public SelmeVioActivity target;

  @UiThread
  public SelmeVioActivity_ViewBinding(SelmeVioActivity target) {
    // With only the activity given, the window's decor view is the search root, so the content
    // view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelmeVioActivity_ViewBinding(SelmeVioActivity target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the field when the id is missing or the view has
    // another type.
    target.mTvValue = Utils.findRequiredViewAsType(source, R.id.tv_value, "field 'mTvValue'", TextView.class);
    target.mTvSymbolDisk = Utils.findRequiredViewAsType(source, R.id.tv_symbol_percent, "field 'mTvSymbolDisk'", AlignTopTextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mButton = Utils.findRequiredViewAsType(source, R.id.button, "field 'mButton'", Button.class);
    target.mClRoot = Utils.findRequiredViewAsType(source, R.id.cl_root, "field 'mClRoot'", ConstraintLayout.class);
    target.mScanView = Utils.findRequiredViewAsType(source, R.id.scan_view, "field 'mScanView'", ScanView.class);
    target.flItemContainer = Utils.findRequiredViewAsType(source, R.id.fl_item_container, "field 'flItemContainer'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelmeVioActivity target = this.target;
    // A null target means unbind already ran, so a repeated call fails instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvValue = null;
    target.mTvSymbolDisk = null;
    target.mRecyclerView = null;
    target.mButton = null;
    target.mClRoot = null;
    target.mScanView = null;
    target.flItemContainer = null;
  }
}
