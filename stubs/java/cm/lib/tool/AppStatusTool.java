// Stand-in for the maker SDK's cm.lib.tool.AppStatusTool: follows whether the app is in the foreground
// (some activity started) and logs each switch.
package cm.lib.tool;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

public class AppStatusTool implements Application.ActivityLifecycleCallbacks {
    private static AppStatusTool sInstance;
    private Application mApplication;
    private int mStartedCount;

    public static synchronized AppStatusTool getInstance() {
        if (sInstance == null) {
            sInstance = new AppStatusTool();
        }
        return sInstance;
    }

    public void init(Application application) {
        if (mApplication == null && application != null) {
            mApplication = application;
            application.registerActivityLifecycleCallbacks(this);
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
        if (mStartedCount++ == 0) {
            cm.lib.utils.UtilsLog.logD("AppStatusTool", "foreground");
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        if (mStartedCount > 0 && --mStartedCount == 0) {
            cm.lib.utils.UtilsLog.logD("AppStatusTool", "background");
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
