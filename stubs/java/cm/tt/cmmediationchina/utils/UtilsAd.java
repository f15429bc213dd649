// Stand-in for the mediation SDK's ad helpers (cm.tt.cmmediationchina.utils.UtilsAd): ad event log
// records and putting an ad view into its container.
package cm.tt.cmmediationchina.utils;

import android.view.View;
import android.view.ViewGroup;

import org.json.JSONObject;

import cm.lib.utils.UtilsLog;

public class UtilsAd {
    public static void log(String platform, JSONObject object) {
        UtilsLog.log("ad", platform, object);
    }

    public static JSONObject getBaseAdLogJsonObject(String adKey, String adId, String requestId, String adType, String action) {
        JSONObject object = new JSONObject();
        try {
            object.put("key", adKey);
            object.put("id", adId);
            object.put("request_id", requestId);
            object.put("type", adType);
            object.put("action", action);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return object;
    }

    /** Moves the ad view into the container; unless keepOthers, the container's other views go. */
    public static boolean showAdView(View adView, ViewGroup container, boolean keepOthers) {
        if (adView == null || container == null) {
            return false;
        }
        if (adView.getParent() instanceof ViewGroup) {
            ((ViewGroup) adView.getParent()).removeView(adView);
        }
        if (!keepOthers) {
            container.removeAllViews();
        }
        container.addView(adView);
        return true;
    }
}
