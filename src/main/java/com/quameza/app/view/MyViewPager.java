/*
 * A ViewPager whose swiping can be turned off and whose page-change animation speed can be set.
 * When noScroll is true, both touch methods return false, so drags never move the pager, but
 * setCurrentItem still changes pages. The two-argument constructor uses reflection to replace the
 * pager's internal scroller with a FixedSpeedScroller, and setDuation then adjusts that scroller.
 */
package com.quameza.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

import java.lang.reflect.Field;

public class MyViewPager extends ViewPager {

    public boolean noScroll = false;
    public FixedSpeedScroller scroller;

    /**
     * This constructor skips the scroller swap, so scroller stays null for pagers created in code.
     */
    public MyViewPager(Context context) {
        super(context);
    }

    public MyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        try {
            // If the private field lookup or the set call throws, the exception is dropped and
            // scroller either stays null or is not installed.
            Field mScroller = ViewPager.class.getDeclaredField("mScroller");
            mScroller.setAccessible(true);
            scroller = new FixedSpeedScroller(getContext());
            mScroller.set(this, scroller);
        } catch (Exception e) {
        }

    }


    public boolean isNoScroll() {
        return noScroll;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent arg) {
        // Returning false leaves the event with the child views instead of starting a drag.
        if (noScroll) {
            return false;
        } else {
            return super.onInterceptTouchEvent(arg);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent arg) {

        if (noScroll) {
            return false;
        } else {
            return super.onTouchEvent(arg);
        }
    }

    @Override
    public void setCurrentItem(int item, boolean smoothScroll) {
        super.setCurrentItem(item, smoothScroll);
    }

    @Override
    public void setCurrentItem(int item) {
        super.setCurrentItem(item);
    }

    /**
     * Does nothing while scroller is null.
     */
    public void setDuation(int duration) {
        if (scroller != null) {
            scroller.setDuration(duration);
        }
    }

    public void setNoScroll(boolean b) {
        this.noScroll = b;
    }

    @Override
    public void scrollTo(int x, int y) {
        super.scrollTo(x, y);
    }
}
