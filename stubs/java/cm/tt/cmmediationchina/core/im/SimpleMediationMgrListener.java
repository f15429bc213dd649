// Stand-in for the mediation SDK's no-op listener base (cm.tt.cmmediationchina.core.im.SimpleMediationMgrListener).
package cm.tt.cmmediationchina.core.im;

import cm.tt.cmmediationchina.core.in.IMediationConfig;
import cm.tt.cmmediationchina.core.in.IMediationMgrListener;

public class SimpleMediationMgrListener implements IMediationMgrListener {
    @Override
    public void onAdLoaded(IMediationConfig config, Object ad) {
    }

    @Override
    public void onAdImpression(IMediationConfig config, Object ad) {
    }

    @Override
    public void onAdClicked(IMediationConfig config) {
    }

    @Override
    public void onAdClosed(IMediationConfig config, Object ad) {
    }

    @Override
    public void onAdComplete(IMediationConfig config) {
    }

    @Override
    public void onAdFailed(IMediationConfig config, int errorCode) {
    }
}
