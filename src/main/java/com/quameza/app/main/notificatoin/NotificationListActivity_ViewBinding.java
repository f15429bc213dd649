/*
 * Binds a NotificationListActivity's views: the constructor looks up the toolbar, tip stub, menu
 * icon, container, prompt layout, back image and start button in a source view and stores each on
 * the activity. No click handlers are attached here. unbind is meant to run once and nulls every
 * field it set; a second call throws.
 */
package com.quameza.app.main.notificatoin;

import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quameza.app.R;

public class NotificationListActivity_ViewBinding implements Unbinder {
  public NotificationListActivity target;

  @UiThread
  public NotificationListActivity_ViewBinding(NotificationListActivity target) {
    // Without an explicit source, lookups search the window decor view, so the content view must
    // already be inflated.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NotificationListActivity_ViewBinding(NotificationListActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // This stores the ViewStub itself. After init inflates it, the field still points to the stub,
    // which is no longer in the layout.
    target.blockListTipView = Utils.findRequiredViewAsType(source, R.id.block_list_tip_view, "field 'blockListTipView'", ViewStub.class);
    target.blockListMenu = Utils.findRequiredViewAsType(source, R.id.block_list_menu, "field 'blockListMenu'", AppCompatImageView.class);
    target.flContainer = Utils.findRequiredViewAsType(source, R.id.fl_container, "field 'flContainer'", FrameLayout.class);
    target.linStub = Utils.findRequiredViewAsType(source, R.id.lin_stub, "field 'linStub'", RelativeLayout.class);
    target.imageBack = Utils.findRequiredViewAsType(source, R.id.image_back, "field 'imageBack'", ImageView.class);
    target.tvStart = Utils.findRequiredViewAsType(source, R.id.tv_start, "field 'tvStart'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NotificationListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call fail with the exception above, not null
    // out fields again.
    this.target = null;

    target.toolbar = null;
    target.blockListTipView = null;
    target.blockListMenu = null;
    target.flContainer = null;
    target.linStub = null;
    target.imageBack = null;
    target.tvStart = null;
  }
}
