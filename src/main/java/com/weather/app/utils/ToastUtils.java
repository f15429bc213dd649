package com.weather.app.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * One toast at a time: a new one replaces the last, and cancelToast removes it.
 */
public class ToastUtils {

    private static Toast toast;

    public static void showToast(Context context, String text, boolean longDuration) {
        cancelToast(context);
        toast = Toast.makeText(context.getApplicationContext(), text, longDuration ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
        toast.show();
    }

    public static void cancelToast(Context context) {
        if (toast != null) {
            toast.cancel();
            toast = null;
        }
    }
}
