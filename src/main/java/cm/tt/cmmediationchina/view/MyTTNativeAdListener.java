/*
 * Adds an onClose callback to the ad SDK's express-ad interaction listener.
 */
package cm.tt.cmmediationchina.view;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

public interface MyTTNativeAdListener extends TTNativeExpressAd.ExpressAdInteractionListener {
    void onClose();
}
