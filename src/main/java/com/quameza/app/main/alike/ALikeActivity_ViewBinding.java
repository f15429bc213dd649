/*
 * Binds ALikeActivity's views for ButterKnife. The constructor looks up each view by id in the
 * given root, casts it and stores it in the activity's fields. It also wires the five clickable
 * views to onViewClicked and keeps them in this object so unbind can detach their listeners.
 * unbind reverses everything and nulls every activity field, which is what makes the activity's
 * null checks in updateUi and onAlikeScanned stop a late redraw. ButterKnife.bind finds this class
 * by the activity's class name plus "_ViewBinding".
 */
package com.quameza.app.main.alike;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;


import butterknife.Unbinder;

import com.quameza.app.R;

public class ALikeActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; it becomes null after unbind, which is how a second unbind is detected.
   */
  public ALikeActivity target;

  /**
   * Kept only so unbind can clear the click listener; the same view is also stored on the activity
   * as mRlItemImg.
   */
  public View itemImgView;

  public View itemDimView;

  public View itemCacheView;

  public View itemScreenView;

  /**
   * tv_alike_right has no activity field, so this is the binding's only reference to it.
   */
  public View rightView;

  @UiThread
  public ALikeActivity_ViewBinding(ALikeActivity target) {
    // Uses the window's decor view as the search root, so every id must exist somewhere in the
    // activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ALikeActivity_ViewBinding(final ALikeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException, naming the field in its message, if the
    // id is missing or the view has another type. A layout lacking any of these ids therefore
    // fails here rather than later with a null.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mTvPhotoFindUnit = Utils.findRequiredViewAsType(source, R.id.tv_photo_find_unit, "field 'mTvPhotoFindUnit'", TextView.class);
    target.mTvPhotoFindSize = Utils.findRequiredViewAsType(source, R.id.tv_photo_find_size, "field 'mTvPhotoFindSize'", TextView.class);
    target.mTvAlikeItemImgSize = Utils.findRequiredViewAsType(source, R.id.tv_alike_item_img_size, "field 'mTvAlikeItemImgSize'", TextView.class);
    // A view that is both a field and a click target is found once, then cast separately; the
    // local view is reused for each such target.
    view = Utils.findRequiredView(source, R.id.rl_item_img, "field 'mRlItemImg' and method 'onViewClicked'");
    target.mRlItemImg = Utils.castView(view, R.id.rl_item_img, "field 'mRlItemImg'", RelativeLayout.class);
    itemImgView = view;
    // ButterKnife's debouncing listener drops a repeat click that arrives before the previous one
    // has been processed, then passes the clicked view on; onViewClicked tells the rows apart by
    // getId.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickView) {
        target.onViewClicked(clickView);
      }
    });
    target.mTvAlikeItemDimSize = Utils.findRequiredViewAsType(source, R.id.tv_alike_item_dim_size, "field 'mTvAlikeItemDimSize'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_item_dim, "field 'mRlItemDim' and method 'onViewClicked'");
    target.mRlItemDim = Utils.castView(view, R.id.rl_item_dim, "field 'mRlItemDim'", RelativeLayout.class);
    itemDimView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickView) {
        target.onViewClicked(clickView);
      }
    });
    target.mTvAlikeItemCacheSize = Utils.findRequiredViewAsType(source, R.id.tv_alike_item_cache_size, "field 'mTvAlikeItemCacheSize'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_item_cache, "field 'mRlItemCache' and method 'onViewClicked'");
    target.mRlItemCache = Utils.castView(view, R.id.rl_item_cache, "field 'mRlItemCache'", RelativeLayout.class);
    itemCacheView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickView) {
        target.onViewClicked(clickView);
      }
    });
    target.mTvAlikeItemScreenSize = Utils.findRequiredViewAsType(source, R.id.tv_alike_item_screen_size, "field 'mTvAlikeItemScreenSize'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_item_screen, "field 'mRlItemScreen' and method 'onViewClicked'");
    target.mRlItemScreen = Utils.castView(view, R.id.rl_item_screen, "field 'mRlItemScreen'", RelativeLayout.class);
    itemScreenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickView) {
        target.onViewClicked(clickView);
      }
    });
    target.mIvImg1 = Utils.findRequiredViewAsType(source, R.id.iv_img1, "field 'mIvImg1'", ImageView.class);
    target.mIvImg2 = Utils.findRequiredViewAsType(source, R.id.iv_img2, "field 'mIvImg2'", ImageView.class);
    target.mIvImg3 = Utils.findRequiredViewAsType(source, R.id.iv_img3, "field 'mIvImg3'", ImageView.class);
    target.mIvImg4 = Utils.findRequiredViewAsType(source, R.id.iv_img4, "field 'mIvImg4'", ImageView.class);
    target.mLlImgList = Utils.findRequiredViewAsType(source, R.id.ll_img_list, "field 'mLlImgList'", LinearLayout.class);
    target.mLlAlikeItem = Utils.findRequiredViewAsType(source, R.id.ll_alike_item, "field 'mLlAlikeItem'", LinearLayout.class);
    target.mViewProgressbar = Utils.findRequiredViewAsType(source, R.id.view_progressbar, "field 'mViewProgressbar'", ProgressBar.class);
    target.mTvPhotoCount = Utils.findRequiredViewAsType(source, R.id.tv_photo_count, "field 'mTvPhotoCount'", TextView.class);
    target.mRlImgAlike = Utils.findRequiredViewAsType(source, R.id.rl_img_alike, "field 'mRlImgAlike'", RelativeLayout.class);
    target.alikeProgressbar = Utils.findRequiredViewAsType(source, R.id.alike_progressbar, "field 'alikeProgressbar'", ProgressBar.class);
    // Only a method binding, so this view is neither cast nor stored on the activity.
    view = Utils.findRequiredView(source, R.id.tv_alike_right, "method 'onViewClicked'");
    rightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickView) {
        target.onViewClicked(clickView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ALikeActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the references are cleared; any activity code that runs afterwards must check these
    // fields for null.
    target.mToolbar = null;
    target.mTvPhotoFindUnit = null;
    target.mTvPhotoFindSize = null;
    target.mTvAlikeItemImgSize = null;
    target.mRlItemImg = null;
    target.mTvAlikeItemDimSize = null;
    target.mRlItemDim = null;
    target.mTvAlikeItemCacheSize = null;
    target.mRlItemCache = null;
    target.mTvAlikeItemScreenSize = null;
    target.mRlItemScreen = null;
    target.mIvImg1 = null;
    target.mIvImg2 = null;
    target.mIvImg3 = null;
    target.mIvImg4 = null;
    target.mLlImgList = null;
    target.mLlAlikeItem = null;
    target.mViewProgressbar = null;
    target.mTvPhotoCount = null;
    target.mRlImgAlike = null;
    target.alikeProgressbar = null;

    // Each anonymous listener captures target, so detaching them drops the views' path back to the
    // activity.
    itemImgView.setOnClickListener(null);
    itemImgView = null;
    itemDimView.setOnClickListener(null);
    itemDimView = null;
    itemCacheView.setOnClickListener(null);
    itemCacheView = null;
    itemScreenView.setOnClickListener(null);
    itemScreenView = null;
    rightView.setOnClickListener(null);
    rightView = null;
  }
}
