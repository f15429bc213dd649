/*
 * Sets up the KL ad library WinLib and renders its native ads into an inflated layout. init
 * applies the debug flag as test mode, then initialises WinLib with the id from getAppId.
 * getTextId maps ad type names to fixed placement ids, and getNativeAdView fills the layout from a
 * bean's AdInfo and registers it through the bean's Setting.
 */
package cm.tt.cmmediationchina.utils;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cm.tt.cmmediationchina.CMMediationFactory;
import cm.tt.cmmediationchina.R;
import cm.tt.cmmediationchina.core.bean.KlNativaBean;
import cm.tt.cmmediationchina.core.in.IAdSdkParamsManager;

import com.pw.WinLib;
import com.pw.us.AdInfo;
import com.pw.us.Setting;
import com.pw.view.NativeAdContainer;

public class UtilsKl {
    //插屏
    public static final String INTERSTITIAL = "18622_52306";
    //激励视频
    public static final String VIDEO = "18622_89006";
    //应用墙
    public static final String APP_WALL = "17972_58158";
    //开屏
    public static final String OPEN_SCREEN = "17972_24855";
    //原生
    public static final String NATIVE = "17972_04384";

    public static void init(Context context) {
        // Test mode is set before the id check, so it applies even when initialisation is skipped.
        WinLib.setTestMode(CMMediationFactory.sDebug);

        final String text = getAppId(context);
        if (TextUtils.isEmpty(text))
            return;
        try {
            // The context must be the Application itself; any other Context makes the cast throw
            // ClassCastException, which the catch prints, leaving WinLib uninitialised.
            WinLib.init(((Application) context), text, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static String getAppId(Context context) {
        if (CMMediationFactory.sDebug) return "ERNDQ6YND2J13CFW2ED4AJEP";
        return CMMediationFactory.getInstance().createInstance(IAdSdkParamsManager.class).getAppId("kl");
    }

    /**
     * Only native, interstitial and rewarded_video have ids; null, empty or other names return an
     * empty string.
     */
    public static String getTextId(String adType) {
        if (TextUtils.isEmpty(adType))  return "";
        switch (adType) {
            case "native":
                return UtilsKl.NATIVE;
            case "interstitial":
                return UtilsKl.INTERSTITIAL;
            case "rewarded_video":
                return UtilsKl.VIDEO;
            default:
                return "";
        }

    }

    /**
     * 渲染广告
     */
    public static View getNativeAdView(KlNativaBean bean) {
        // Stays null, and is returned as null, when the bean, its adInfo or its setting is
        // missing.
        NativeAdContainer klView = null;
        if (bean != null && bean.adInfo != null && bean.setting != null){
            AdInfo adInfo = bean.adInfo;
            Setting setting = bean.setting;
            klView = (NativeAdContainer) View.inflate(CMMediationFactory.getApplication(), R.layout.layout_kl_native, null);
            LinearLayout mImgAdIconContainer = klView.findViewById(R.id.ll_kl);
            ImageView mImgAdIcon = klView.findViewById(R.id.iv_native_icon);
            TextView mTvAdTitle = klView.findViewById(R.id.tv_native_ad_title);
            ImageView mImgContent = klView.findViewById(R.id.iv_native_image);
            ImageView mImgAdLogo = klView.findViewById(R.id.iv_choice);
            TextView mTvAdDescription = klView.findViewById(R.id.tv_native_ad_desc);
            TextView mTvAdAction = klView.findViewById(R.id.tv_native_creative);

            // Images load through UtilsGlide with no size override, and failures are only logged;
            // title, description and button text are set only when non-empty, so otherwise the
            // layout's own text remains.
            UtilsGlide.showAdImage(mImgAdIcon, adInfo.getIconUrl());

            if (!TextUtils.isEmpty(adInfo.getTitle()))
                mTvAdTitle.setText(adInfo.getTitle());

            UtilsGlide.showAdImage(mImgContent, adInfo.getImageUrl());
            UtilsGlide.showAdImage(mImgAdLogo, adInfo.getAdChoice());

            if (!TextUtils.isEmpty(adInfo.getDesc()))
                (mTvAdDescription).setText(adInfo.getDesc());
            if (!TextUtils.isEmpty(adInfo.getBtnText()))
                (mTvAdAction).setText(adInfo.getBtnText());

            //给SDK传好已经应用好资源的容器进行响应事件
            setting.setAdViewContainer(klView);
            // Both the filled container and the ll_kl row are set on setting before it is passed
            // to regView.
            setting.setAdViewGroup(mImgAdIconContainer);
            WinLib.regView(setting);
        }

        return klView;
    }
}
