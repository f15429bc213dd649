// Stand-in for the mediation SDK's ad event listener (cm.tt.cmmediationchina.core.in.IMediationMgrListener).
package cm.tt.cmmediationchina.core.in;

public interface IMediationMgrListener {
    void onAdLoaded(IMediationConfig config, Object ad);

    void onAdImpression(IMediationConfig config, Object ad);

    void onAdClicked(IMediationConfig config);

    void onAdClosed(IMediationConfig config, Object ad);

    void onAdComplete(IMediationConfig config);

    void onAdFailed(IMediationConfig config, int errorCode);
}
