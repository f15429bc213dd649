/*
 * LinearLayout that, in full-screen mode, stretches its first child to fill the height it is
 * given.
 */
package com.weather.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import lib.weather.common.ui.ScreenUtils;

public class MatcheScreenLinearLayout extends LinearLayout {

    public MatcheScreenLinearLayout(Context context) {
        super(context);
    }

    public MatcheScreenLinearLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MatcheScreenLinearLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public MatcheScreenLinearLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Needs at least one child whose params are LinearLayout.LayoutParams; the params are
        // rewritten on every measure pass.
        if (ScreenUtils.isFullScreen()) {
            // Let the first child take the remaining height of an exactly measured layout
            LayoutParams layoutParams = (LayoutParams) this.getChildAt(0).getLayoutParams();
            layoutParams.height = 0;
            layoutParams.weight = 1;

            int height = View.MeasureSpec.getSize(heightMeasureSpec);
            // Turns the parent's limit into an exact height, so an AT_MOST 1920 spec becomes
            // EXACTLY 1920 and the weighted child receives all the space left over.
            heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
