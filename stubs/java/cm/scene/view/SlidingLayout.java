// Stand-in for the old scene SDK's slide-to-unlock layout (cm.scene.view.SlidingLayout): its
// content follows a sideways drag; let go past a third of the width and the callback runs,
// otherwise the content springs back.
package cm.scene.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

public class SlidingLayout extends FrameLayout {
    private Callback mCallback;
    private float mDownX;

    public interface Callback {
        void onSlide();
    }

    public SlidingLayout(Context context) {
        super(context);
    }

    public SlidingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCallback(Callback callback) {
        mCallback = callback;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            mDownX = ev.getX();
        }
        return ev.getAction() == MotionEvent.ACTION_MOVE && Math.abs(ev.getX() - mDownX) > 10;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float dx = Math.max(0, event.getX() - mDownX);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = event.getX();
                return true;
            case MotionEvent.ACTION_MOVE:
                setContentTranslation(dx);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                setContentTranslation(0);
                if (event.getAction() == MotionEvent.ACTION_UP && dx > getWidth() / 3f && mCallback != null) {
                    mCallback.onSlide();
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void setContentTranslation(float dx) {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setTranslationX(dx);
        }
    }
}
