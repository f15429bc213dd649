/*
 * Sets up the GDT ad SDK and builds views for its self-rendered native ads. init registers the id
 * from getAppId with GDTADManager, in the main process only. getGdtCustomNativeView inflates a
 * layout and has renderNativeLayout fill it by the ad's pattern type. It then binds the clickable
 * views and, for pattern 2, a MediaView, and labels the download button through updateAdAction.
 * The pattern type decides which views are filled, which are clickable and which are hidden, so
 * those three places must change together.
 */
package cm.tt.cmmediationchina.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import cm.lib.utils.UtilsSystem;
import cm.tt.cmmediationchina.CMMediationFactory;
import cm.tt.cmmediationchina.R;
import cm.tt.cmmediationchina.core.in.IAdSdkParamsManager;

import com.androidquery.AQuery;
import com.androidquery.callback.AjaxStatus;
import com.androidquery.callback.BitmapAjaxCallback;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.MediaView;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.qq.e.comm.managers.GDTADManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class UtilsGdt {
    /**
     * Fixed GDT ids: getAppId returns the app id when CMMediationFactory.sDebug is set, and
     * getTestAdID maps ad type names to the slot ids.
     */
    public static final String VALUE_STRING_GDT_APP_TEST_ID = "1101152570";
    public static final String VALUE_STRING_GDT_BANNER_TEST_ID = "4080052898050840";
    public static final String VALUE_STRING_GDT_SPLASH_TEST_ID = "8863364436303842593";
    public static final String VALUE_STRING_GDT_INTERSTITIAL_TEST_ID = "3040652898151811";
    public static final String VALUE_STRING_GDT_FULL_SCREEN_TEST_ID = "4090398252717676";
    public static final String VALUE_STRING_GDT_REWARDED_VIDEO_TEST_ID = "2090845242931421";
    public static final String VALUE_STRING_GDT_NATIVE_VIDEO_TEST_ID = "2000629911207832";
    public static final String VALUE_STRING_GDT_CUSTOM_NATIVE_TEST_ID = "6040749702835933";

    public static void init(Context context) {
        try {
            boolean mainProcess = UtilsSystem.isMainProcess(context);
            if (!mainProcess) return;    //排除多进程引起的多次init的问题
            String gdtId = getAppId(context);
            // A null or empty id skips SDK setup; the catch below also swallows any failure, so
            // callers get no signal that init did not happen.
            if (TextUtils.isEmpty(gdtId)) return;
            GDTADManager.getInstance().initWith(context, gdtId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Matches exact lowercase type names only; null, empty or any other name gives an empty string
     * rather than null, e.g. "Banner" returns "".
     */
    public static String getTestAdID(String adType) {
        if (TextUtils.isEmpty(adType)) return "";
        switch (adType) {
            case "banner":
                return VALUE_STRING_GDT_BANNER_TEST_ID;
            case "splash":
                return VALUE_STRING_GDT_SPLASH_TEST_ID;
            case "interstitial":
                return VALUE_STRING_GDT_CUSTOM_NATIVE_TEST_ID;
            case "fullscreen_video":
                return VALUE_STRING_GDT_FULL_SCREEN_TEST_ID;
            case "rewarded_video":
                return VALUE_STRING_GDT_REWARDED_VIDEO_TEST_ID;
            case "native":
                return VALUE_STRING_GDT_NATIVE_VIDEO_TEST_ID;
            default:
                return "";
        }

    }

    public static String getAppId(Context context) {
        // In debug the params manager is never asked; otherwise the id is whatever it holds under
        // "gdt", and init treats an empty value as absent.
        if (CMMediationFactory.sDebug) return VALUE_STRING_GDT_APP_TEST_ID;
        return CMMediationFactory.getInstance().createInstance(IAdSdkParamsManager.class).getAppId("gdt");
    }

    public static void renderNativeLayout(NativeUnifiedADData ad, View customNativeAdContainer) {
        // Patterns 1 and 2 fill the single-image views, 3 the three-image views, and 4 puts the
        // image URL into the logo and clears the poster; any other value leaves the layout
        // untouched.
        int patternType = ad.getAdPatternType();

        AQuery aq = new AQuery(customNativeAdContainer);
        if (patternType == 1 || patternType == 2) {
            aq.id(R.id.img_logo).image(ad.getIconUrl(), false, true);
            // The bitmap arrives asynchronously, so the callback checks visibility: for pattern 2
            // getGdtCustomNativeView hides the poster right after this call, and a late image is
            // then not set on it.
            aq.id(R.id.img_poster).image(ad.getImgUrl(), false, true, 0, 0, new BitmapAjaxCallback() {
                @Override
                protected void callback(String url, ImageView iv, Bitmap bm, AjaxStatus status) {
                    if (iv.getVisibility() == View.VISIBLE) {
                        iv.setImageBitmap(bm);
                    }
                }
            });
            aq.id(R.id.text_title).text(ad.getTitle());
            aq.id(R.id.text_desc).text(ad.getDesc());
        } else if (patternType == 3) {
            // Reads indexes 0 to 2 with no size check, so a pattern 3 ad must carry at least three
            // image URLs or get throws IndexOutOfBoundsException.
            aq.id(R.id.img_1).image(ad.getImgList().get(0), false, true);
            aq.id(R.id.img_2).image(ad.getImgList().get(1), false, true);
            aq.id(R.id.img_3).image(ad.getImgList().get(2), false, true);
            aq.id(R.id.native_3img_title).text(ad.getTitle());
            aq.id(R.id.native_3img_desc).text(ad.getDesc());
        } else if (patternType == 4) {
            aq.id(R.id.img_logo).image(ad.getImgUrl(), false, true);
            aq.id(R.id.img_poster).clear();
            aq.id(R.id.text_title).text(ad.getTitle());
            aq.id(R.id.text_desc).text(ad.getDesc());
        }
    }


    public static View getGdtCustomNativeView(NativeUnifiedADData ad, Integer layoutId) {
        Context context = CMMediationFactory.getApplication();
        // A null layoutId selects the default layout; a custom one must still hold btn_download,
        // btn_cta and a NativeAdContainer with id native_ad_container, since those are used for
        // every pattern.
        View customNativeAdContainer = View.inflate(context, layoutId == null ? R.layout.layout_gdt_native : layoutId, null);
        UtilsGdt.renderNativeLayout(ad, customNativeAdContainer);
        List<View> clickableViews = new ArrayList<>();
        Button downloadBtn = customNativeAdContainer.findViewById(R.id.btn_download);
        clickableViews.add(downloadBtn);
        // The download button is always clickable; patterns 1 and 4 add the poster, pattern 2 adds
        // nothing more, and any other pattern, 3 included, adds the three-image container.
        if (ad.getAdPatternType() == 4 || ad.getAdPatternType() == 1) {
            clickableViews.add(customNativeAdContainer.findViewById(R.id.img_poster));
        } else if (ad.getAdPatternType() != 2) {
            clickableViews.add(customNativeAdContainer.findViewById(R.id.native_3img_ad_container));
        }
        ad.bindAdToView(context, (NativeAdContainer) customNativeAdContainer.findViewById(R.id.native_ad_container), null, clickableViews);

        //自渲染样式
        MediaView mediaview = customNativeAdContainer.findViewById(R.id.gdt_media_view);
        ImageView imgPoster = customNativeAdContainer.findViewById(R.id.img_poster);
        View three = customNativeAdContainer.findViewById(R.id.native_3img_ad_container);
        // Only pattern 2 swaps in the MediaView; for other patterns these three views keep the
        // visibility the layout gave them.
        if (ad.getAdPatternType() == 2) {
            mediaview.setVisibility(View.VISIBLE);
            imgPoster.setVisibility(View.GONE);
            three.setVisibility(View.GONE);

            VideoOption.Builder builder = new VideoOption.Builder();
            builder.setAutoPlayPolicy(1)
                    .setAutoPlayMuted(false) // 自动播放时不静音
                    .setNeedCoverImage(true) // 播放前展示封面
                    .setNeedProgressBar(true) // 显示视频进度条
                    .setEnableDetailPage(false) // 是否开启点击广告区域跳转到视频详情页的设置
                    .setEnableUserControl(true); // 是否显示自定义的视频控制条
            VideoOption option = builder.build();
            ad.bindMediaView(mediaview, option, null);
        }

        Button ctaButton = customNativeAdContainer.findViewById(R.id.btn_cta);
        // The label reflects the app status only at this moment; it changes later only if
        // updateAdAction is called again with this button.
        updateAdAction(downloadBtn, ad);
        List<View> clickableViewsCta = new ArrayList<>();
        clickableViewsCta.add(ctaButton);
        ad.bindCTAViews(clickableViewsCta);
        String cta = ad.getCTAText();
        if (!TextUtils.isEmpty(cta)) {
            ctaButton.setText(cta);
            ctaButton.setVisibility(View.VISIBLE);
            // INVISIBLE rather than GONE keeps the download button's space in the layout; with
            // empty CTA text the CTA button keeps its layout visibility.
            downloadBtn.setVisibility(View.INVISIBLE);
        }

        return customNativeAdContainer;
    }


    /**
     * Non-app ads and unknown statuses both show 浏览; for status 4 with getProgress() 37 the text
     * is "37%", the %% giving a literal percent sign.
     */
    public static void updateAdAction(Button button, NativeUnifiedADData d) {
        if (!d.isAppAd()) {
            button.setText("浏览");
            return;
        }
        // 若该广告为App广告，则根据具体状态显示不同的内容
        switch (d.getAppStatus()) {
            case 0: // 应用未开始下载
                button.setText("下载");
                break;
            case 1: // 应用已安装
                button.setText("启动");
                break;
            case 2: // 应用可更新
                button.setText("更新");
                break;
            case 4: // 下载中
                button.setText(String.format(Locale.CHINA, "%d%%", d.getProgress()));
                break;
            case 8: // 下载完成，待安装
                button.setText("安装");
                break;
            case 16: // 下载失败，重新下载
                button.setText("下载失败，重新下载");
                break;
            default:
                button.setText("浏览");
                break;
        }
    }
}
