// Stand-in for the mediation SDK's ad manager interface (cm.tt.cmmediationchina.core.in.IMediationMgr).
package cm.tt.cmmediationchina.core.in;

import android.app.Activity;
import android.os.Bundle;
import android.view.ViewGroup;

import androidx.lifecycle.LifecycleOwner;

import cm.lib.core.in.ICMMgr;

public interface IMediationMgr extends ICMMgr {
    boolean requestAdAsync(String adKey, String scene);

    boolean requestAdAsync(String adKey, String scene, int width, int height);

    boolean requestAdAsync(String adKey, String scene, int tag);

    boolean requestAdAsync(String adKey, String scene, int width, int height, int tag);

    boolean requestSplashAdAsync(Activity activity, String adKey, ViewGroup container);

    boolean isAdLoaded(String adKey);

    boolean showAdView(String adKey, ViewGroup container);

    boolean showAdView(String adKey, ViewGroup container, Bundle layouts);

    boolean showAdPage(Activity activity, String adKey, String scene);

    void releaseAd(String adKey);

    void addListener(IMediationMgrListener listener);

    void addListener(LifecycleOwner owner, IMediationMgrListener listener);

    void removeListener(IMediationMgrListener listener);
}
