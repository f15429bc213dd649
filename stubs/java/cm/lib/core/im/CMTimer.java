// Stand-in for the maker SDK's cm.lib.core.im.CMTimer: ticks on the main looper through a Handler.
package cm.lib.core.im;

import android.os.Handler;
import android.os.Looper;

import cm.lib.core.in.ICMTimer;
import cm.lib.core.in.ICMTimerListener;

public class CMTimer implements ICMTimer {
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private Runnable mTick;

    @Override
    public void start(long delay, long period, ICMTimerListener listener) {
        stop();
        if (listener == null) {
            return;
        }
        mTick = new Runnable() {
            long count = 0;

            @Override
            public void run() {
                if (mTick != this) {
                    return;
                }
                if (period > 0) {
                    mHandler.postDelayed(this, period);
                } else {
                    mTick = null;
                }
                listener.onComplete(++count);
            }
        };
        mHandler.postDelayed(mTick, Math.max(0, delay));
    }

    @Override
    public void stop() {
        if (mTick != null) {
            mHandler.removeCallbacks(mTick);
            mTick = null;
        }
    }
}
