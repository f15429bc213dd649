/*
 * A text view that can move itself vertically so that the tops of its glyphs line up with those of
 * another text view in the same parent. It measures, for both views, the gap between the font's
 * top line and its ascent line, and stores the difference in its own top margin. Call
 * setAlignTextTop only after the view is attached to a parent whose layout params are
 * MarginLayoutParams.
 */
package com.quameza.app.main.view;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

/**
 *  对齐顶部 文本
 */
public class AlignTopTextView extends TextView {

    public AlignTopTextView(Context context) {
        this(context, null);
    }

    public AlignTopTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * FontMetrics.top and ascent are both negative, and top lies at or above ascent, so ascent -
     * top is the empty band above the ascent. A null view counts as a gap of 0.
     */
    private float getAscentGap(TextView tv) {
        if (tv == null) {
            return 0;
        }
        Paint.FontMetrics fm = tv.getPaint().getFontMetrics();
        return (fm.ascent - fm.top);
    }

    public void setAlignTextTop(int viewId) {
        ViewGroup viewGroup = (ViewGroup) getParent();
        if (viewGroup == null) {
            return;
        }
        View view = viewGroup.findViewById(viewId);
        if (view instanceof TextView) {
            float anchorTextViewAscentPadding = getAscentGap((TextView) view);
            float curTextViewAscentPadding = getAscentGap(this);
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) getLayoutParams();
            // Example: an anchor gap of 6 px and an own gap of 2 px give a topMargin of 4, which
            // pushes this view down 4 px so both ascent lines meet.
            layoutParams.topMargin = (int) (anchorTextViewAscentPadding - curTextViewAscentPadding);
        }
    }
}
