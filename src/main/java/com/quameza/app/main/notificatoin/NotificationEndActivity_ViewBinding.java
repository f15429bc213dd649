/*
 * Binds a NotificationEndActivity's views: the constructor looks up rlFirst and imageBack in a
 * source view, stores them on the activity, and routes clicks on imageBack to the activity's
 * onViewClicked through a debouncing listener. unbind is meant to run once, after binding; it
 * nulls the activity's fields and detaches the click listener, and a second call throws.
 */
package com.quameza.app.main.notificatoin;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quameza.app.R;

public class NotificationEndActivity_ViewBinding implements Unbinder {
  public NotificationEndActivity target;

  public View imageBackView;

  @UiThread
  public NotificationEndActivity_ViewBinding(NotificationEndActivity target) {
    // With no source given, lookups search the activity's window decor view, so the content layout
    // must already be set or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NotificationEndActivity_ViewBinding(final NotificationEndActivity target,
      View source) {
    this.target = target;

    View view;
    target.rlFirst = Utils.findRequiredViewAsType(source, R.id.rl_first, "field 'rlFirst'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.image_back, "field 'imageBack' and method 'onViewClicked'");
    target.imageBack = Utils.castView(view, R.id.image_back, "field 'imageBack'", ImageView.class);
    // Kept here so unbind can still detach the listener after the activity's imageBack field is
    // nulled.
    imageBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NotificationEndActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlFirst = null;
    target.imageBack = null;

    imageBackView.setOnClickListener(null);
    imageBackView = null;
  }
}
