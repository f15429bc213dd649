package app.launcher;

import android.content.ComponentName;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;

import cm.lib.core.in.ICMMgr;

import com.weather.app.SplashActivity;

import app.scene.api.SceneManager;
import f.d.a.k.AppContext;

/**
 * The launcher icon: when the scene config asks for it ("disable_icon"), the icon is taken off the
 * launcher once the configured delay since the first start has passed.
 */
public class LauncherIconManager implements ICMMgr {

    private static final String KEY_FIRST_START = "first_start_time";

    public void init() {
        Context context = AppContext.getApplication();
        SharedPreferences sp = context.getSharedPreferences("launcher_icon", Context.MODE_PRIVATE);
        long firstStart = sp.getLong(KEY_FIRST_START, 0);
        if (firstStart == 0) {
            firstStart = System.currentTimeMillis();
            sp.edit().putLong(KEY_FIRST_START, firstStart).apply();
        }
        SceneManager sceneManager = AppContext.getInstance().createInstance(SceneManager.class);
        if (sceneManager.isDisableIcon() && System.currentTimeMillis() - firstStart >= sceneManager.getDisableIconDelay()) {
            context.getPackageManager().setComponentEnabledSetting(new ComponentName(context, SplashActivity.class),
                    PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
        }
    }
}
