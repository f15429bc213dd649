// Stand-in for the mediation SDK's ad platform adapter base (cm.tt.cmmediationchina.core.im.BaseAdPlatform).
package cm.tt.cmmediationchina.core.im;

import android.app.Activity;
import android.view.ViewGroup;

import cm.tt.cmmediationchina.core.bean.AdBean;
import cm.tt.cmmediationchina.core.in.IAdPlatformMgrListener;

public abstract class BaseAdPlatform {
    public abstract boolean requestSplashAdAsync(Activity context, ViewGroup adContainer, String strAdKey, String strAdID, IAdPlatformMgrListener listener);

    public abstract boolean requestRewardVideoAdAsync(String strAdKey, String strAdID, IAdPlatformMgrListener listener);

    public abstract boolean requestFullscreenVideoAdAsync(String strAdKey, String strAdID, IAdPlatformMgrListener listener);

    public abstract boolean requestInterstitialAdAsync(String strAdKey, String strAdID, int width, int height, IAdPlatformMgrListener listener);

    public abstract boolean requestBannerAdAsync(String strAdKey, String strAdID, int intShowBanner, String strBannerSize, int width, int height, IAdPlatformMgrListener listener);

    public abstract boolean requestNativeAdAsync(String strAdKey, String strAdID, int width, int height, IAdPlatformMgrListener listener);

    public abstract boolean showBannerAd(AdBean adItem, ViewGroup adContainer);

    public abstract boolean showNativeAd(AdBean adItem, ViewGroup adContainer);

    public abstract boolean showCustomNativeAd(AdBean adItem, ViewGroup adContainer);

    public abstract boolean showViewInterstitialAd(AdBean adItem, ViewGroup adContainer);

    public abstract boolean showPageInterstitialAd(AdBean adItem, Activity context);

    public abstract boolean showFullScreenAd(AdBean adItem, Activity context);

    public abstract boolean showRewardAd(AdBean adItem, Activity context);

    public abstract boolean releaseAd(AdBean adItem);
}
