/*
 * Binds MainTitleBar's nine view fields from the inflated layout by id. Five of those views (add,
 * back-to-top, share, game center, clean) also get click listeners that forward to onViewClicked.
 * Those five views are kept in fields so unbind can detach their listeners. unbind clears the
 * bar's fields and may be called only once.
 */
package com.weather.app.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weather.app.R;

public class MainTitleBar_ViewBinding implements Unbinder {

  public MainTitleBar target;

  /**
   * Each of these holds one clickable view so unbind can remove its listener without looking it up
   * again.
   */
  public View view7f0a01b8;
  public View view7f0a0862;
  public View view7f0a023b;
  public View view7f0a01e1;
  public View view7f0a01d0;

  @UiThread
  public MainTitleBar_ViewBinding(MainTitleBar target) {
    // Searches the bar itself as the root for its child views.
    this(target, target);
  }

  @UiThread
  public MainTitleBar_ViewBinding(final MainTitleBar target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and castView throws if the view is the wrong
    // type; the string names the field in that error message.
    view = Utils.findRequiredView(source, R.id.iv_add, "field 'ivAdd' and method 'onViewClicked'");
    target.ivAdd = Utils.castView(view, R.id.iv_add, "field 'ivAdd'", ImageView.class);
    view7f0a01b8 = view;
    // The debouncing listener suppresses rapid repeat clicks before onViewClicked is reached.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_back_top, "field 'tvBackTop' and method 'onViewClicked'");
    target.tvBackTop = Utils.castView(view, R.id.tv_back_top, "field 'tvBackTop'", TextView.class);
    view7f0a0862 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Views with no click handling are found and cast in one step.
    target.tvAddress = Utils
        .findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", HomeScrollTextView.class);
    target.viewPagerIndicator = Utils
        .findRequiredViewAsType(source, R.id.view_pager_indicator, "field 'viewPagerIndicator'",
            ViewPagerIndicator.class);
    target.ivWeatherTop = Utils
        .findRequiredViewAsType(source, R.id.iv_weather_top, "field 'ivWeatherTop'", ImageView.class);
    target.tvWeatherTop = Utils
        .findRequiredViewAsType(source, R.id.tv_weather_top, "field 'tvWeatherTop'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_share, "field 'ivShare' and method 'onViewClicked'");
    target.ivShare = Utils.castView(view, R.id.iv_share, "field 'ivShare'", ImageView.class);
    view7f0a023b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_game_center, "field 'ivGameCenter' and method 'onViewClicked'");
    target.ivGameCenter = Utils.castView(view, R.id.iv_game_center, "field 'ivGameCenter'", ImageView.class);
    view7f0a01e1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
   view = Utils.findRequiredView(source, R.id.iv_clean, "field 'ivClean' and method 'onViewClicked'");
    target.ivClean = Utils.castView(view, R.id.iv_clean, "field 'ivClean'", ImageView.class);
    view7f0a01d0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MainTitleBar target = this.target;
    // The target is cleared before anything else, so a second call finds null and throws.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    // After this, MainTitleBar methods that null-check these fields return early, and the others
    // throw NullPointerException.
    target.ivAdd = null;
    target.tvBackTop = null;
    target.tvAddress = null;
    target.viewPagerIndicator = null;
    target.ivWeatherTop = null;
    target.tvWeatherTop = null;
    target.ivShare = null;
    target.ivGameCenter = null;
    target.ivClean = null;

    view7f0a01b8.setOnClickListener(null);
    view7f0a01b8 = null;
    view7f0a0862.setOnClickListener(null);
    view7f0a0862 = null;
    view7f0a023b.setOnClickListener(null);
    view7f0a023b = null;
    view7f0a01e1.setOnClickListener(null);
    view7f0a01e1 = null;
    view7f0a01d0.setOnClickListener(null);
    view7f0a01d0 = null;
  }
}
