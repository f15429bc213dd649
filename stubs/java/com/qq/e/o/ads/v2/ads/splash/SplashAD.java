// Stand-in for the HX ad SDK's splash ad (com.qq.e.o.ads.v2.ads.splash.SplashAD): the request
// starts at once and never fills, so the listener hears onNoAD on the main thread.
package com.qq.e.o.ads.v2.ads.splash;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import com.qq.e.o.ads.v2.error.AdError;

public class SplashAD {
    public SplashAD(Activity activity, ViewGroup container, SplashADListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onNoAD(AdError.noFill()));
    }
}
