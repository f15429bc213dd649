// Stand-in for the HX ad SDK's interstitial listener (com.qq.e.o.ads.v2.ads.interstitial.InterstitialADListener).
package com.qq.e.o.ads.v2.ads.interstitial;

import com.qq.e.o.ads.v2.error.AdError;

public interface InterstitialADListener {
    void onADReceive();

    void onSuccess(int code);

    void onADExposure();

    void onADClicked();

    void onADClosed();

    void onFailed(int errorCode, AdError adError);
}
