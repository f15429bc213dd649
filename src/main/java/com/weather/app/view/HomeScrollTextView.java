package com.weather.app.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Title-bar address: one line that scrolls (marquee) when too long, with an optional icon on its
 * left (the location pin).
 */
public class HomeScrollTextView extends AppCompatTextView {

    public HomeScrollTextView(Context context) {
        this(context, null);
    }

    public HomeScrollTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSingleLine(true);
        setEllipsize(TextUtils.TruncateAt.MARQUEE);
        setMarqueeRepeatLimit(-1);
    }

    /**
     * Always focused, so the marquee runs without the view taking input focus.
     */
    @Override
    public boolean isFocused() {
        return true;
    }

    /**
     * Null removes the icon.
     */
    public void setIcIcon(Drawable icon) {
        setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null);
    }
}
