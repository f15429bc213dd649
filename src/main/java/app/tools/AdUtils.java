/*
 * Issues ad requests through the mediation manager, each gated by the scene manager's ad switch,
 * and adjusts padding and margins of ad containers. The sized and unsized requests both call the
 * manager's async request, and requestNativeAd goes through requestAdWithSize. The padding helpers
 * act only on containers whose first child's class name contains a fixed marker string.
 */
package app.tools;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import cm.lib.utils.UtilsSize;
import cm.tt.cmmediationchina.CMMediationFactory;
import cm.tt.cmmediationchina.core.in.IMediationMgr;

import f.d.a.k.AppContext;
import app.scene.api.SceneManager;

public class AdUtils {

    /**
     * Returns false without requesting when ads are disabled; otherwise returns only the manager's
     * result for adSpace.
     */
    public static boolean requestAdWithCheck(String adSpace, String adCode) {
        if (!AppContext.getInstance().createInstance(SceneManager.class).isAdEnable()) {
            return false;
        }

        // Requesting interstitial_result first requests interstitial_result_back with the same
        // code. That nested call passes the gate again but does not recurse further, and its
        // result is discarded.
        if (TextUtils.equals(adSpace, "interstitial_result")) {
            requestAdWithCheck("interstitial_result_back", adCode);
        }
        IMediationMgr mgr = CMMediationFactory.getInstance().createInstance(IMediationMgr.class);
        return mgr.requestAdAsync(adSpace, adCode);
    }

    public static boolean requestAdWithSize(String adSpace, String adCode, int width, int height) {
        if (!AppContext.getInstance().createInstance(SceneManager.class).isAdEnable()) {
            return false;
        }
        IMediationMgr mgr = CMMediationFactory.getInstance().createInstance(IMediationMgr.class);
        return mgr.requestAdAsync(adSpace, adCode, width, height);
    }

    public static void requestNativeAd(Context context, String codeId) {
        // Width is the screen width passed through pxToDp, minus 30. If pxToDp yields 360, the
        // request asks for 330 wide with height 0.
        int size = UtilsSize.pxToDp(context, UtilsSize.getScreenWidth(context)) - 30;
        requestAdWithSize("native_result", codeId, size, 0);
    }

    public static void applyKwadPaddingLinear(boolean isBookAd, ViewGroup parentView){
        // Precondition: the container has at least one child, because getChildAt(0) is
        // dereferenced. When isBookAd is false nothing changes.
        if (isBookAd && parentView.getChildAt(0).getClass().getName().contains("kwad")) {
            parentView.setPadding(UtilsSize.dpToPx(AppContext.getApplication(), 16), UtilsSize.dpToPx(AppContext.getApplication(), 16)
                    , UtilsSize.dpToPx(AppContext.getApplication(), 16), UtilsSize.dpToPx(AppContext.getApplication(), 16));

            // The cast requires the container's layout params to be LinearLayout params.
            // Reassigning the params makes the 16dp side margins take effect.
            LinearLayout.LayoutParams bottomParma = (LinearLayout.LayoutParams) parentView.getLayoutParams();
            bottomParma.leftMargin = UtilsSize.dpToPx(AppContext.getApplication(), 16);
            bottomParma.rightMargin = UtilsSize.dpToPx(AppContext.getApplication(), 16);
            parentView.setLayoutParams(bottomParma);
        }
    }

    public static void applyKwadPaddingRelative(boolean isBookAd, ViewGroup parentView){
        if (isBookAd && parentView.getChildAt(0).getClass().getName().contains("kwad")) {
            parentView.setPadding(UtilsSize.dpToPx(AppContext.getApplication(), 16), UtilsSize.dpToPx(AppContext.getApplication(), 16)
                    , UtilsSize.dpToPx(AppContext.getApplication(), 16), UtilsSize.dpToPx(AppContext.getApplication(), 16));

            // Same as the linear variant, but the params must be RelativeLayout params or the cast
            // throws.
            RelativeLayout.LayoutParams bottomParma = (RelativeLayout.LayoutParams) parentView.getLayoutParams();
            bottomParma.leftMargin = UtilsSize.dpToPx(AppContext.getApplication(), 16);
            bottomParma.rightMargin = UtilsSize.dpToPx(AppContext.getApplication(), 16);
            parentView.setLayoutParams(bottomParma);
        }
    }
}
