/*
 * Base for screens that run a scan and then switch to a finished layout. It sets the toolbar title
 * from a subclass resource and animates a numeric progress toward a target that the subclass
 * reports. After a short delay it applies the constraints of layout_anim_end, and when the theme
 * changes it fades the scan view and blends the background and status bar from R.color.blueMain to
 * R.color.colorRed. When that blend ends, AnimatorEndListener calls onColorAnimationEnd. onDestroy
 * removes the pending runnable and cancels any running animators.
 */
package app.ui.base;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.transition.AutoTransition;
import android.transition.Transition;
import android.transition.TransitionManager;

import androidx.annotation.StringRes;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.content.ContextCompat;

import com.quameza.app.R;
import com.quameza.app.view.MyToolbar;
import com.quameza.app.view.ScanView;

/**
 * 带进度视觉的扫描与动画页面。
 * 颜色动画结束后回调 {@link #onColorAnimationEnd()}，子类可重载。
 */
public abstract class AnimatedBaseActivity extends BaseActivity {
    /**
     * Length in milliseconds of both the layout transition and the color blend.
     */
    public static final long DURATION_SHORT = 200L;
    /**
     * Milliseconds that startScanEndAnimation waits before the transition runs.
     */
    public static final long DELAY = 100L;

    /** 传递的进度值 */
    public long progress = 0;

    /** 根布局 */
    public ConstraintLayout rootLayout;
    /**
     * Replaced on each animateProgress call, and a running one is ended first.
     */
    public ValueAnimator progressAnimator;
    public ValueAnimator colorAnimator;
    /**
     * Kept so onDestroy can take it off rootLayout's queue if it has not run yet.
     */
    public Runnable transitionRunnable = null;

    /**
     * 设置标题栏标题
     */
    @Override
    public void init() {
        // Runs from BaseActivity.onCreate after the content view is set; the title is skipped when
        // the layout has no tool_bar view.
        MyToolbar toolbar = findViewById(R.id.tool_bar);
        if (toolbar != null) {
            toolbar.setTitle(getString(getTitleResId()));
        }
    }

    /**
     * 标题字符串资源 ID
     */
    @StringRes
    public abstract int getTitleResId();

    @Override
    public void onDestroy() {
        // Removing the callback stops a delayed transition from starting animations after destroy.
        if (rootLayout != null && transitionRunnable != null) {
            rootLayout.removeCallbacks(transitionRunnable);
        }
        if (progressAnimator != null && progressAnimator.isRunning()) {
            progressAnimator.cancel();
        }
        if (colorAnimator != null && colorAnimator.isRunning()) {
            colorAnimator.cancel();
        }
        super.onDestroy();
    }

    /**
     * 设置进度整数值
     */
    public void setProgress(long progress) {
        this.progress = progress;
    }

    /**
     * 开始颜色更新动画
     */
    public void startScanEndAnimation(ConstraintLayout rootLayout, ScanView scanView, boolean isThemeChanged) {
        /*前置检查*/
        if (rootLayout == null || scanView == null) {
            return;
        }
        // A second call overwrites both rootLayout and transitionRunnable, so onDestroy can remove
        // only the latest pending runnable.
        this.rootLayout = rootLayout;
        rootLayout.postDelayed(transitionRunnable = () -> {
            ConstraintSet constraintSetStart = new ConstraintSet();
            // The constraints come from another layout file and apply to rootLayout's children by
            // matching view ids.
            constraintSetStart.clone(this, R.layout.layout_anim_end);

            Transition transition = new AutoTransition();
            transition.setDuration(DURATION_SHORT);
            TransitionManager.beginDelayedTransition(rootLayout, transition);
            constraintSetStart.applyTo(rootLayout);

            ArgbEvaluator evaluator = new ArgbEvaluator();
            int start = ContextCompat.getColor(this, R.color.blueMain);
            int end = ContextCompat.getColor(this, R.color.colorRed);

            // Animating from 0 to 1 only supplies a fraction; the int values themselves are not
            // used.
            colorAnimator = ValueAnimator.ofInt(0, 1);
            colorAnimator.setDuration(DURATION_SHORT);
            colorAnimator.addUpdateListener(animation -> {
                // Without a theme change the animator still runs its full duration, so the end
                // callback fires at the same time either way.
                if (isThemeChanged) {
                    float fraction = animation.getAnimatedFraction();
                    // At fraction 0.25 the scan view is 75% opaque and the color is a quarter of
                    // the way from start to end.
                    scanView.setScanAlpha(1 - fraction);
                    int color = (int) evaluator.evaluate(fraction, start, end);
                    rootLayout.setBackgroundColor(color);
                    getWindow().setStatusBarColor(color);
                }
            });
            // Cancelling an animator also fires onAnimationEnd, so onColorAnimationEnd can run
            // from within onDestroy.
            colorAnimator.addListener(new AnimatorEndListener(this));
            colorAnimator.start();
        }, DELAY);
    }

    /**
     * 以动画方式把进度推进到 {@link #getTargetProgress()} 的值
     */
    public void animateProgress() {
        /*结束正在运行的进度动画*/
        if (progressAnimator != null && progressAnimator.isRunning()) {
            // end() jumps the old animator to its final value and fires its end listener, which
            // sets progress to the old target before the new one is read.
            progressAnimator.end();
        }

        long target = getTargetProgress();

        // A zero target sets progress at once with no animation; subclasses that do not override
        // getTargetProgress always end here.
        if (target == 0) {
            progress = 0;
            setProgress(target);
            return;
        }

        /*已到目标值*/
        if (progress == target) {
            // Nothing to animate when the stored progress already equals the target.
            return;
        }

        /*进度动画*/
        progressAnimator = ValueAnimator.ofFloat(0, 1);
        // One second, whatever the distance.
        progressAnimator.setDuration(1000);
        progressAnimator.addUpdateListener(animation -> {
            float fraction = animation.getAnimatedFraction();
            // Interpolates from the progress field toward target; because the base setProgress
            // writes that same field, each frame starts from the previous frame's value unless a
            // subclass overrides setProgress.
            setProgress((long) (progress + (target - progress) * fraction));
        });
        progressAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // Pins progress to the exact target, since the long cast in the last update can
                // fall short of it.
                progress = target;
            }
        });
        progressAnimator.start();
    }

    /*
    * 颜色动画结束时回调，子类可重载
     */
    public void onColorAnimationEnd() {
    }

    /*
    * 子类重载此方法提供目标进度
     */
    public long getTargetProgress() {
        // The default of zero makes animateProgress set progress to zero without animating.
        return 0;
    }
}
