/*
 * ButterKnife binding for LocationFiledDialog. The constructor finds the three required text views
 * under the given root, by default the dialog's decor view, and stores them on the dialog. unbind
 * drops the dialog reference and nulls all three fields.
 */
package com.weather.app.main.location;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weather.app.R;

public class LocationFiledDialog_ViewBinding implements Unbinder {
  public LocationFiledDialog target;

  @UiThread
  public LocationFiledDialog_ViewBinding(LocationFiledDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LocationFiledDialog_ViewBinding(LocationFiledDialog target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if an id is absent or has the wrong type, so the layout must
    // hold all three TextViews.
    target.mTvKnow = Utils.findRequiredViewAsType(source, R.id.tv_know, "field 'mTvKnow'", TextView.class);
    target.mTvFiledInfo = Utils.findRequiredViewAsType(source, R.id.tv_filed_info, "field 'mTvFiledInfo'", TextView.class);
    target.mTvReset = Utils.findRequiredViewAsType(source, R.id.tv_reset, "field 'mTvReset'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LocationFiledDialog target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mTvKnow = null;
    target.mTvFiledInfo = null;
    target.mTvReset = null;
  }
}
