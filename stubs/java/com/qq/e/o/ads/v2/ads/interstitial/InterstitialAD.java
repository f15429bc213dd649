// Stand-in for the HX ad SDK's interstitial (com.qq.e.o.ads.v2.ads.interstitial.InterstitialAD): a
// load never fills (onFailed on the main thread), so there is never an ad to show.
package com.qq.e.o.ads.v2.ads.interstitial;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.qq.e.o.ads.v2.error.AdError;

public class InterstitialAD {
    private final InterstitialADListener mListener;

    public InterstitialAD(Activity activity, InterstitialADListener listener) {
        mListener = listener;
    }

    public void loadAD() {
        AdError error = AdError.noFill();
        new Handler(Looper.getMainLooper()).post(() -> mListener.onFailed(error.getErrorCode(), error));
    }

    public void showAD() {
        throw new IllegalStateException("no ad loaded");
    }
}
