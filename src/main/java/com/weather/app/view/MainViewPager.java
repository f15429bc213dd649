/*
 * ViewPager whose gesture interception stays off until setSlid(true). While isSlid is false,
 * onInterceptTouchEvent returns false without asking the base class, so child views keep every
 * touch stream.
 */
package com.weather.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

public class MainViewPager extends ViewPager {

  public boolean isSlid = false;

  public MainViewPager(@NonNull Context context) {
    super(context);
  }

  public MainViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
  }

  @Override
  public boolean onInterceptTouchEvent(MotionEvent ev) {
    // Short-circuits, so the base pager's drag tracking runs only when sliding is on.
    return isSlid && super.onInterceptTouchEvent(ev);
  }

  public void setSlid(boolean slid) {
    isSlid = slid;
  }
}
