/*
 * Puts the views of GridViewChatVoiceActivity's layout into the activity's view fields and clears
 * them again. The constructor finds each of the nine views by id and assigns it, and unbind resets
 * all nine to null. unbind may run only once per instance, since it drops the activity reference
 * that it checks first.
 */
package com.quameza.app.main.file;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import android.view.View;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;


import butterknife.Unbinder;

import com.quameza.app.R;

public class GridViewChatVoiceActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; a null value makes unbind throw.
   */
  public GridViewChatVoiceActivity activity;

  /**
   * Uses the window's decor view as the search root, so lookups only succeed after the activity's
   * content view has been set.
   */
  @UiThread
  public GridViewChatVoiceActivity_ViewBinding(GridViewChatVoiceActivity activity) {
    this(activity, activity.getWindow().getDecorView());
  }

  /**
   * Each lookup throws if the id is absent under source or the view is not the given class, so the
   * layout must contain every one of these ids.
   */
  @UiThread
  public GridViewChatVoiceActivity_ViewBinding(GridViewChatVoiceActivity activity, View source) {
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
    GridViewChatVoiceActivity activity = this.activity;
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");

    // Cleared before the view fields so that a second unbind fails at the guard.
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
