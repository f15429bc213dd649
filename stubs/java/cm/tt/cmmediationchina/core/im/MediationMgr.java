// Stand-in for the mediation SDK's ad manager (cm.tt.cmmediationchina.core.im.MediationMgr). No ad
// platform is linked, so a request never fills: each one is answered on the main thread with
// onAdFailed, nothing is ever loaded, and showing returns false.
package cm.tt.cmmediationchina.core.im;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import java.util.ArrayList;
import java.util.List;

import cm.tt.cmmediationchina.core.in.IMediationConfig;
import cm.tt.cmmediationchina.core.in.IMediationMgr;
import cm.tt.cmmediationchina.core.in.IMediationMgrListener;

public class MediationMgr implements IMediationMgr {
    public static final int ERROR_NO_FILL = -1;
    private final List<IMediationMgrListener> mListeners = new ArrayList<>();
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    @Override
    public boolean requestAdAsync(String adKey, String scene) {
        final IMediationConfig config = () -> adKey;
        mHandler.post(() -> {
            for (IMediationMgrListener listener : new ArrayList<>(mListeners)) {
                listener.onAdFailed(config, ERROR_NO_FILL);
            }
        });
        return false;
    }

    @Override
    public boolean requestAdAsync(String adKey, String scene, int width, int height) {
        return requestAdAsync(adKey, scene);
    }

    @Override
    public boolean requestAdAsync(String adKey, String scene, int tag) {
        return requestAdAsync(adKey, scene);
    }

    @Override
    public boolean requestAdAsync(String adKey, String scene, int width, int height, int tag) {
        return requestAdAsync(adKey, scene);
    }

    @Override
    public boolean requestSplashAdAsync(Activity activity, String adKey, ViewGroup container) {
        return requestAdAsync(adKey, "splash");
    }

    @Override
    public boolean isAdLoaded(String adKey) {
        return false;
    }

    @Override
    public boolean showAdView(String adKey, ViewGroup container) {
        return false;
    }

    @Override
    public boolean showAdView(String adKey, ViewGroup container, Bundle layouts) {
        return false;
    }

    @Override
    public boolean showAdPage(Activity activity, String adKey, String scene) {
        return false;
    }

    @Override
    public void releaseAd(String adKey) {
    }

    @Override
    public void addListener(IMediationMgrListener listener) {
        if (listener != null && !mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    /** The listener is removed when the owner is destroyed. */
    @Override
    public void addListener(LifecycleOwner owner, IMediationMgrListener listener) {
        addListener(listener);
        owner.getLifecycle().addObserver(new LifecycleEventObserver() {
            @Override
            public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
                if (event == Lifecycle.Event.ON_DESTROY) {
                    removeListener(listener);
                    source.getLifecycle().removeObserver(this);
                }
            }
        });
    }

    @Override
    public void removeListener(IMediationMgrListener listener) {
        mListeners.remove(listener);
    }
}
