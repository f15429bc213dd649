/*
 * Forwards an animator's end event to the onColorAnimationEnd hook of the AnimatedBaseActivity it
 * holds, keeping that activity referenced for as long as the animator keeps the listener.
 */
package app.ui.base;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public class AnimatorEndListener extends AnimatorListenerAdapter {
    /** 页面实例 */
    public final AnimatedBaseActivity activity;

    public AnimatorEndListener(AnimatedBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        activity.onColorAnimationEnd();
    }
}
