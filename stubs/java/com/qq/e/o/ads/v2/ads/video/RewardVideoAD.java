// Stand-in for the HX ad SDK's rewarded video (com.qq.e.o.ads.v2.ads.video.RewardVideoAD): a
// preload never fills (onFailed on the main thread), so there is never a video to show.
package com.qq.e.o.ads.v2.ads.video;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.qq.e.o.ads.v2.error.AdError;

public class RewardVideoAD {
    private final RewardVideoADListener mListener;

    public RewardVideoAD(Activity activity, RewardVideoADListener listener) {
        mListener = listener;
    }

    public void preloadAD() {
        AdError error = AdError.noFill();
        new Handler(Looper.getMainLooper()).post(() -> mListener.onFailed(error.getErrorCode(), error));
    }

    public void showAD(Activity activity) {
        throw new IllegalStateException("no ad loaded");
    }
}
