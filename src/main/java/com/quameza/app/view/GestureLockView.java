package com.quameza.app.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 3 x 3 gesture pattern pad. The pattern is the string of the touched points' indexes (0 to 8,
 * row by row). Status 1 takes a new pattern, 2 asks for it again, 3 and 4 check it against the
 * listener.
 */
public class GestureLockView extends View {

    public static final int STATUS_SETUP = 1;
    public static final int STATUS_CONFIRM = 2;
    public static final int STATUS_VERIFY = 3;
    public static final int STATUS_RESET = 4;
    public static final int MIN_POINTS = 4;

    /**
     * Listener of the lock screen activity (setup, confirm and verify).
     */
    public interface OnCheckPasswordListener {
        boolean checkPassword(String password);

        void onPasswordSet(String password);

        void onUnlockSuccess();

        void onUnlockFailed();

        void onFirstInputDone();

        void onTooFewPoints();

        void onPasswordMismatch();
    }

    /**
     * Listener of the overlay lock (verify only), told of every step of the drawing.
     */
    public interface CheckPasswordListener {
        boolean checkPassword(String password);

        void onUnlock();

        void onCheckFailed();

        void onStart();

        void onInput(String password);

        void onReset();

        void onClear();
    }

    public int status = STATUS_SETUP;
    public String firstPassword;
    public OnCheckPasswordListener onCheckPasswordListener;
    public CheckPasswordListener checkPasswordListener;
    public List<Integer> selected = new ArrayList<>();
    public float touchX = -1;
    public float touchY = -1;
    public Paint pointPaint;
    public Paint linePaint;

    public GestureLockView(Context context) {
        this(context, null);
    }

    public GestureLockView(Context context, AttributeSet attrs) {
        super(context, attrs);
        pointPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        pointPaint.setColor(Color.WHITE);
        linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        linePaint.setColor(Color.WHITE);
        linePaint.setStrokeWidth(8);
    }

    public void setLockViewStatus(int status) {
        this.status = status;
        if (status == STATUS_SETUP) {
            firstPassword = null;
        }
        clear();
    }

    public void setOnCheckPasswordListener(OnCheckPasswordListener listener) {
        onCheckPasswordListener = listener;
    }

    public void setOnCheckPasswordListener(CheckPasswordListener listener) {
        checkPasswordListener = listener;
    }

    private float cellSize() {
        return Math.min(getWidth(), getHeight()) / 3f;
    }

    private float centerX(int index) {
        return (getWidth() - cellSize() * 3) / 2 + cellSize() * (index % 3 + 0.5f);
    }

    private float centerY(int index) {
        return (getHeight() - cellSize() * 3) / 2 + cellSize() * (index / 3 + 0.5f);
    }

    private int pointAt(float x, float y) {
        float radius = cellSize() / 3;
        for (int i = 0; i < 9; i++) {
            if (Math.hypot(x - centerX(i), y - centerY(i)) < radius) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                clear();
                if (checkPasswordListener != null) {
                    checkPasswordListener.onStart();
                }
            case MotionEvent.ACTION_MOVE:
                int point = pointAt(event.getX(), event.getY());
                if (point >= 0 && !selected.contains(point)) {
                    selected.add(point);
                }
                touchX = event.getX();
                touchY = event.getY();
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
                touchX = -1;
                if (!selected.isEmpty()) {
                    onPatternDone(getPattern());
                }
                clear();
                return true;
            case MotionEvent.ACTION_CANCEL:
                clear();
                return true;
        }
        return super.onTouchEvent(event);
    }

    private String getPattern() {
        StringBuilder builder = new StringBuilder();
        for (int index : selected) {
            builder.append(index);
        }
        return builder.toString();
    }

    /**
     * Handles a finished drawing according to the status.
     */
    public void onPatternDone(String pattern) {
        if (checkPasswordListener != null) {
            checkPasswordListener.onInput(pattern);
        }
        if (status == STATUS_VERIFY || status == STATUS_RESET) {
            boolean ok = false;
            if (onCheckPasswordListener != null) {
                ok = onCheckPasswordListener.checkPassword(pattern);
                if (ok) {
                    onCheckPasswordListener.onUnlockSuccess();
                } else {
                    onCheckPasswordListener.onUnlockFailed();
                }
            }
            if (checkPasswordListener != null) {
                if (checkPasswordListener.checkPassword(pattern)) {
                    checkPasswordListener.onUnlock();
                } else {
                    checkPasswordListener.onCheckFailed();
                }
            }
        } else if (onCheckPasswordListener != null) {
            if (pattern.length() < MIN_POINTS) {
                onCheckPasswordListener.onTooFewPoints();
            } else if (status == STATUS_SETUP) {
                firstPassword = pattern;
                onCheckPasswordListener.onFirstInputDone();
            } else if (pattern.equals(firstPassword)) {
                onCheckPasswordListener.onPasswordSet(pattern);
            } else {
                firstPassword = null;
                onCheckPasswordListener.onPasswordMismatch();
            }
        }
    }

    private void clear() {
        if (!selected.isEmpty() && checkPasswordListener != null) {
            checkPasswordListener.onClear();
        }
        selected.clear();
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float radius = cellSize() / 8;
        for (int i = 0; i < 9; i++) {
            pointPaint.setAlpha(selected.contains(i) ? 255 : 120);
            canvas.drawCircle(centerX(i), centerY(i), selected.contains(i) ? radius * 1.5f : radius, pointPaint);
        }
        for (int i = 1; i < selected.size(); i++) {
            canvas.drawLine(centerX(selected.get(i - 1)), centerY(selected.get(i - 1)),
                    centerX(selected.get(i)), centerY(selected.get(i)), linePaint);
        }
        if (!selected.isEmpty() && touchX >= 0) {
            int last = selected.get(selected.size() - 1);
            canvas.drawLine(centerX(last), centerY(last), touchX, touchY, linePaint);
        }
    }
}
