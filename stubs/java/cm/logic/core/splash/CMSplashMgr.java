// Stand-in for the maker SDK's hot-start splash manager: when the app returns to the foreground after
// the set interval, it starts the launcher activity again with EXTRA_HOT_SPLASH.
package cm.logic.core.splash;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;

import cm.logic.CMLogicFactory;

public class CMSplashMgr implements ISplashMgr, Application.ActivityLifecycleCallbacks {
    public static final String EXTRA_HOT_SPLASH = "intent_extra_hot_splash";
    private long mInterval = -1;
    private boolean mEnable = true;
    private int mStartedCount;
    private long mBackgroundTime;

    @Override
    public void init(long interval) {
        if (mInterval < 0) {
            ((Application) CMLogicFactory.getApplication()).registerActivityLifecycleCallbacks(this);
        }
        mInterval = interval;
    }

    @Override
    public void setEnable(boolean enable) {
        mEnable = enable;
    }

    @Override
    public boolean dealIntent(Intent intent) {
        return intent != null && intent.getBooleanExtra(EXTRA_HOT_SPLASH, false);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        if (mStartedCount++ == 0 && mEnable && mBackgroundTime > 0
                && SystemClock.elapsedRealtime() - mBackgroundTime >= mInterval) {
            Intent intent = activity.getPackageManager().getLaunchIntentForPackage(activity.getPackageName());
            if (intent != null && !activity.getClass().getName().equals(intent.getComponent().getClassName())) {
                intent.putExtra(EXTRA_HOT_SPLASH, true);
                intent.putExtra("intent_extra_type", "hot");
                activity.startActivity(intent);
            }
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        if (mStartedCount > 0 && --mStartedCount == 0) {
            mBackgroundTime = SystemClock.elapsedRealtime();
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
