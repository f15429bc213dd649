/*
 * Shows a guide overlay whose layout and window style depend on whether the device runs MIUI, and
 * keeps the current view in a static field so that dismissToast can remove it. On MIUI a small,
 * top-aligned, non-focusable window appears and a timer removes it. Elsewhere a full-screen,
 * centred window dims the content behind it and closes when it or its close icon is tapped. Adding
 * and removing both go through WindowManager, and any exception is caught and reported as false.
 */
package app.guide.window;

import android.content.Context;
import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import cm.lib.utils.UtilsRom;
import cm.scene2.utils.UtilsWindow;

import com.quameza.app.R;

import app.accessibility.util.AccessibilityUtils;

public class ToastGuideWindow {

    public static View toastView;

    public static void dismissToast(Context context) {
        if (toastView != null) {
            removeToastView(context, toastView);
        }
    }

    /**
     * Any exception from removeView, such as the view not being attached, is caught and returns
     * false.
     */
    public static boolean removeToastView(Context context, View view) {
        if (view == null) {
            return false;
        }
        try {
            WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            windowManager.removeView(view);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public static boolean showToastGuide(Context context) {
        if (UtilsRom.isMiui()) {
            toastView = View.inflate(context, R.layout.toast_guide_dialog3, null);
            // The timer callback removes the window; on this branch it is the only way the window
            // closes, since no click listeners are set.
            AccessibilityUtils.createTimer().start(5 * 1000L, 0L, timer -> {
                dismissToast(context);
            });
            // Wrap-content keeps this window only as large as its layout.
            return addToastWindow(context, toastView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        toastView = View.inflate(context, R.layout.toast_guide_dialog2, null);
        ImageView closeView = toastView.findViewById(R.id.iv_close);
        // The close icon goes through UtilsWindow.hideWindow, while a tap anywhere else on the
        // view goes through dismissToast.
        closeView.setOnClickListener((view) -> UtilsWindow.hideWindow(context, toastView));
        toastView.setOnClickListener((view) -> dismissToast(context));
        return addToastWindow(context, toastView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    public static boolean addToastWindow(Context context, View view, int w, int h) {
        if (view == null) {
            return false;
        }
        try {
            WindowManager.LayoutParams params = new WindowManager.LayoutParams();
            params.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
            params.width = w;
            params.height = h;
            if (UtilsRom.isMiui()) {
                // Flags are assigned here, not OR-ed, so only this flag is set; being not
                // focusable leaves key input with the app behind.
                params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
                params.gravity = Gravity.TOP;
            } else {
                params.gravity = Gravity.CENTER;
                // Dims the content behind by the 0.2 amount set below and asks for outside touches
                // to be reported to this window.
                params.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND | WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH | WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS;
                params.dimAmount = 0.2f;
            }
            // A translucent pixel format lets the transparent parts of the layout show the screen
            // behind.
            params.format = PixelFormat.TRANSLUCENT; //支持透明

            WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            windowManager.addView(view, params);
            return true;
        } catch (Exception exception) {
            exception.printStackTrace();
            return false;
        }
    }


}
