package com.quameza.app.main;

import java.io.File;
import java.io.RandomAccessFile;
import android.app.Application;

import org.robolectric.RuntimeEnvironment;

/** Sets the application references the way HApplication.attachBaseContext/onCreate does, for runs where the manifest's Application is not in use yet. */
public final class AppSetup {
    /** A file of the given size on the test device. */
    public static File file(File dir, String name, long size) throws Exception {
        dir.mkdirs();
        File f = new File(dir, name);
        try (RandomAccessFile r = new RandomAccessFile(f, "rw")) { r.setLength(size); }
        return f;
    }

    public static Application app() {
        Application app = RuntimeEnvironment.getApplication();
        cm.lib.CMLibFactory.setApplication(app);
        cm.logic.CMLogicFactory.setApplication(app);
        cm.tt.cmmediationchina.CMMediationFactory.setApplication(app);
        cm.scene2.core.CMSceneFactory.setApplication(app);
        f.d.a.k.AppContext.setApplication(app);
        f.t.a.n.AppServiceLocator.setApplication(app);
        // ButterKnife re-enables clicks through a runnable on the main looper, which the previous test's reset dropped.
        try {
            java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        return app;
    }

    /** Installs a launchable app on the device. */
    public static void installApp(Application app, String pkg, String label) {
        android.content.pm.PackageManager pm = app.getPackageManager();
        android.content.pm.PackageInfo info = new android.content.pm.PackageInfo();
        info.packageName = pkg;
        info.applicationInfo = new android.content.pm.ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        info.applicationInfo.nonLocalizedLabel = label;
        info.applicationInfo.sourceDir = app.getApplicationInfo().sourceDir;
        org.robolectric.Shadows.shadowOf(pm).installPackage(info);
        android.content.ComponentName main = new android.content.ComponentName(pkg, pkg + ".Main");
        org.robolectric.Shadows.shadowOf(pm).addActivityIfNotPresent(main);
        android.content.IntentFilter filter = new android.content.IntentFilter(android.content.Intent.ACTION_MAIN);
        filter.addCategory(android.content.Intent.CATEGORY_LAUNCHER);
        org.robolectric.Shadows.shadowOf(pm).addIntentFilterForActivity(main, filter);
    }

    /** The next started service of this class (others started on the way, such as the keep-alive service, are passed over). */
    public static android.content.Intent startedService(Application app, Class<?> cls) {
        android.content.Intent intent;
        while ((intent = org.robolectric.Shadows.shadowOf(app).getNextStartedService()) != null) {
            if (intent.getComponent() != null && cls.getName().equals(intent.getComponent().getClassName())) return intent;
        }
        return null;
    }
}
