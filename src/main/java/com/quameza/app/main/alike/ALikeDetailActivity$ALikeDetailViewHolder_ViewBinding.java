/*
 * Binds the title and nested grid of each similar-photo group row. ALikeDetailViewHolder's
 * constructor calls ButterKnife.bind, which finds this class by the holder's binary name, the one
 * containing $, plus "_ViewBinding". No click handlers are bound here. unbind only nulls the two
 * fields, and it throws if called twice.
 */
package com.quameza.app.main.alike;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;


import butterknife.Unbinder;

import com.quameza.app.R;

public class ALikeDetailActivity$ALikeDetailViewHolder_ViewBinding implements Unbinder {
  public ALikeDetailActivity.ALikeDetailViewHolder target;

  @UiThread
  public ALikeDetailActivity$ALikeDetailViewHolder_ViewBinding(ALikeDetailActivity.ALikeDetailViewHolder target,
      View source) {
    this.target = target;

    // Lookup is limited to the row's own view, so each recycled row gets its own title and grid.
    target.mTvItemTitle = Utils.findRequiredViewAsType(source, R.id.tv_item_title, "field 'mTvItemTitle'", TextView.class);
    target.mViewRecycler = Utils.findRequiredViewAsType(source, R.id.view_recycler, "field 'mViewRecycler'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ALikeDetailActivity.ALikeDetailViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvItemTitle = null;
    target.mViewRecycler = null;
  }
}
