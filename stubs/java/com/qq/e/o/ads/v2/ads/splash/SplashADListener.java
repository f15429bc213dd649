// Stand-in for the HX ad SDK's splash listener (com.qq.e.o.ads.v2.ads.splash.SplashADListener).
package com.qq.e.o.ads.v2.ads.splash;

import com.qq.e.o.ads.v2.error.AdError;

public interface SplashADListener {
    void onADPresent();

    void onADClicked();

    void onNoAD(AdError adError);

    void onADSkip();

    void onADTimeOver();
}
