/*
 * ViewPager whose swipe paging can be switched off. The scrollable flag starts false, so swiping
 * is disabled until setScrollable(true) is called, while touches still reach the child pages.
 */
package com.quameza.app.main.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

public class NoScrollViewPager extends ViewPager {

    public boolean scrollable;


    public NoScrollViewPager(@NonNull Context context) {
        super(context);
    }

    public NoScrollViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean isScrollable() {
        return scrollable;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning false never takes a gesture away from the page content, so children such as
        // buttons or lists keep their own touches.
        if (scrollable) {
            return super.onInterceptTouchEvent(ev);
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // While not scrollable super.onTouchEvent is skipped and the event is not consumed.
        if (scrollable) {
            return super.onTouchEvent(ev);
        }
        return false;
    }


    public void setScrollable(boolean scrollable) {
        this.scrollable = scrollable;
    }
}
