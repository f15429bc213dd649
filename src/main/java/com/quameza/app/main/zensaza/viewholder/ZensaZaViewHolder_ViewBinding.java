/*
 * ButterKnife binding for ZensaZaViewHolder, found by its name when the holder calls
 * ButterKnife.bind. It writes three view fields, and unbind nulls them.
 */
package com.quameza.app.main.zensaza.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quameza.app.R;

/**
 * Fills ZensaZaViewHolder's view fields. The constructor throws if a required id is missing
 * or has the wrong type.
 */
public class ZensaZaViewHolder_ViewBinding implements Unbinder {
  public ZensaZaViewHolder target;

  @UiThread
  public ZensaZaViewHolder_ViewBinding(ZensaZaViewHolder target, View source) {
    this.target = target;

    target.tvFolderName = Utils.findRequiredViewAsType(source, R.id.tv_folder_name, "field 'tvFolderName'", TextView.class);
    target.tvSelectCount = Utils.findRequiredViewAsType(source, R.id.tv_select_count, "field 'tvSelectCount'", TextView.class);
    // recycler_view must be a RecyclerView, since right after binding the holder reads its item
    // animator and sets its adapter and layout manager.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ZensaZaViewHolder target = this.target;
    // Unbinding twice throws. The binding drops its target before nulling the holder's fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvFolderName = null;
    target.tvSelectCount = null;
    target.recyclerView = null;
  }
}
