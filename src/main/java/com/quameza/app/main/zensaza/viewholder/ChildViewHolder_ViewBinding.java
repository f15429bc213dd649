/*
 * Fills ChildViewHolder's view fields from its item view and clears them again on unbind.
 * ButterKnife.bind in the holder's constructor finds this class by its name.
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

public class ChildViewHolder_ViewBinding implements Unbinder {
  public ChildViewHolder target;

  @UiThread
  public ChildViewHolder_ViewBinding(ChildViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another type, so a layout missing any
    // of these five views fails as soon as the holder is built.
    target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", ImageView.class);
    target.ivSelect = Utils.findRequiredViewAsType(source, R.id.iv_select, "field 'ivSelect'", ImageView.class);
    target.tvLastCount = Utils.findRequiredViewAsType(source, R.id.tv_last_count, "field 'tvLastCount'", TextView.class);
    target.viewBg = Utils.findRequiredView(source, R.id.view_bg, "field 'viewBg'");
    target.ivVideo = Utils.findRequiredViewAsType(source, R.id.iv_video, "field 'ivVideo'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChildViewHolder target = this.target;
    // A second unbind throws instead of doing nothing. target is cleared first, so the binding
    // keeps no reference to the holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivImg = null;
    target.ivSelect = null;
    target.tvLastCount = null;
    target.viewBg = null;
    target.ivVideo = null;
  }
}
