// Stand-in for the HX ad SDK's fullscreen video listener (com.qq.e.o.ads.v2.ads.video.FullscreenVideoADListener).
package com.qq.e.o.ads.v2.ads.video;

import com.qq.e.o.ads.v2.error.AdError;

public interface FullscreenVideoADListener {
    void onADLoad();

    void onADShow();

    void onPreload();

    void onVideoCached();

    void onADExpose();

    void onADClicked();

    void onADClosed();

    void onVideoComplete();

    void onSkippedVideo();

    void onFailed(int errorCode, AdError adError);

    void onSuccess(int code);
}
