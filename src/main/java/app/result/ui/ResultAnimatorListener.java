/*
 * Animation listener that holds the complete-page activity it was built with; its end callback
 * only calls the superclass, whose AnimatorListenerAdapter default does nothing.
 */
package app.result.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.quameza.app.main.result.CompletePageActivityOld;

public class ResultAnimatorListener extends AnimatorListenerAdapter {

    public final CompletePageActivityOld activity;

    public ResultAnimatorListener(CompletePageActivityOld activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
    }



}
