/*
 * Fills RateUsDialog's star bar, close icon and confirm text from its layout, and clears them on
 * unbind. The one-argument form searches the dialog's decor view, so setContentView must come
 * first. Each lookup throws with the quoted field name if the id is missing or the view has a
 * different type, and a second unbind throws.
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
import com.quameza.app.view.StarRatingBar;

public class RateUsDialog_ViewBinding implements Unbinder {
  public RateUsDialog target;

  @UiThread
  public RateUsDialog_ViewBinding(RateUsDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RateUsDialog_ViewBinding(RateUsDialog target, View source) {
    this.target = target;

    target.ratingBar = Utils.findRequiredViewAsType(source, R.id.rating_bar, "field 'ratingBar'", StarRatingBar.class);
    target.mIvRateUsClose = Utils.findRequiredViewAsType(source, R.id.iv_rate_us_close, "field 'mIvRateUsClose'", ImageView.class);
    target.bTvRateUs = Utils.findRequiredViewAsType(source, R.id.tv_rate_us_confirm, "field 'bTvRateUs'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RateUsDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ratingBar = null;
    target.mIvRateUsClose = null;
    target.bTvRateUs = null;
  }
}
