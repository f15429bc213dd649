/*
 * Shows a full-screen overlay with a number that counts up, then plays a one-shot Lottie
 * completion animation and removes the overlay. Three static fields hold the shared state: the
 * inflated overlay view, the running count animator and a flag for whether the overlay is up.
 * animateProgress is the entry point: on its first call it inflates and adds the window through
 * showGuide, and then, like every later call, it runs a five second count. showCompleteAnimation
 * stops the count, shows 100 and plays the completion clip, whose end calls dismissGuide.
 * dismissGuide clears all three fields, so the next animateProgress builds a new window.
 */
package app.guide.window;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.DecelerateInterpolator;
import android.widget.TextView;

import cm.logic.utils.ToastUtils;
import cm.scene2.utils.UtilsAnimator;
import cm.scene2.utils.UtilsWindow;

import com.airbnb.lottie.LottieAnimationView;
import com.quameza.app.R;

import f.d.a.k.AppContext;
import app.report.GuideLogger;

public class AccessibilityGuideWindow {
    public static ValueAnimator progressAnimator;

    public static View guideView;

    /**
     * Set only from showGuide's result inside animateProgress and cleared in dismissGuide; while
     * it is true, animateProgress reuses the existing overlay instead of adding another.
     */
    public static boolean shown = false;

    public static void dismissGuide(Context context) {
        // Cleared first so that a later animateProgress adds a fresh window even if the view below
        // is already null.
        shown = false;
        //关闭当前提示窗
        if (guideView != null) {
            UtilsWindow.hideWindow(context, guideView);
            // Nulled so repeated dismiss or completion calls skip the window steps.
            guideView = null;
        }
        //停止动画
        if (progressAnimator != null) {
            UtilsAnimator.releaseValueAnimator(progressAnimator);
            progressAnimator = null;
        }
    }
    //播放完成动画
    public static void showCompleteAnimation() {
        // Stops the count first so a late update cannot overwrite the "100" written below.
        if (progressAnimator != null) {
            UtilsAnimator.releaseValueAnimator(progressAnimator);
            progressAnimator = null;
        }
        if (guideView != null) {
            ((TextView) guideView.findViewById(R.id.tv_progress)).setText("100");
            LottieAnimationView lottieAnimationView = guideView.findViewById(R.id.view_lottie);
            lottieAnimationView.setImageAssetsFolder("anim/access_complete/images");
            lottieAnimationView.setAnimation("anim/access_complete/data.json");
            // Played once so onAnimationEnd fires and the overlay is removed; a looping clip would
            // never reach that callback.
            lottieAnimationView.loop(false);
            lottieAnimationView.addAnimatorListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    UtilsAnimator.releaseLottieAnim(lottieAnimationView);
                    // The application context is used because this callback has no caller context
                    // of its own.
                    dismissGuide(AppContext.getApplication());
                    //设置完成
                    ToastUtils.show("设置完成");
                }
            });
            lottieAnimationView.playAnimation();
        }
    }

    /**
     * Inflates the guide layout, wires the close icon to dismissGuide and adds the window at full
     * width (-1 is MATCH_PARENT). The height is the real display height plus 50 px, e.g. a 2400 px
     * tall display gives 2450. The loading event is logged only when the window was added.
     */
    public static boolean showGuide(Context context) {
        guideView = View.inflate(context, R.layout.widnow_guide_accessibility, null);

        View closeView = guideView.findViewById(R.id.iv_close);
        closeView.setOnClickListener((view) -> {
            dismissGuide(context);
        });


        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        // getRealMetrics reports the full display size including the system bars.
        windowManager.getDefaultDisplay().getRealMetrics(metrics);
        int windowHeight = metrics.heightPixels;


        int height = windowHeight + 50;
        boolean isAdded = addGuideWindow(context, guideView, -1, height);
        if (isAdded) {
            GuideLogger.logLoading();
            return true;
        }
        return false;

    }

    /**
     * Picks TYPE_APPLICATION_OVERLAY from Android O on and TYPE_PHONE before it. Not focusable and
     * not touch modal lets touches outside the view reach the app behind, and
     * FLAG_LAYOUT_NO_LIMITS lets the window extend past the screen edges, which the
     * taller-than-screen height from showGuide needs. Any exception from addView, such as a
     * missing overlay permission, is caught and reported as false.
     */
    public static boolean addGuideWindow(Context context, View view, int width, int height) {
        if (view == null) {
            return false;
        }
        try {
            WindowManager.LayoutParams params = new WindowManager.LayoutParams();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                params.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
            } else {
                params.type = WindowManager.LayoutParams.TYPE_PHONE;
            }
            params.flags |= WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
            params.flags |= WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
            params.flags |= WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS;
            params.flags |= WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS;
            params.format = PixelFormat.RGBA_8888; // 支持透明
            params.width = width;
            params.height = height;
            params.gravity = Gravity.TOP;
            params.windowAnimations = android.R.style.Animation_Translucent;
            WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            windowManager.addView(view, params);
            return true;
        } catch (Exception exception) {
            exception.printStackTrace();
            return false;
        }
    }

    /**
     * Each call restarts the count from startValue to endValue over 5000 ms with deceleration,
     * e.g. (0, 90) moves the text from 0 to 90, fast at first and slow near the end. If showGuide
     * fails, shown stays false and the next call tries to add the window again.
     */
    public static void animateProgress(Context context, int startValue, int endValue) {
        if (!shown) {
            shown = showGuide(context);
        }
        if (shown && guideView != null) {
            // Stops any earlier count so that two animators never write to the same text view.
            UtilsAnimator.releaseValueAnimator(progressAnimator);

            TextView progressView = guideView.findViewById(R.id.tv_progress);
            progressAnimator = ValueAnimator.ofInt(startValue, endValue);
            progressAnimator.addUpdateListener((animation) -> {
                int value = (int) animation.getAnimatedValue();
                progressView.setText(String.valueOf(value));
            });
            progressAnimator.setInterpolator(new DecelerateInterpolator());
            progressAnimator.setDuration((long) (5 * 1000));
            progressAnimator.start();
        }
    }


}
