/*
 * Binds the five views of ALikeDetailActivity by id, casting each to its declared type; a missing
 * or mistyped view throws at bind time. Unlike the summary screen's binding, it attaches no click
 * handlers, since the activity's init sets those listeners itself. unbind nulls the fields and
 * throws on a second call.
 */
package com.quameza.app.main.alike;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;


import butterknife.Unbinder;

import com.quameza.app.R;

public class ALikeDetailActivity_ViewBinding implements Unbinder {
  public ALikeDetailActivity target;

  @UiThread
  public ALikeDetailActivity_ViewBinding(ALikeDetailActivity target) {
    // The decor view is the search root, so ids are looked up across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ALikeDetailActivity_ViewBinding(ALikeDetailActivity target, View source) {
    this.target = target;

    target.mLlCenterNone = Utils.findRequiredViewAsType(source, R.id.ll_center_none, "field 'mLlCenterNone'", LinearLayout.class);
    target.mIvSelectAll = Utils.findRequiredViewAsType(source, R.id.iv_select_all, "field 'mIvSelectAll'", ImageView.class);
    target.mViewRecycler = Utils.findRequiredViewAsType(source, R.id.view_recycler, "field 'mViewRecycler'", RecyclerView.class);
    target.mBtAlikeItemClean = Utils.findRequiredViewAsType(source, R.id.bt_alike_item_clean, "field 'mBtAlikeItemClean'", Button.class);
    target.mTvCacheText = Utils.findRequiredViewAsType(source, R.id.tv_cache_text, "field 'mTvCacheText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ALikeDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, activity code that touches these fields, such as the button check in
    // updateDeleteButton, sees null.
    target.mLlCenterNone = null;
    target.mIvSelectAll = null;
    target.mViewRecycler = null;
    target.mBtAlikeItemClean = null;
    target.mTvCacheText = null;
  }
}
