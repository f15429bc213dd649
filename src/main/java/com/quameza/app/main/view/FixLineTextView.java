/*
 * A text view that, after each measure, fixes the height of its nearest NestedScrollView ancestor
 * to fixHeight once its text runs past four lines. Longer text then scrolls inside a box of set
 * size. setFixHeight must be called before measuring, because fixHeight is otherwise 0 and would
 * collapse the scroll view.
 */
package com.quameza.app.main.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;

public class FixLineTextView extends AppCompatTextView {
    public int fixHeight;

    public FixLineTextView(Context context) {
        super(context);
    }

    public FixLineTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public FixLineTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * With four lines or fewer nothing is touched. The ancestor's height is not put back if the
     * text later gets shorter.
     */
    private void adjustParentHeight() {
        if (getLineCount() > 4 ) {
            ViewParent parent = getParent();
            // 循环找到父 NestedScrollView, 将其调整到固定高度
            while (null != parent && !(parent instanceof NestedScrollView)) {
                parent = parent.getParent();
            }
            // Null here means no NestedScrollView was found above this view, and nothing changes.
            if (null != parent) {
                NestedScrollView scrollView = (NestedScrollView) parent;
                ViewGroup.LayoutParams layoutParams = scrollView.getLayoutParams();
                layoutParams.height = fixHeight;
                scrollView.setLayoutParams(layoutParams);
            }
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Runs after super.onMeasure so that getLineCount reflects the newly measured layout.
        adjustParentHeight();
    }

    public void setFixHeight(int height) {
        fixHeight = height;
    }
}
