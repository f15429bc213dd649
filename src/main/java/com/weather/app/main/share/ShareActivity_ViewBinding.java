/*
 * Binds ShareActivity's views. The two-argument constructor looks up each required view in source,
 * casts it into the activity's fields, and routes clicks on five views to onViewClicked through
 * debouncing listeners. The clickable views are also kept here so unbind can detach their
 * listeners. unbind nulls the activity fields and this binding's references, and it can run only
 * once.
 */
package com.weather.app.main.share;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.weather.app.R;

public class ShareActivity_ViewBinding implements Unbinder {
  public ShareActivity target;

  public View viewIvQq;

  public View viewIvFriend;

  public View viewIvWeChat;

  public View viewTvSave;

  public View viewIvClose;

  @UiThread
  public ShareActivity_ViewBinding(ShareActivity target) {
    // Uses the window's decor view as the root, so every id is searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShareActivity_ViewBinding(final ShareActivity target, View source) {
    this.target = target;

    View view;
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    // tv_save is both a field and a click target; the description string names both and appears in
    // the error thrown if the view is missing.
    view = Utils.findRequiredView(source, R.id.tv_save, "field 'mTvSave' and method 'onViewClicked'");
    target.mTvSave = Utils.castView(view, R.id.tv_save, "field 'mTvSave'", TextView.class);
    viewTvSave = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession after the first, so a
    // rapid double tap doesn't run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLlShare = Utils.findRequiredViewAsType(source, R.id.ll_share, "field 'mLlShare'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_we_chat, "method 'onViewClicked'");
    viewIvWeChat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_friend, "method 'onViewClicked'");
    viewIvFriend = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_qq, "method 'onViewClicked'");
    viewIvQq = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onViewClicked'");
    viewIvClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ShareActivity target = this.target;
    // A null target means unbind already ran, so a second call throws instead of failing on the
    // nulled view references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;
    target.mTvSave = null;
    target.mLlShare = null;

    // Listeners are removed so these views no longer call into the activity after unbinding.
    viewTvSave.setOnClickListener(null);
    viewTvSave = null;
    viewIvWeChat.setOnClickListener(null);
    viewIvWeChat = null;
    viewIvFriend.setOnClickListener(null);
    viewIvFriend = null;
    viewIvQq.setOnClickListener(null);
    viewIvQq = null;
    viewIvClose.setOnClickListener(null);
    viewIvClose = null;
  }
}
