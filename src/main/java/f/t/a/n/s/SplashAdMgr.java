package f.t.a.n.s;

import androidx.annotation.NonNull;

import cm.lib.core.in.ICMMgr;
import cm.tt.cmmediationchina.CMMediationFactory;
import cm.tt.cmmediationchina.core.im.SimpleMediationMgrListener;
import cm.tt.cmmediationchina.core.in.IMediationConfig;
import cm.tt.cmmediationchina.core.in.IMediationMgr;

import f.t.a.n.SplashSettings;

/**
 * Keeps the splash ad: marks it shown on its impression and releases it when the splash ends.
 */
public class SplashAdMgr implements ICMMgr {

    public static final String SPLASH_AD_KEY = "splash_ad";

    public IMediationMgr mediationMgr;
    public SimpleMediationMgrListener listener;

    public void init() {
        mediationMgr = CMMediationFactory.getInstance().createInstance(IMediationMgr.class);
        listener = new SimpleMediationMgrListener() {
            @Override
            public void onAdImpression(@NonNull IMediationConfig config, Object ad) {
                if (SPLASH_AD_KEY.equals(config.getAdKey())) {
                    SplashSettings.getInstance().setAdShown(true);
                }
            }
        };
        mediationMgr.addListener(listener);
    }

    public void destroy() {
        if (mediationMgr != null) {
            mediationMgr.releaseAd(SPLASH_AD_KEY);
        }
    }
}
