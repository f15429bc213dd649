package com.quameza.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Shows its children one after another (a gesture guide), for one run plus the repeat count, then
 * tells the listener.
 */
public class AutoSwitchLayout extends FrameLayout {

    public static final long SWITCH_INTERVAL = 600;

    public interface OnAnimationListener {
        void onAnimationEnd();
    }

    public int repeatCount;
    public int index;
    public int played;
    public boolean running;
    public OnAnimationListener listener;

    public Runnable switchTask = new Runnable() {
        @Override
        public void run() {
            if (!running) {
                return;
            }
            index++;
            if (index >= getChildCount()) {
                index = 0;
                played++;
                if (played > repeatCount) {
                    running = false;
                    if (listener != null) {
                        listener.onAnimationEnd();
                    }
                    return;
                }
            }
            showChild(index);
            postDelayed(this, SWITCH_INTERVAL);
        }
    };

    public AutoSwitchLayout(Context context) {
        super(context);
    }

    public AutoSwitchLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRepeatCount(int repeatCount) {
        this.repeatCount = repeatCount;
    }

    public void setOnAnimationListener(OnAnimationListener listener) {
        this.listener = listener;
    }

    public boolean isRunning() {
        return running;
    }

    public void start() {
        stop();
        running = true;
        index = 0;
        played = 0;
        showChild(0);
        postDelayed(switchTask, SWITCH_INTERVAL);
    }

    public void stop() {
        running = false;
        removeCallbacks(switchTask);
    }

    private void showChild(int position) {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setVisibility(i == position ? VISIBLE : INVISIBLE);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stop();
    }
}
