/*
 * Draws one white stroked ring at the centre of the view. The ring grows from a fixed minimum
 * radius to the largest circle that fits, fades out as it grows, and then starts again. A Handler
 * sends itself messages in a loop, and each message calls postInvalidate. Each onDraw paints the
 * current ring and then advances the radius and alpha by one step, so the animation moves one step
 * per drawn frame. onSizeChanged sets the geometry. The loop starts on start() or when the window
 * gains focus, and stop(), which also runs on detach, tears it down.
 */
package com.quameza.app.main.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;

import cm.lib.utils.UtilsSize;

import java.lang.ref.WeakReference;

/**
 * 水波动画
 */
public class DiffuseView extends View {

    /**
     * Stroke width in px. Half of it is taken off maxRadius so that the outer edge of the ring
     * stays inside the view.
     */
    public int strokeWidth = 50;
    public float centerX, centerY;
    /**
     * Stays -1 until the first onSizeChanged works out the real limit.
     */
    public float maxRadius = -1;
    public float radiusStep, alphaStep;
    public float minRadius, radius;
    public float alpha;

    public boolean running;
    public Paint paint;
    public static final int MSG_INVALIDATE = 1;
    public InvalidateHandler handler;

    public DiffuseView(Context context) {
        this(context, null);
    }

    public DiffuseView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public DiffuseView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    private void initPaint() {
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);
        paint.setColor(Color.WHITE);
    }

    public boolean isRunning() {
        return running;
    }

    /**
     * Pending messages are removed before one is sent, so repeated calls keep a single message
     * loop instead of stacking several.
     */
    public void start() {
        running = true;
        if (handler == null) {
            handler = new InvalidateHandler(this);
        }
        handler.removeMessages(MSG_INVALIDATE);
        handler.sendEmptyMessage(MSG_INVALIDATE);
    }

    /**
     * After the queue is emptied and the weak reference is cleared, any message still being
     * handled finds no view and returns. The next start() builds a new handler.
     */
    public void stop() {
        running = false;
        invalidate();
        if (handler == null) {
            return;
        }
        handler.removeMessages(MSG_INVALIDATE);
        handler.viewRef.clear();
        handler = null;
    }

    @Override
    public void invalidate() {
        // Redraws are requested only while the window has focus, so the ring holds still when
        // focus is lost.
        if (hasWindowFocus()) {
            super.invalidate();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stop();
    }

    @Override
    public void onDraw(Canvas canvas) {
        // When not running, nothing is drawn, so the invalidate in stop() leaves the view blank.
        if (!running) {
            return;
        }
        // Wrap point: once the ring reaches the limit it restarts at minRadius, fully opaque.
        if (radius >= maxRadius) {
            radius = minRadius;
            alpha = 255;
        }
        paint.setAlpha((int) alpha);
        canvas.drawCircle(centerX, centerY, radius, paint);
        // Both steps are a two-hundredth of their range, so the ring reaches maxRadius as alpha
        // reaches about 0. Growth and fade end together.
        alpha -= alphaStep;
        radius += radiusStep;
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        int width = getWidth();
        int height = getHeight();
        centerX = width / 2f;
        centerY = height / 2f;
        // The radius is limited by the shorter side. For 1080x800 px, centerY is 400 and maxRadius
        // is 400 - 25 = 375.
        if (width >= height) {
            maxRadius = centerY - strokeWidth / 2f;
        } else {
            maxRadius = centerX - strokeWidth / 2f;
        }
        minRadius = UtilsSize.dpToPx(getContext(), 50f);
        // Example: with maxRadius 375 and minRadius 150 px, each frame adds 1.125 px and removes
        // 1.275 alpha.
        radiusStep = (maxRadius - minRadius) / 200;
        alphaStep = 255f / 200;
        radius = minRadius;
        alpha = 255;
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        // Starts when focus is gained.
        if (hasWindowFocus) {
            start();
        }
    }

    /**
     * Static, and holds the view only weakly, so queued messages do not keep a removed view in
     * memory.
     */
    public static class InvalidateHandler extends Handler {
        public WeakReference<DiffuseView> viewRef;

        public InvalidateHandler(DiffuseView view) {
            viewRef = new WeakReference<>(view);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            DiffuseView view = viewRef.get();

            if (view == null) {
                return;
            }
            if (msg.what != MSG_INVALIDATE) {
                return;
            }

            try {
                view.postInvalidate();
                // The next message is sent at once with no delay, so the loop runs until stop()
                // removes it or the view is collected.
                sendEmptyMessage(MSG_INVALIDATE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
