/*
 * String keys naming ad slots, grouped by the screen they belong to: splash, main, result, exit
 * and a few single views. Each constant's value is the snake_case form of its own name, for
 * example splashAd is splash_ad.
 */
package app.core;

/**
 * 规则位置类别
 */
public class AdPlacement {
    /**
     * splash ad related
     **/
    public static final String splashAd = "splash_ad";
    /**
     * main ad slot
     **/
    public static final String viewAdMain = "view_ad_main";
    public static final String nativeToolbox = "native_toolbox";
    public static final String pageAdMain = "page_ad_main";
    public static final String viewNews = "view_news";
    public static final String viewNotiClean = "view_noti_clean";
    public static final String viewAppLock = "view_app_lock";
    /**
     * result ad slot
     **/
    public static final String viewAdResult = "view_ad_result";
    public static final String nativeResult = "native_result";
    public static final String interstitialResult = "interstitial_result";
    public static final String interstitialResultBack = "interstitial_result_back";
    /**
     * exit ad slot
     **/
    public static final String interstitialExit = "interstitial_exit";
    public static final String viewAdIcon = "view_ad_icon";

    public static final String viewMe = "view_me";

}
