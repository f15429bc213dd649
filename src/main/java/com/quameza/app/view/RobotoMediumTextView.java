/*
 * Forces a medium-weight sans-serif typeface in every constructor. The typeface is set after super
 * has read the attributes, so it replaces any typeface chosen in XML.
 */
package com.quameza.app.view;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class RobotoMediumTextView extends AppCompatTextView {
    public RobotoMediumTextView(Context context) {
        super(context);
        applyMediumTypeface();
    }

    public RobotoMediumTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyMediumTypeface();
    }

    public RobotoMediumTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyMediumTypeface();
    }



    private void applyMediumTypeface() {
        // Lollipop and later can resolve the sans-serif-medium family; earlier versions fall back
        // to the plain sans-serif face.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            setTypeface(Typeface.create("sans-serif-medium", Typeface.NORMAL));
        } else {
            setTypeface(Typeface.SANS_SERIF);
        }
    }
}
