/*
 * Binds and clears LocationDialog's text view for ButterKnife. The constructor looks up
 * tv_location_text under the dialog's decor view and assigns it, and unbind nulls the field.
 */
package com.weather.app.main.location;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weather.app.R;

public class LocationDialog_ViewBinding implements Unbinder {
  public LocationDialog target;

  @UiThread
  public LocationDialog_ViewBinding(LocationDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LocationDialog_ViewBinding(LocationDialog target, View source) {
    this.target = target;

    target.mTvLocationText = Utils.findRequiredViewAsType(source, R.id.tv_location_text, "field 'mTvLocationText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LocationDialog target = this.target;
    // A second unbind finds target already null and throws, so each binding can be cleared only
    // once.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mTvLocationText = null;
  }
}
