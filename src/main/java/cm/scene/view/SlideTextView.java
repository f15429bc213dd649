/*
 * Draws its text with a horizontal gradient that slides across it. Once layout gives a width, a
 * gradient spanning that width is built. Each measure pass starts a handler loop that shifts the
 * gradient 10 px every 50 ms and invalidates, and onDraw puts the gradient on the text paint. The
 * handler holds the view only weakly, and reset, also run on a hosting activity's ON_DESTROY, ends
 * the loop.
 */
package cm.scene.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.ViewTreeObserver;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import java.lang.ref.WeakReference;

public class SlideTextView extends AppCompatTextView {
    /**
     * 默认延时
     */
    private static final int VALUE_INT_DRAW_INTERVAL = 50;
    /**
     * 重复执行消息标识
     */
    private static final int VALUE_INT_MSG_REDRAW = 1;

    private int mGradientIndex;

    private int mWidth;

    private Paint mPaint;

    private Lifecycle mMLifecycle;
    private static final int VALUE_INT_STEP_LENGTH = 10;

    /**
     * 渐变
     */
    private LinearGradient mGradient = null;

    private Matrix mMatrix = new Matrix();

    /**
     * Colors sit at stops 0, 0.7 and 1; the first two are equal, so the first 70% of the span is
     * flat and the last 30% blends into the third.
     */
    private int[] mGradientColors = {Color.argb(0xFF, 0x78, 0x78, 0x78), Color.argb(0xFF, 0x78, 0x78, 0x78), Color.argb(0xFF, 0xff, 0xff, 0xff)};

    private MyHandler myHandler;

    public SlideTextView(Context context) {
        super(context);
        init();
    }

    public SlideTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SlideTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // 确保视图可以处理触摸事件
        setClickable(true);
        setFocusable(true);
        setFocusableInTouchMode(true);

        mGradientIndex = 0;
        mPaint = getPaint();

        // Created on the constructing thread, so it runs on that thread's Looper and handleMessage
        // can touch the view.
        myHandler = new MyHandler(this);

        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {

                // Removed on the first call, so the gradient is built once from the first laid-out
                // width.
                getViewTreeObserver().removeOnGlobalLayoutListener(this);
                mWidth = getWidth();

                // MIRROR tiling repeats the span reflected, so the pattern comes round every
                // 2×width: with width 300 the 10 px steps return to the start after 60 ticks,
                // about 3 s.
                mGradient = new LinearGradient(0, 0, mWidth, 0, mGradientColors, new float[]{0, 0.7f, 1}, Shader.TileMode.MIRROR);
            }
        });
        if (getContext() instanceof AppCompatActivity) {
            Lifecycle lifecycle = ((AppCompatActivity) getContext()).getLifecycle();
            lifecycle.addObserver(new LifecycleEventObserver() {
                @Override
                public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
                    if (event == Lifecycle.Event.ON_DESTROY) {
                        lifecycle.removeObserver(this);
                        // 释放资源
                        reset();
                    }
                }
            });
        }

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (null == myHandler) {
            return;
        }
        // Removing the pending message first keeps repeated measure passes from stacking parallel
        // loops, which would speed up the slide.
        myHandler.removeMessages(VALUE_INT_MSG_REDRAW);
        myHandler.sendEmptyMessageDelayed(VALUE_INT_MSG_REDRAW, VALUE_INT_DRAW_INTERVAL);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (null == mPaint) {
            return;
        }
        // getPaint is the paint the text is drawn with; set after drawing, the shader takes effect
        // from the next frame, which the handler's invalidate requests.
        mPaint.clearShadowLayer();
        mPaint.setShader(mGradient);
    }

    /**
     * 减少内存的重置方法
     */
    public void reset() {
        if (null == myHandler) {
            return;
        }
        // Once the reference is cleared, any message still delivered, including one posted by a
        // later onMeasure, returns without reposting.
        myHandler.removeMessages(VALUE_INT_MSG_REDRAW);
        if (null != myHandler.mSlideUnlockViewWeakReference) {
            myHandler.mSlideUnlockViewWeakReference.clear();
        }
    }

    private static class MyHandler extends Handler {

        private WeakReference<SlideTextView> mSlideUnlockViewWeakReference;

        private MyHandler(SlideTextView slideUnlockViewWeakReference) {
            mSlideUnlockViewWeakReference = new WeakReference<SlideTextView>(slideUnlockViewWeakReference);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // A collected or reset view ends the loop here, because nothing reposts.
            SlideTextView slideUnlockView = null != mSlideUnlockViewWeakReference ? mSlideUnlockViewWeakReference.get() : null;
            if (null == slideUnlockView) {
                return;
            }
            switch (msg.what) {
                case VALUE_INT_MSG_REDRAW:
                    if (null == slideUnlockView.mMatrix) {
                        slideUnlockView.mMatrix = new Matrix();
                    }
                    slideUnlockView.mMatrix.setTranslate(slideUnlockView.mGradientIndex, 0);
                    // Covers a tick arriving before onGlobalLayout built the gradient; it uses
                    // mWidth as it stands then.
                    if (null == slideUnlockView.mGradient) {
                        Log.e(SlideTextView.class.getSimpleName(), "mGradient空");
                        slideUnlockView.mGradientColors = new int[]{Color.argb(0xFF, 0x78, 0x78, 0x78), Color.argb(0xFF, 0x78, 0x78, 0x78), Color.argb(0xFF, 0xff, 0xff, 0xff)};
                        slideUnlockView.mGradient = new LinearGradient(0, 0, slideUnlockView.mWidth, 0, slideUnlockView.mGradientColors, new float[]{0, 0.7f, 1}, Shader.TileMode.MIRROR);
                    }
                    slideUnlockView.mGradient.setLocalMatrix(slideUnlockView.mMatrix);
                    slideUnlockView.invalidate();
                    slideUnlockView.mGradientIndex += VALUE_INT_STEP_LENGTH;
                    if (slideUnlockView.mGradientIndex >= Integer.MAX_VALUE) {
                        slideUnlockView.mGradientIndex = 0;
                    }
                    // Reposting from the handler keeps the loop going until a removal or a lost
                    // view stops it.
                    sendEmptyMessageDelayed(VALUE_INT_MSG_REDRAW, VALUE_INT_DRAW_INTERVAL);
                    break;
                default:
                    break;
            }
        }

    }
}
