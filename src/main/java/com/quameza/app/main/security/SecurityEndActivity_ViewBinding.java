/*
 * Binds SecurityEndActivity's back image and Lottie view, and sends clicks on the back image to
 * onViewClicked through a debouncing listener. The clickable view is kept in imageBackView so
 * unbind can detach its listener. unbind nulls target first and throws if it is called again.
 */
package com.quameza.app.main.security;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.quameza.app.R;

public class SecurityEndActivity_ViewBinding implements Unbinder {
  public SecurityEndActivity target;

  /**
   * Kept apart from target.imageBack so the click listener can still be removed after the
   * activity's fields are set to null.
   */
  public View imageBackView;

  @UiThread
  public SecurityEndActivity_ViewBinding(SecurityEndActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SecurityEndActivity_ViewBinding(final SecurityEndActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.image_back, "field 'imageBack' and method 'onViewClicked'");
    target.imageBack = Utils.castView(view, R.id.image_back, "field 'imageBack'", ImageView.class);
    imageBackView = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, so one burst of taps runs the finish
    // and timer.stop in onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
    target.lottieEnd = Utils.findRequiredViewAsType(source, R.id.lottie_end, "field 'lottieEnd'", LottieAnimationView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SecurityEndActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageBack = null;
    target.lottieEnd = null;

    // Clearing the listener drops the anonymous listener, which holds the captured target
    // activity.
    imageBackView.setOnClickListener(null);
    imageBackView = null;
  }
}
