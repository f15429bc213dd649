// Stand-in for the mediation SDK's per-platform ad event listener (cm.tt.cmmediationchina.core.in.IAdPlatformMgrListener).
package cm.tt.cmmediationchina.core.in;

public interface IAdPlatformMgrListener {
    void onAdLoaded(Object ad, String adKey, String requestId);

    void onAdImpression();

    void onAdClicked();

    void onAdClose();

    void onAdComplete();

    void onAdFailed(int errorCode);
}
