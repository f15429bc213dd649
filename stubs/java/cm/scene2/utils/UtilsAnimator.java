// Stand-in for the scene SDK's animation helpers (cm.scene2.utils.UtilsAnimator): stop an
// animation and drop its listeners.
package cm.scene2.utils;

import android.animation.ValueAnimator;

import com.airbnb.lottie.LottieAnimationView;

public class UtilsAnimator {
    public static void releaseLottieAnim(LottieAnimationView view) {
        if (view == null) {
            return;
        }
        view.removeAllAnimatorListeners();
        view.removeAllUpdateListeners();
        view.cancelAnimation();
    }

    public static void releaseValueAnimator(ValueAnimator animator) {
        if (animator == null) {
            return;
        }
        animator.removeAllListeners();
        animator.removeAllUpdateListeners();
        animator.cancel();
    }
}
