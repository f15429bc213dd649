/*
 * Puts the views of DownloadCleanFragment's layout into the fragment's view fields and later
 * clears them. The constructor looks up each view by id under the given root view and assigns it
 * to the fragment, and unbind sets every one of those fields back to null. Each instance supports
 * one constructor call followed by at most one unbind, because the held fragment reference is what
 * unbind checks and then drops.
 */
package com.quameza.app.main.download_clean;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;


import butterknife.Unbinder;

import com.quameza.app.R;

public class DownloadCleanFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind, so a null here means the bindings were already
   * cleared.
   */
  public DownloadCleanFragment fragment;

  /**
   * Butter Knife's findRequiredViewAsType throws if an id is missing under source or the view is
   * not the given class, naming the field in the message, so the layout must contain all fifteen
   * ids.
   */
  @UiThread
  public DownloadCleanFragment_ViewBinding(DownloadCleanFragment fragment, View source) {
    this.fragment = fragment;

    // The first six lookups cover the week-before group and the next six the week-in group, each
    // with a title, total size, select icon, top row, list and container.
    fragment.mTvWeekBeforeTitle = Utils.findRequiredViewAsType(source, R.id.tv_week_before_title, "field 'mTvWeekBeforeTitle'", TextView.class);
    fragment.mTvWeekBeforeTotalSize = Utils.findRequiredViewAsType(source, R.id.tv_week_before_total_size, "field 'mTvWeekBeforeTotalSize'", TextView.class);
    fragment.mIvWeekBeforeSelect = Utils.findRequiredViewAsType(source, R.id.iv_week_before_select, "field 'mIvWeekBeforeSelect'", ImageView.class);
    fragment.mRlTopWeekBefore = Utils.findRequiredViewAsType(source, R.id.rl_top_week_before, "field 'mRlTopWeekBefore'", RelativeLayout.class);
    fragment.mViewRecyclerWeekBefore = Utils.findRequiredViewAsType(source, R.id.view_recycler_week_before, "field 'mViewRecyclerWeekBefore'", RecyclerView.class);
    fragment.mRlGroupWeekBefore = Utils.findRequiredViewAsType(source, R.id.rl_group_week_before, "field 'mRlGroupWeekBefore'", RelativeLayout.class);
    fragment.mTvWeekInTitle = Utils.findRequiredViewAsType(source, R.id.tv_week_in_title, "field 'mTvWeekInTitle'", TextView.class);
    fragment.mTvWeekInTotalSize = Utils.findRequiredViewAsType(source, R.id.tv_week_in_total_size, "field 'mTvWeekInTotalSize'", TextView.class);
    fragment.mIvWeekInSelect = Utils.findRequiredViewAsType(source, R.id.iv_week_in_select, "field 'mIvWeekInSelect'", ImageView.class);
    fragment.mRlTopWeekIn = Utils.findRequiredViewAsType(source, R.id.rl_top_week_in, "field 'mRlTopWeekIn'", RelativeLayout.class);
    fragment.mViewRecyclerWeekIn = Utils.findRequiredViewAsType(source, R.id.view_recycler_week_in, "field 'mViewRecyclerWeekIn'", RecyclerView.class);
    fragment.mRlGroupWeekIn = Utils.findRequiredViewAsType(source, R.id.rl_group_week_in, "field 'mRlGroupWeekIn'", RelativeLayout.class);
    // An empty-state layout and the two expand icons are bound last.
    fragment.mLlNone = Utils.findRequiredViewAsType(source, R.id.ll_none, "field 'mLlNone'", LinearLayout.class);
    fragment.mIvBeforeExpand = Utils.findRequiredViewAsType(source, R.id.iv_before_expand, "field 'mIvBeforeExpand'", ImageView.class);
    fragment.mIvInExpand = Utils.findRequiredViewAsType(source, R.id.iv_in_expand, "field 'mIvInExpand'", ImageView.class);
  }

  /**
   * Subclasses overriding this must call through because of the CallSuper annotation.
   */
  @CallSuper
  @Override
  public void unbind() {
    DownloadCleanFragment fragment = this.fragment;
    if (fragment == null) throw new IllegalStateException("Bindings already cleared.");

    // Cleared before the view fields, so any later unbind hits the guard above instead of
    // repeating the work.
    this.fragment = null;

    // Dropping the views leaves the fragment with no references into the old view hierarchy.
    fragment.mTvWeekBeforeTitle = null;
    fragment.mTvWeekBeforeTotalSize = null;
    fragment.mIvWeekBeforeSelect = null;
    fragment.mRlTopWeekBefore = null;
    fragment.mViewRecyclerWeekBefore = null;
    fragment.mRlGroupWeekBefore = null;
    fragment.mTvWeekInTitle = null;
    fragment.mTvWeekInTotalSize = null;
    fragment.mIvWeekInSelect = null;
    fragment.mRlTopWeekIn = null;
    fragment.mViewRecyclerWeekIn = null;
    fragment.mRlGroupWeekIn = null;
    fragment.mLlNone = null;
    fragment.mIvBeforeExpand = null;
    fragment.mIvInExpand = null;
  }
}
