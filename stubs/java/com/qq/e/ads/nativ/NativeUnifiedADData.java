// Stand-in for the GDT ad SDK's loaded native ad (com.qq.e.ads.nativ.NativeUnifiedADData). No GDT
// request ever fills here, so no instance exists.
package com.qq.e.ads.nativ;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.widget.NativeAdContainer;

import java.util.List;

public interface NativeUnifiedADData {
    int getAdPatternType();

    String getIconUrl();

    String getImgUrl();

    String getTitle();

    String getDesc();

    List<String> getImgList();

    void bindAdToView(Context context, NativeAdContainer container, FrameLayout.LayoutParams logoParams, List<View> clickableViews);

    void bindMediaView(MediaView mediaView, VideoOption option, NativeADMediaListener listener);

    void bindCTAViews(List<View> views);

    String getCTAText();

    boolean isAppAd();

    int getAppStatus();

    int getProgress();
}
