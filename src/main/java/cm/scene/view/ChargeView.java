/*
 * Shows a charging screen whose three step icons, rings and connecting lines follow a battery
 * percentage, with the ring of the newest step pulsing. Callers drive it through
 * setChargeProgress. That method clamps the value and maps it to a state from 1 to 4. It then
 * redraws the steps and points one shared ValueAnimator at the ring to pulse. A false status stops
 * the pulse, switches to the completed layout and shows elapsed charge minutes taken from
 * SceneReceiver, and the animator is released when a hosting AppCompatActivity is destroyed.
 */
package cm.scene.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import cm.scene.R;
import cm.scene.receiver.SceneReceiver;
import cm.scene.utils.UtilsAnimator;

/**
 * 充电界面自定义View
 */
public class ChargeView extends FrameLayout {
    /**
     * 充电进度
     */
    private int mChargeProgress;

    /**
     * 充电过程中显示
     */
    private LinearLayout mLinearLayout_no;
    /**
     * 充电完成后显示
     */
    private LinearLayout mLinearLayout_yes;

    /**
     * Connectors between the steps: setStep2State colors the first and setStep3State the second,
     * white once that step is reached.
     */
    private View mViewLine1;
    private View mViewLine2;
    /**
     * Step icons, switched between selected and normal drawables.
     */
    private ImageView mIvState1;
    private ImageView mIvState2;
    private ImageView mIvState3;
    /**
     * Rings around the step icons, visible only for reached steps; while charging, the newest
     * visible ring is the pulse target.
     */
    private ImageView mIvStateRing1;
    private ImageView mIvStateRing2;
    private ImageView mIvStateRing3;

    private TextView mTvProgress;
    private TextView mTvTime;

    /**
     * Both rows are shown while charging and hidden on completion, always together through
     * setStateVisibility.
     */
    private LinearLayout mLlState;
    private LinearLayout mLlState2;

    /**
     * 定义当前充电状态
     */
    private int mState = 1;
    /**
     * 支持渐变动效的ImageView
     */
    private ImageView mAnimTargetView;
    /**
     * 动画渐变值
     */
    private ValueAnimator mValueAnimator;
    /**
     * 当前动画是否已执行
     */
    private boolean currentAnimation = false;

    public ChargeView(@NonNull Context context) {
        this(context, null);
    }

    public ChargeView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ChargeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * 初始化
     */
    private void init() {
        // Only an AppCompatActivity context offers a Lifecycle here; in any other context no
        // release hook is registered.
        if (getContext() instanceof AppCompatActivity) {
            Lifecycle lifecycle = ((AppCompatActivity) getContext()).getLifecycle();
            lifecycle.addObserver(new LifecycleEventObserver() {
                @Override
                public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
                    if (event == Lifecycle.Event.ON_DESTROY) {
                        // 释放动画资源
                        lifecycle.removeObserver(this);
                        // The observer removes itself first so the lifecycle keeps no reference to
                        // it, then the pulse animator is released.
                        UtilsAnimator.releaseValueAnimator(mValueAnimator);
                    }
                }
            });
        }
        // Children must be inflated into this frame before initId can find them, and initAnim runs
        // last so the animator exists before any setChargeProgress call.
        inflate(getContext(), R.layout.view_charge, this);
        initId();
        initAnim();
    }

    /**
     * 初始化控件
     */
    private void initId() {
        mLinearLayout_no = findViewById(R.id.lin_charge_no_complete);
        mLinearLayout_yes = findViewById(R.id.lin_charge_complete);

        mIvState1 = findViewById(R.id.iv_state1);
        mIvState2 = findViewById(R.id.iv_state2);
        mIvState3 = findViewById(R.id.iv_state3);

        mTvProgress = findViewById(R.id.tv_charge_progress);
        mTvTime = findViewById(R.id.tv_charge_time);

        mIvStateRing1 = findViewById(R.id.iv_state1_ring);
        mIvStateRing2 = findViewById(R.id.iv_state2_ring);
        mIvStateRing3 = findViewById(R.id.iv_state3_ring);

        mViewLine1 = findViewById(R.id.view_line1);
        mViewLine2 = findViewById(R.id.view_line2);

        mLlState = findViewById(R.id.ll_state);
        mLlState2 = findViewById(R.id.ll_state2);
    }

    /**
     * 初始化ImageView渐变动画
     */
    private void initAnim() {
        // The value runs from 0 to 1 in 1000 ms, then back to 0 because of REVERSE and INFINITE
        // repeat, so one fade in and out of the target ring takes 2 s.
        mValueAnimator = ValueAnimator.ofFloat(0, 1);//数值变化动画有个属性:interpolator,可以自定义透明度变化过程
        mValueAnimator.setRepeatCount(ValueAnimator.INFINITE);//设置循环执行
        mValueAnimator.setRepeatMode(ValueAnimator.REVERSE);//设置重复模式
        mValueAnimator.setDuration(1000);
        mValueAnimator.addUpdateListener(animation -> {//此监听器只有在数值变化时才会调用回调
            float alpha = (float) animation.getAnimatedValue();
            // setImageUI swaps the target without restarting the animator; a null target, as in
            // state 4, leaves every alpha untouched.
            if (mAnimTargetView != null) {
                // 设置渐变
                mAnimTargetView.setAlpha(alpha);
            }
        });

    }

    /**
     * 设置充电状态
     *
     * @param status         false:充电完成  true:充电中
     * @param chargeProgress 充电进度
     */
    public void setChargeProgress(boolean status, int chargeProgress) {
        // 容错处理
        if (chargeProgress < 0) {
            // Clamps to 0..100, so -5 shows 0% and 130 shows 100%.
            chargeProgress = 0;
        }
        if (chargeProgress >= 100) {
            chargeProgress = 100;
        }
        mChargeProgress = chargeProgress;
        mTvProgress.setText(getResources().getString(R.string.residual_electricity) + chargeProgress + "%");
        // calculateState must run before setImageUI, which reads mState.
        calculateState();
        setImageUI();
        if (status) {
            mLinearLayout_no.setVisibility(VISIBLE);
            mLinearLayout_yes.setVisibility(GONE);
            setStateVisibility(VISIBLE);
        } else {
            // Clearing currentAnimation together with the cancel lets a later charging call start
            // the pulse again in setImageUI.
            mValueAnimator.cancel();
            currentAnimation = false;
            mLinearLayout_yes.setVisibility(VISIBLE);
            mLinearLayout_no.setVisibility(GONE);
            setStateVisibility(GONE);
            // Divides by 60000 and rounds to whole minutes, e.g. 150000 gives 2.5, which rounds to
            // 3; that count fills the format argument of the charged string.
            int time = Math.round(SceneReceiver.getChargeTime() / 60000f);
            mTvTime.setVisibility(VISIBLE);
            mTvTime.setText(getResources().getString(R.string.charged, time));
        }
        postInvalidate();
    }

    /**
     * 设置状态显示与否
     *
     * @param visibility 显示与否
     */
    public void setStateVisibility(int visibility) {
        mLlState.setVisibility(visibility);
        mLlState2.setVisibility(visibility);
    }

    /**
     * 根据进度计算充电状态
     */
    private void calculateState() {
        // 0–80 gives state 1, 81–95 state 2, 96–99 state 3, and only 100 gives state 4; e.g. 90
        // gives state 2.
        if (mChargeProgress <= 80) {
            mState = 1;
        } else if (mChargeProgress <= 95) {
            mState = 2;
        } else if (mChargeProgress < 100) {
            mState = 3;
        } else {
            mState = 4;
        }
    }

    /**
     * 通过当前充电状态设置View状态
     */
    private void setImageUI() {
        // Each state marks every step up to its own as reached and pins earlier rings at alpha 1,
        // so they don't stay mid-fade from when they pulsed. The ring of the newest step becomes
        // the pulse target; e.g. state 2 pins ring 1 and pulses ring 2.
        switch (mState) {
            case 1:
                setStep1State(true);
                setStep2State(false);
                setStep3State(false);
                mAnimTargetView = mIvStateRing1;
                break;
            case 2:
                setStep1State(true);
                setStep2State(true);
                setStep3State(false);
                mIvStateRing1.setAlpha(1f);
                mAnimTargetView = mIvStateRing2;
                break;
            case 3:
                setStep1State(true);
                setStep2State(true);
                setStep3State(true);
                mIvStateRing1.setAlpha(1f);
                mIvStateRing2.setAlpha(1f);
                mAnimTargetView = mIvStateRing3;
                break;
            case 4:
                // 充电结束，清除动效
                setStep1State(true);
                setStep2State(true);
                setStep3State(true);
                mIvStateRing1.setAlpha(1f);
                mIvStateRing2.setAlpha(1f);
                mIvStateRing3.setAlpha(1f);
                // With no target the update listener stops touching alpha, and the early return
                // skips the start below.
                mAnimTargetView = null;
                return;
            default:
                break;
        }
        // 充电未结束，start动效
        if (!currentAnimation) {
            mValueAnimator.start();
            currentAnimation = true;
        }
    }


    /**
     * 第一个充电状态
     *
     * @param bool 是否处于该状态
     */
    private void setStep1State(boolean bool) {
        // False shows the normal icon and hides the ring; the ring drawable is reassigned on each
        // call whatever the flag.
        mIvState1.setImageResource(bool ? R.drawable.ic_fast_selected : R.drawable.ic_fast_normal);
        mIvStateRing1.setImageResource(R.drawable.icon_charge_ring);
        mIvStateRing1.setVisibility(bool ? VISIBLE : GONE);
    }

    /**
     * 第二个充电状态
     *
     * @param bool 是否处于该状态
     */
    private void setStep2State(boolean bool) {
        mIvState2.setImageResource(bool ? R.drawable.ic_continuous_selected : R.drawable.ic_continuous_normal);
        mIvStateRing2.setImageResource(R.drawable.icon_charge_ring);
        mIvStateRing2.setVisibility(bool ? VISIBLE : GONE);
        // The first connector belongs to step 2: white once step 2 is reached, otherwise the
        // no_charge color.
        mViewLine1.setBackgroundColor(getResources().getColor(bool ? R.color.white : R.color.no_charge));
    }

    /**
     * 第三个充电状态
     *
     * @param bool 是否处于该状态
     */
    private void setStep3State(boolean bool) {
        mIvState3.setImageResource(bool ? R.drawable.ic_trickle_selected : R.drawable.ic_trickle_normal);
        mIvStateRing3.setImageResource(R.drawable.icon_charge_ring);
        mIvStateRing3.setVisibility(bool ? VISIBLE : GONE);
        mViewLine2.setBackgroundColor(getResources().getColor(bool ? R.color.white : R.color.no_charge));
    }
}
