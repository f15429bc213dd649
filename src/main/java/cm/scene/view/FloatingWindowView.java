/*
 * Frame that passes the back key and the settings key to the listener given to setOnKeyListener.
 * It reports both as back and consumes them; without a listener they go through normal dispatch.
 */
package cm.scene.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.FrameLayout;

/**
 * 重写KeyEvent事件，监听返回键（及键码176）事件，以执行OnKeyListener回调
 */
public class FloatingWindowView extends FrameLayout {
    OnKeyListener mOnKeyListener = null;

    public FloatingWindowView(Context context) {
        super(context);
    }

    public FloatingWindowView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FloatingWindowView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Runs for both key down and key up, so the listener hears each press twice and must check
        // the event's action.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK || event.getKeyCode() == KeyEvent.KEYCODE_SETTINGS) {
            if (mOnKeyListener != null) {
                mOnKeyListener.onKey(this, KeyEvent.KEYCODE_BACK, event);
                return true;
            }
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void setOnKeyListener(OnKeyListener listener) {
        mOnKeyListener = listener;
        super.setOnKeyListener(listener);
    }
}
