package com.google.android.material.appbar;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The city page's app bar: the title bar's back-to-top opens the header again, a news pull
 * collapses it so the feed below is in view.
 */
public class MainAppBarLayout extends AppBarLayout {

    public MainAppBarLayout(Context context) {
        super(context);
    }

    public MainAppBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void backToTop() {
        setExpanded(true, true);
    }

    public void scrollToBaidu() {
        setExpanded(false, true);
    }
}
