/*
 * Initialises the HX ad SDK with the app id stored under "hxmob", calling initEntry before initSDK
 * and skipping both when the id is empty.
 */
package cm.tt.cmmediationchina.utils;

import android.content.Context;
import android.text.TextUtils;

import cm.tt.cmmediationchina.CMMediationFactory;
import cm.tt.cmmediationchina.core.in.IAdSdkParamsManager;

import com.qq.e.o.ads.v2.HXSdk;

/**
 * HX广告SDK初始化工具类
 */
public class UtilsHx {
    public static void init(Context context) {
        // This lookup sits outside the try, so any exception it throws reaches the caller.
        IAdSdkParamsManager iAdSdkParams = CMMediationFactory.getInstance().createInstance(IAdSdkParamsManager.class);
        String hxId = iAdSdkParams.getAppId("hxmob");
        if (TextUtils.isEmpty(hxId)) return;
        try {
            HXSdk.initEntry(context);
            HXSdk.initSDK(context, "hx", hxId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
