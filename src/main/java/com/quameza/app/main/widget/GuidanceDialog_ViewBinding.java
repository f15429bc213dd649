/*
 * Connects GuidanceDialog's view fields to the views in its layout and clears them again. The
 * one-argument constructor searches the dialog window's decor view, so it must run after the
 * content view is set. The two-argument constructor looks up each view by id and casts it, and
 * unbind nulls the same fields.
 */
package com.quameza.app.main.widget;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;


import butterknife.Unbinder;

import com.quameza.app.R;

public class GuidanceDialog_ViewBinding implements Unbinder {
  public GuidanceDialog target;

  @UiThread
  public GuidanceDialog_ViewBinding(GuidanceDialog target) {
    // getWindow() must return a window here, which holds once the dialog has created it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GuidanceDialog_ViewBinding(GuidanceDialog target, View source) {
    this.target = target;

    // Each lookup throws with the quoted field name when the id is missing from the layout or the
    // view has a different type, so the layout and these fields must stay in step.
    target.mIvClose = Utils.findRequiredViewAsType(source, R.id.iv_guidance_close, "field 'mIvClose'", ImageView.class);
    target.mTvConfirm = Utils.findRequiredViewAsType(source, R.id.tv_guidance_confirm, "field 'mTvConfirm'", TextView.class);
    target.mIvItemOne = Utils.findRequiredViewAsType(source, R.id.iv_item_one, "field 'mIvItemOne'", ImageView.class);
    target.mTvText1 = Utils.findRequiredViewAsType(source, R.id.tv_guidance_text1, "field 'mTvText1'", TextView.class);
    target.mIvItemTwo = Utils.findRequiredViewAsType(source, R.id.iv_item_two, "field 'mIvItemTwo'", ImageView.class);
    target.mTvText2 = Utils.findRequiredViewAsType(source, R.id.tv_guidance_text2, "field 'mTvText2'", TextView.class);
    target.mIvItemThree = Utils.findRequiredViewAsType(source, R.id.iv_item_three, "field 'mIvItemThree'", ImageView.class);
    target.mTvText3 = Utils.findRequiredViewAsType(source, R.id.tv_guidance_text3, "field 'mTvText3'", TextView.class);
    target.mTvText4 = Utils.findRequiredViewAsType(source, R.id.tv_guidance_text4, "field 'mTvText4'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GuidanceDialog target = this.target;
    // A second unbind throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvClose = null;
    target.mTvConfirm = null;
    target.mIvItemOne = null;
    target.mTvText1 = null;
    target.mIvItemTwo = null;
    target.mTvText2 = null;
    target.mIvItemThree = null;
    target.mTvText3 = null;
    target.mTvText4 = null;
  }
}
