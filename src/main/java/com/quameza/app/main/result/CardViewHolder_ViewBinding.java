/*
 * Wires a CardViewHolder to the views inside a card layout and clears those links again. The
 * constructor looks up each id in the source view and stores it in the holder's matching field.
 * Each lookup fails with the quoted field description if the id is absent or the view has another
 * type, so the layout must contain all eight ids. unbind nulls every field so the holder no longer
 * keeps the views alive. The binding can be cleared only once.
 */
package com.quameza.app.main.result;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quameza.app.R;

public class CardViewHolder_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; its null state is how a second unbind is
   * detected.
   */
  public CardViewHolder target;

  @UiThread
  public CardViewHolder_ViewBinding(CardViewHolder target, View source) {
    this.target = target;

    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    target.flIconContainer = Utils.findRequiredViewAsType(source, R.id.fl_icon_container, "field 'flIconContainer'", FrameLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvExecute = Utils.findRequiredViewAsType(source, R.id.tv_execute, "field 'tvExecute'", TextView.class);
    target.mCardView = Utils.findRequiredViewAsType(source, R.id.cardView, "field 'mCardView'", CardView.class);
    target.mConstraintLayout = Utils.findRequiredViewAsType(source, R.id.item_bg, "field 'mConstraintLayout'", ConstraintLayout.class);
    target.mFrameLayout = Utils.findRequiredViewAsType(source, R.id.item_ad_view, "field 'mFrameLayout'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CardViewHolder target = this.target;
    // A repeated unbind throws here instead of silently clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the binding is marked finished even though the holder's own
    // references are nulled next.
    this.target = null;

    target.ivIcon = null;
    target.flIconContainer = null;
    target.tvTitle = null;
    target.tvContent = null;
    target.tvExecute = null;
    target.mCardView = null;
    target.mConstraintLayout = null;
    target.mFrameLayout = null;
  }
}
