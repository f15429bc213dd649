/*
 * Connects GuideUseageDialog's layout views to its fields, routes the button's clicks to
 * onViewClicked, and undoes both on unbind.
 */
package com.quameza.app.main.lock;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quameza.app.R;

public class GuideUseageDialog_ViewBinding implements Unbinder {
  public GuideUseageDialog target;

  public View view;

  @UiThread
  public GuideUseageDialog_ViewBinding(GuideUseageDialog target) {
    // Searches the dialog window's decor view, so this must run after setContentView, which is the
    // order onCreate uses.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GuideUseageDialog_ViewBinding(final GuideUseageDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.bt_action, "field 'btAction' and method 'onViewClicked'");
    target.btAction = Utils.castView(view, R.id.bt_action, "field 'btAction'", Button.class);
    this.view = view;
    // DebouncingOnClickListener collapses rapid repeated taps into a single onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GuideUseageDialog target = this.target;
    // A second unbind throws instead of passing silently, because nulling target on the first call
    // marks the binding as cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btAction = null;
    target.tvContent = null;

    view.setOnClickListener(null);
    view = null;
  }
}
