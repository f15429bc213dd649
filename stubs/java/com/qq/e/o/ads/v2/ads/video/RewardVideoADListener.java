// Stand-in for the HX ad SDK's rewarded video listener (com.qq.e.o.ads.v2.ads.video.RewardVideoADListener).
package com.qq.e.o.ads.v2.ads.video;

import com.qq.e.o.ads.v2.error.AdError;

public interface RewardVideoADListener {
    void onADLoad();

    void onADShow();

    void onSuccess(int code);

    void onReward();

    void onADClosed();

    void onADExpose();

    void onADClicked();

    void onPreload();

    void onVideoComplete();

    void onVideoCached();

    void onFailed(int errorCode, AdError adError);

    void onSkippedVideo();
}
