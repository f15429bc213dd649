// Stand-in for the bytedance ad SDK's express ad (com.bytedance.sdk.openadsdk.TTNativeExpressAd):
// only its interaction listener type is used, and no ad ever loads.
package com.bytedance.sdk.openadsdk;

public interface TTNativeExpressAd {
    interface ExpressAdInteractionListener {
    }
}
