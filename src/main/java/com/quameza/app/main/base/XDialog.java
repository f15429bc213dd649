/*
 * Wraps Dialog with a default theme and keeps the constructor's context so showFullSize can read
 * screen dimensions. showFullSize shows the dialog and then stretches its window to the full
 * screen width, height or both.
 */
package com.quameza.app.main.base;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.WindowManager;

import cm.lib.utils.UtilsSize;

import com.quameza.app.R;

public class XDialog extends Dialog {


    /**
     * Used by showFullSize for UtilsSize screen measurements.
     */
    public Context context = null;

    /**
     * Shows first, then overrides only the requested dimensions; with both flags false this is a
     * plain show().
     */
    public void showFullSize(boolean full_width, boolean full_height) {
        super.show();
        if (full_width || full_height) {
            WindowManager.LayoutParams windowParams = getWindow().getAttributes();
            if (full_width)
                windowParams.width = UtilsSize.getScreenWidth(context);
            if (full_height)
                windowParams.height = UtilsSize.getScreenHeight(context);
            getWindow().setAttributes(windowParams);
        }
    }

    public XDialog(Context context) {
        // Defaults to R.style.DialogTheme when no theme is given.
        super(context, R.style.DialogTheme);
        this.context = context;
        init();
    }

    public XDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
        init();
    }

    private void init() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


    }
}
