/*
 * ButterKnife binding for ZensaZaChildViewHolder, found by its name when the holder calls
 * ButterKnife.bind. The constructor writes five view fields, and unbind sets them back to null.
 */
package com.quameza.app.main.zensaza.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quameza.app.R;

/**
 * Fills ZensaZaChildViewHolder's view fields. Each lookup throws if the id is missing or has
 * the wrong type.
 */
public class ZensaZaChildViewHolder_ViewBinding implements Unbinder {
  public ZensaZaChildViewHolder target;

  @UiThread
  public ZensaZaChildViewHolder_ViewBinding(ZensaZaChildViewHolder target, View source) {
    this.target = target;

    target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", ImageView.class);
    target.ivSelect = Utils.findRequiredViewAsType(source, R.id.iv_select, "field 'ivSelect'", ImageView.class);
    target.tvLastCount = Utils.findRequiredViewAsType(source, R.id.tv_last_count, "field 'tvLastCount'", TextView.class);
    // view_bg is fetched as a plain View, so any view type is accepted for that id.
    target.viewBg = Utils.findRequiredView(source, R.id.view_bg, "field 'viewBg'");
    target.ivVideo = Utils.findRequiredViewAsType(source, R.id.iv_video, "field 'ivVideo'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ZensaZaChildViewHolder target = this.target;
    // A second unbind throws. target is dropped first, and the null ivSelect left on the holder
    // afterwards is what updateSelectState checks for.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivImg = null;
    target.ivSelect = null;
    target.tvLastCount = null;
    target.viewBg = null;
    target.ivVideo = null;
  }
}
