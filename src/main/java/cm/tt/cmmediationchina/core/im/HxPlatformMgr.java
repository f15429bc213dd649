/*
 * Adapts one ad SDK to the mediation layer's platform interface. Splash, rewarded video,
 * full-screen video and page interstitial ads are requested here, while banner, native and view
 * interstitial requests just return false. Each request method makes a request ID, builds the SDK
 * ad object with an anonymous listener, starts the load, and logs each stage as a JSON record
 * under one tag. The listener forwards SDK events to the caller's IAdPlatformMgrListener, and on
 * load it passes back the SDK ad object itself. The show methods expect that object as mObjectAd
 * in the AdBean and cast it back to call its show method.
 */
package cm.tt.cmmediationchina.core.im;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import cm.lib.utils.UtilsEncrypt;
import cm.lib.utils.UtilsEnv;
import cm.lib.utils.UtilsJson;
import cm.tt.cmmediationchina.CMMediationFactory;
import cm.tt.cmmediationchina.core.bean.AdBean;
import cm.tt.cmmediationchina.core.in.IAdPlatformMgrListener;
import cm.tt.cmmediationchina.utils.UtilsAd;

import com.qq.e.o.ads.v2.ads.interstitial.InterstitialAD;
import com.qq.e.o.ads.v2.ads.interstitial.InterstitialADListener;
import com.qq.e.o.ads.v2.ads.splash.SplashAD;
import com.qq.e.o.ads.v2.ads.splash.SplashADListener;
import com.qq.e.o.ads.v2.ads.video.FullscreenVideoAD;
import com.qq.e.o.ads.v2.ads.video.FullscreenVideoADListener;
import com.qq.e.o.ads.v2.ads.video.RewardVideoAD;
import com.qq.e.o.ads.v2.ads.video.RewardVideoADListener;
import com.qq.e.o.ads.v2.error.AdError;

import org.json.JSONObject;

/**
 * Holds no fields, so each call keeps its own request state in locals captured by its listener;
 * calls share only the static activity and application read from CMMediationFactory.
 */
public class HxPlatformMgr extends BaseAdPlatform {
    /**
     * Interstitials are shown only through showPageInterstitialAd; this view-based variant always
     * reports false.
     */
    @Override
    public boolean showViewInterstitialAd(AdBean adItem, ViewGroup adContainer) {
        return false;
    }

    /**
     * Loads and shows a splash ad in adContainer in one step, so no object comes back through
     * onAdLoaded; the caller learns of success from onAdImpression and of the end from onAdClose.
     * True means only that the SDK object was built; any exception while building it or the
     * request ID yields false.
     */
    @Override
    public boolean requestSplashAdAsync(Activity context, ViewGroup adContainer, final String strAdKey, final String strAdID, final IAdPlatformMgrListener iAdPlatformMgrListener) {
        try {
            // The request ID is the MD5 of the device ID followed by the current time in
            // milliseconds; for example, device "abc" at 12345 hashes "abc12345". It links the
            // request, loaded, impression, click and failure records of one ad, and two requests
            // on one device in the same millisecond get the same ID.
            final String strAdRequestID = UtilsEncrypt.encryptByMD5(UtilsEnv.getPhoneID(CMMediationFactory.getApplication()) + System.currentTimeMillis());
            new SplashAD(context, adContainer, new SplashADListener() {
                @Override
                public void onADPresent() {
                    UtilsAd.log("hxmob", UtilsAd.getBaseAdLogJsonObject(strAdKey, strAdID, strAdRequestID, "splash", "impression"));
                    if (iAdPlatformMgrListener != null) {
                        iAdPlatformMgrListener.onAdImpression();
                    }
                }

                @Override
                public void onADClicked() {
                    UtilsAd.log("hxmob", UtilsAd.getBaseAdLogJsonObject(strAdKey, strAdID, strAdRequestID, "splash", "clicked"));
                    if (iAdPlatformMgrListener != null) {
                        iAdPlatformMgrListener.onAdClicked();
                    }
                }

                @Override
                public void onNoAD(AdError adError) {
                    JSONObject adLog = UtilsAd.getBaseAdLogJsonObject(strAdKey, strAdID, strAdRequestID, "splash", "failed");
                    // The SDK error code and message are added to the base failure record before
                    // logging, and the same code is passed to onAdFailed.
                    UtilsJson.JsonSerialization(adLog, "code", Integer.valueOf(adError.getErrorCode()));
                    UtilsJson.JsonSerialization(adLog, "msg", adError.getErrorMsg());
                    UtilsAd.log("hxmob", adLog);
                    if (iAdPlatformMgrListener != null) {
                        iAdPlatformMgrListener.onAdFailed(adError.getErrorCode());
                    }
                }

                // Skipping and letting the countdown run out both end the splash, so both map to
                // onAdClose and the caller cannot tell them apart.
                @Override
                public void onADSkip() {
                    if (iAdPlatformMgrListener != null) {
                        iAdPlatformMgrListener.onAdClose();
                    }
                }

                @Override
                public void onADTimeOver() {
                    if (iAdPlatformMgrListener != null) {
                        iAdPlatformMgrListener.onAdClose();
                    }
                }
            });
            // Written only after construction returned, so a failure while building leaves no
            // request record.
            UtilsAd.log("hxmob", UtilsAd.getBaseAdLogJsonObject(strAdKey, strAdID, strAdRequestID, "splash", "request"));
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Preloads a rewarded video that showRewardAd later plays. The request ID and the SDK object
     * are made before the try, so an exception from them reaches the caller instead of becoming
     * false; only preloadAD and the request log are guarded.
     */
    @Override
    public boolean requestRewardVideoAdAsync(final String strAdKey, final String strAdID, final IAdPlatformMgrListener iAdPlatformMgrListener) {
        final String strAdRequestID = UtilsEncrypt.encryptByMD5(UtilsEnv.getPhoneID(CMMediationFactory.getApplication()) + System.currentTimeMillis());
        // Holder so the listener can hand out the ad it belongs to
        final RewardVideoAD[] rewardVideoAD = {null};
        // Element 0 is set when the constructor returns, and the listener reads it only inside
        // callbacks, so a callback fired during construction would see null.
        rewardVideoAD[0] = new RewardVideoAD(CMMediationFactory.sActivity, new RewardVideoADListener() {
            // Load, show, success, reward, cache and skip callbacks are not forwarded; for this ad
            // type onPreload is the loaded signal and onADExpose the impression signal.
            @Override
            public void onADLoad() {
            }

            @Override
            public void onADShow() {
            }

            @Override
            public void onSuccess(int code) {
            }

            @Override
            public void onReward() {
            }

            @Override
            public void onADClosed() {
                if (iAdPlatformMgrListener != null) {
                    iAdPlatformMgrListener.onAdClose();
                }
            }

            @Override
            public void onADExpose() {
                UtilsAd.log("hxmob", UtilsAd.getBaseAdLogJsonObject(strAdKey, strAdID, strAdRequestID, "rewarded_video", "impression"));
                if (iAdPlatformMgrListener != null) {
                    iAdPlatformMgrListener.onAdImpression();
                }
            }

            @Override
            public void onADClicked() {
                UtilsAd.log("hxmob", UtilsAd.getBaseAdLogJsonObject(strAdKey, strAdID, strAdRequestID, "rewarded_video", "clicked"));
                if (iAdPlatformMgrListener != null) {
                    iAdPlatformMgrListener.onAdClicked();
                }
            }

            // The only callback that hands rewardVideoAD[0] to the caller, so without it the
            // caller never gets an object to pass to showRewardAd.
            @Override
            public void onPreload() {
                UtilsAd.log("hxmob", UtilsAd.getBaseAdLogJsonObject(strAdKey, strAdID, strAdRequestID, "rewarded_video", "loaded"));
                if (iAdPlatformMgrListener != null) {
                    iAdPlatformMgrListener.onAdLoaded(rewardVideoAD[0], strAdKey, strAdRequestID);
                }
            }

            // onReward is ignored, so onAdComplete from this callback is the caller's only sign
            // that the video ran to the end.
            @Override
            public void onVideoComplete() {
                UtilsAd.log("hxmob", UtilsAd.getBaseAdLogJsonObject(strAdKey, strAdID, strAdRequestID, "rewarded_video", "complete"));
                if (iAdPlatformMgrListener != null) {
                    iAdPlatformMgrListener.onAdComplete();
                }
            }

            @Override
            public void onVideoCached() {
            }

            @Override
            public void onFailed(int errorCode, AdError adError) {
                JSONObject adLog = UtilsAd.getBaseAdLogJsonObject(strAdKey, strAdID, strAdRequestID, "rewarded_video", "failed");
                UtilsJson.JsonSerialization(adLog, "code", Integer.valueOf(adError.getErrorCode()));
                UtilsJson.JsonSerialization(adLog, "msg", adError.getErrorMsg());
                UtilsAd.log("hxmob", adLog);
                if (iAdPlatformMgrListener != null) {
                    iAdPlatformMgrListener.onAdFailed(adError.getErrorCode());
                }
            }

            @Override
            public void onSkippedVideo() {
            }
        });
        // True means only that the preload started; the outcome arrives later through onPreload or
        // onFailed.
        try {
            rewardVideoAD[0].preloadAD();
            UtilsAd.log("hxmob", UtilsAd.getBaseAdLogJsonObject(strAdKey, strAdID, strAdRequestID, "rewarded_video", "request"));
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Same flow as the rewarded video, except that onADLoad rather than onPreload reports the
     * loaded ad, and video completion is not forwarded.
     */
    @Override
    public boolean requestFullscreenVideoAdAsync(final String strAdKey, final String strAdID, final IAdPlatformMgrListener iAdPlatformMgrListener) {
        final String strAdRequestID = UtilsEncrypt.encryptByMD5(UtilsEnv.getPhoneID(CMMediationFactory.getApplication()) + System.currentTimeMillis());
        // Holder so the listener can hand out the ad it belongs to
        final FullscreenVideoAD[] fullscreenVideoAD = {null};
        fullscreenVideoAD[0] = new FullscreenVideoAD(CMMediationFactory.sActivity, new FullscreenVideoADListener() {
            @Override
            public void onADLoad() {
                UtilsAd.log("hxmob", UtilsAd.getBaseAdLogJsonObject(strAdKey, strAdID, strAdRequestID, "fullscreen_video", "loaded"));
                if (iAdPlatformMgrListener != null) {
                    iAdPlatformMgrListener.onAdLoaded(fullscreenVideoAD[0], strAdKey, strAdRequestID);
                }
            }

            // Show, preload, cache, completion, skip and success callbacks do nothing for
            // full-screen video; only load, exposure, click, close and failure reach the caller.
            @Override
            public void onADShow() {
            }

            @Override
            public void onPreload() {
            }

            @Override
            public void onVideoCached() {
            }

            @Override
            public void onADExpose() {
                UtilsAd.log("hxmob", UtilsAd.getBaseAdLogJsonObject(strAdKey, strAdID, strAdRequestID, "fullscreen_video", "impression"));
                if (iAdPlatformMgrListener != null) {
                    iAdPlatformMgrListener.onAdImpression();
                }
            }

            @Override
            public void onADClicked() {
                UtilsAd.log("hxmob", UtilsAd.getBaseAdLogJsonObject(strAdKey, strAdID, strAdRequestID, "fullscreen_video", "clicked"));
                if (iAdPlatformMgrListener != null) {
                    iAdPlatformMgrListener.onAdClicked();
                }
            }

            @Override
            public void onADClosed() {
                if (iAdPlatformMgrListener != null) {
                    iAdPlatformMgrListener.onAdClose();
                }
            }

            @Override
            public void onVideoComplete() {
            }

            @Override
            public void onSkippedVideo() {
            }

            @Override
            public void onFailed(int errorCode, AdError adError) {
                JSONObject adLog = UtilsAd.getBaseAdLogJsonObject(strAdKey, strAdID, strAdRequestID, "fullscreen_video", "failed");
                UtilsJson.JsonSerialization(adLog, "code", Integer.valueOf(adError.getErrorCode()));
                UtilsJson.JsonSerialization(adLog, "msg", adError.getErrorMsg());
                UtilsAd.log("hxmob", adLog);
                if (iAdPlatformMgrListener != null) {
                    iAdPlatformMgrListener.onAdFailed(adError.getErrorCode());
                }
            }

            @Override
            public void onSuccess(int code) {
            }
        });
        // As with the rewarded video, true only confirms that preloadAD was called; onADLoad or
        // onFailed reports the result.
        try {
            fullscreenVideoAD[0].preloadAD();
            UtilsAd.log("hxmob", UtilsAd.getBaseAdLogJsonObject(strAdKey, strAdID, strAdRequestID, "fullscreen_video", "request"));
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * width and height are not used. The ad loads through loadAD, reaches the caller from
     * onADReceive, and is shown later by showPageInterstitialAd.
     */
    @Override
    public boolean requestInterstitialAdAsync(final String strAdKey, final String strAdID, int width, int height, final IAdPlatformMgrListener iAdPlatformMgrListener) {
        final String strAdRequestID = UtilsEncrypt.encryptByMD5(UtilsEnv.getPhoneID(CMMediationFactory.getApplication()) + System.currentTimeMillis());
        // Holder so the listener can hand out the ad it belongs to
        final InterstitialAD[] interstitialAD = {null};
        // The listener again reads element 0 only when a callback fires, after this assignment has
        // completed.
        interstitialAD[0] = new InterstitialAD(CMMediationFactory.sActivity, new InterstitialADListener() {
            @Override
            public void onADReceive() {
                UtilsAd.log("hxmob", UtilsAd.getBaseAdLogJsonObject(strAdKey, strAdID, strAdRequestID, "interstitial", "loaded"));
                if (iAdPlatformMgrListener != null) {
                    iAdPlatformMgrListener.onAdLoaded(interstitialAD[0], strAdKey, strAdRequestID);
                }
            }

            @Override
            public void onSuccess(int code) {
            }

            // Exposure is this listener's impression event and is logged before it is forwarded,
            // matching the other ad types.
            @Override
            public void onADExposure() {
                UtilsAd.log("hxmob", UtilsAd.getBaseAdLogJsonObject(strAdKey, strAdID, strAdRequestID, "interstitial", "impression"));
                if (iAdPlatformMgrListener != null) {
                    iAdPlatformMgrListener.onAdImpression();
                }
            }

            @Override
            public void onADClicked() {
                UtilsAd.log("hxmob", UtilsAd.getBaseAdLogJsonObject(strAdKey, strAdID, strAdRequestID, "interstitial", "clicked"));
                if (iAdPlatformMgrListener != null) {
                    iAdPlatformMgrListener.onAdClicked();
                }
            }

            @Override
            public void onADClosed() {
                if (iAdPlatformMgrListener != null) {
                    iAdPlatformMgrListener.onAdClose();
                }
            }

            @Override
            public void onFailed(int errorCode, AdError adError) {
                JSONObject adLog = UtilsAd.getBaseAdLogJsonObject(strAdKey, strAdID, strAdRequestID, "interstitial", "failed");
                UtilsJson.JsonSerialization(adLog, "code", Integer.valueOf(adError.getErrorCode()));
                UtilsJson.JsonSerialization(adLog, "msg", adError.getErrorMsg());
                UtilsAd.log("hxmob", adLog);
                if (iAdPlatformMgrListener != null) {
                    iAdPlatformMgrListener.onAdFailed(adError.getErrorCode());
                }
            }
        });
        try {
            interstitialAD[0].loadAD();
            UtilsAd.log("hxmob", UtilsAd.getBaseAdLogJsonObject(strAdKey, strAdID, strAdRequestID, "interstitial", "request"));
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Needs a non-null item whose mObjectAd is a View and whose mIAdItem is set; otherwise it
     * returns false without touching the container. The View goes to UtilsAd.showAdView with false
     * as the third argument, and that result is returned.
     */
    @Override
    public boolean showBannerAd(AdBean adItem, ViewGroup adContainer) {
        if (adItem == null || adItem.mObjectAd == null || adItem.mIAdItem == null || !(adItem.mObjectAd instanceof View)) {
            return false;
        }
        View adView = (View) adItem.mObjectAd;
        return UtilsAd.showAdView(adView, adContainer, false);
    }

    /**
     * Banner requests are not supported here: false is returned at once and no listener callback
     * follows.
     */
    @Override
    public boolean requestBannerAdAsync(String strAdKey, String strAdID, int intShowBanner, String strBannerSize, int width, int height, IAdPlatformMgrListener iAdPlatformMgrListener) {
        return false;
    }

    /**
     * Native requests also return false at once, so nothing from this class reaches showNativeAd
     * through a load.
     */
    @Override
    public boolean requestNativeAdAsync(String strAdKey, String strAdID, int width, int height, IAdPlatformMgrListener iAdPlatformMgrListener) {
        return false;
    }

    /**
     * Same checks and display path as showBannerAd.
     */
    @Override
    public boolean showNativeAd(AdBean adItem, ViewGroup adContainer) {
        if (adItem == null || adItem.mObjectAd == null || adItem.mIAdItem == null || !(adItem.mObjectAd instanceof View)) {
            return false;
        }
        View adView = (View) adItem.mObjectAd;
        return UtilsAd.showAdView(adView, adContainer, false);
    }

    /**
     * Custom native display is not supported and always reports false.
     */
    @Override
    public boolean showCustomNativeAd(AdBean adItem, ViewGroup adContainer) {
        return false;
    }

    /**
     * The instanceof check makes an item holding another ad type return false instead of failing a
     * cast; an exception thrown by showAD also yields false.
     */
    @Override
    public boolean showPageInterstitialAd(AdBean adItem, Activity context) {
        if (adItem == null || adItem.mObjectAd == null || !(adItem.mObjectAd instanceof InterstitialAD)) {
            return false;
        }
        try {
            ((InterstitialAD) adItem.mObjectAd).showAD();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * No instanceof check is made here: an mObjectAd of another type throws ClassCastException
     * inside the try, and the method returns false. The caller's activity is passed to showAD.
     */
    @Override
    public boolean showFullScreenAd(AdBean adItem, Activity context) {
        if (adItem == null || adItem.mObjectAd == null) {
            return false;
        }
        try {
            ((FullscreenVideoAD) adItem.mObjectAd).showAD(context);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Same pattern as showFullScreenAd: the cast to RewardVideoAD sits inside the try, so a wrong
     * type or a failing showAD returns false.
     */
    @Override
    public boolean showRewardAd(AdBean adItem, Activity context) {
        if (adItem == null || adItem.mObjectAd == null) {
            return false;
        }
        try {
            ((RewardVideoAD) adItem.mObjectAd).showAD(context);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Releasing does nothing here; the method returns false and leaves the SDK object untouched.
     */
    @Override
    public boolean releaseAd(AdBean adItem) {
        return false;
    }
}
