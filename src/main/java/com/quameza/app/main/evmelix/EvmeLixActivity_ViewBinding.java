/*
 * Binds the activity's views by id. The constructor assigns seven fields of the activity and
 * attaches a debounced click handler to the right-hand text that calls onViewClicked, and unbind
 * reverses all of it. The one-argument form searches the window's decor view, so the content view
 * must already be set.
 */
package com.quameza.app.main.evmelix;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quameza.app.R;

public class EvmeLixActivity_ViewBinding implements Unbinder {
  public EvmeLixActivity target;

  public View viewSpaceRight;

  @UiThread
  public EvmeLixActivity_ViewBinding(EvmeLixActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EvmeLixActivity_ViewBinding(final EvmeLixActivity target, View source) {
    this.target = target;

    View view;
    // The required lookups throw, naming the field, when the layout lacks the id. The typed form
    // also checks the view's class.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.tvSpaceInfo = Utils.findRequiredViewAsType(source, R.id.tv_space_info, "field 'tvSpaceInfo'", TextView.class);
    target.viewPicture = Utils.findRequiredView(source, R.id.view_picture, "field 'viewPicture'");
    target.viewVideo = Utils.findRequiredView(source, R.id.view_video, "field 'viewVideo'");
    target.viewAudio = Utils.findRequiredView(source, R.id.view_audio, "field 'viewAudio'");
    target.viewOther = Utils.findRequiredView(source, R.id.view_other, "field 'viewOther'");
    target.viewCanUse = Utils.findRequiredView(source, R.id.view_can_use, "field 'viewCanUse'");
    view = Utils.findRequiredView(source, R.id.tv_space_right, "method 'onViewClicked'");
    viewSpaceRight = view;
    // The debouncing listener ignores clicks that arrive right after an accepted one, so rapid
    // taps open the recycle screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind throws because target is already null. Clearing the click listener lets the
    // view drop its reference to the activity.
    EvmeLixActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.tvSpaceInfo = null;
    target.viewPicture = null;
    target.viewVideo = null;
    target.viewAudio = null;
    target.viewOther = null;
    target.viewCanUse = null;

    viewSpaceRight.setOnClickListener(null);
    viewSpaceRight = null;
  }
}
