/*
 * Puts the views of GridViewReceiveFilesActivity's layout into the activity's view fields and
 * clears them again. It looks up the same nine ids and types as the chat-audio screen, so both
 * activities must use a layout that contains all of them. The constructor assigns each view, and
 * unbind nulls every field once, throwing on any later call.
 */
package com.quameza.app.main.file;

import android.view.View;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.quameza.app.R;

public class GridViewReceiveFilesActivity_ViewBinding implements Unbinder {
  /**
   * Kept until unbind, which uses null here to detect a repeat call.
   */
  public GridViewReceiveFilesActivity activity;

  /**
   * Searches from the window's decor view, so it must run after the activity's content view is
   * set.
   */
  @UiThread
  public GridViewReceiveFilesActivity_ViewBinding(GridViewReceiveFilesActivity activity) {
    this(activity, activity.getWindow().getDecorView());
  }

  /**
   * Butter Knife's findRequiredViewAsType throws, naming the field, if an id is missing or the
   * view has another class.
   */
  @UiThread
  public GridViewReceiveFilesActivity_ViewBinding(GridViewReceiveFilesActivity activity, View source) {
    this.activity = activity;

    activity.gridFragment = Utils.findRequiredViewAsType(source, R.id.grid_fragment, "field 'gridFragment'", GridView.class);
    activity.tvSizeSelect = Utils.findRequiredViewAsType(source, R.id.tv_size_select, "field 'tvSizeSelect'", TextView.class);
    activity.tvSelectSize = Utils.findRequiredViewAsType(source, R.id.tv_select_size, "field 'tvSelectSize'", TextView.class);
    activity.checkboxAll = Utils.findRequiredViewAsType(source, R.id.checkbox_all, "field 'checkboxAll'", CheckBox.class);
    activity.tvBarTitle = Utils.findRequiredViewAsType(source, R.id.tv_bar_title, "field 'tvBarTitle'", TextView.class);
    activity.ivClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'ivClose'", ImageView.class);
    activity.tvDetailDelete = Utils.findRequiredViewAsType(source, R.id.tv_detail_delete, "field 'tvDetailDelete'", TextView.class);
    activity.gridFragmentNull = Utils.findRequiredViewAsType(source, R.id.grid_fragment_null, "field 'gridFragmentNull'", RelativeLayout.class);
    activity.linBottom = Utils.findRequiredViewAsType(source, R.id.lin_bottom, "field 'linBottom'", LinearLayout.class);
  }

  /**
   * Subclasses overriding this must call through because of the CallSuper annotation.
   */
  @CallSuper
  @Override
  public void unbind() {
    GridViewReceiveFilesActivity activity = this.activity;
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");

    // Cleared first so that any further unbind hits the guard above.
    this.activity = null;

    activity.gridFragment = null;
    activity.tvSizeSelect = null;
    activity.tvSelectSize = null;
    activity.checkboxAll = null;
    activity.tvBarTitle = null;
    activity.ivClose = null;
    activity.tvDetailDelete = null;
    activity.gridFragmentNull = null;
    activity.linBottom = null;
  }
}
