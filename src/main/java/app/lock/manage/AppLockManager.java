package app.lock.manage;

import android.app.usage.UsageEvents;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.quameza.app.main.lock.AppLockActivity;

import cm.lib.core.im.CMObserver;

import app.tools.PermissionUtils;
import f.d.a.k.AppContext;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class AppLockManager extends CMObserver<AppLockListener> implements AppLockApi {

    public static final String PREFS_NAME = "app_lock";
    public static final String KEY_PASSWORD = "password";
    public static final String KEY_LOCKED = "locked_packages";
    public static final long CHECK_INTERVAL = 500;

    public Handler handler = new Handler(Looper.getMainLooper());
    public boolean monitoring;
    public String unlockedPackage;
    public String foregroundPackage;

    public Runnable checkTask = new Runnable() {
        @Override
        public void run() {
            if (!monitoring) {
                return;
            }
            checkForeground();
            handler.postDelayed(this, CHECK_INTERVAL);
        }
    };

    private Context context() {
        return AppContext.getApplication();
    }

    private SharedPreferences prefs() {
        return context().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    @Override
    public void init() {
        if (!TextUtils.isEmpty(getPassword()) && canMonitor()) {
            startMonitor();
        }
    }

    @Override
    public String getPassword() {
        return prefs().getString(KEY_PASSWORD, "");
    }

    @Override
    public void setPassword(String password) {
        prefs().edit().putString(KEY_PASSWORD, password).apply();
    }

    @Override
    public void setUnlockedPackage(String pkg) {
        unlockedPackage = pkg;
    }

    @Override
    public List<AppInfo> getAppInfos() {
        PackageManager pm = context().getPackageManager();
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        Set<String> locked = getLockedPackages();
        Set<String> seen = new HashSet<>();
        List<AppInfo> lockedApps = new ArrayList<>();
        List<AppInfo> others = new ArrayList<>();
        for (ResolveInfo info : pm.queryIntentActivities(intent, 0)) {
            String pkg = info.activityInfo.packageName;
            if (context().getPackageName().equals(pkg) || !seen.add(pkg)) {
                continue;
            }
            AppInfo appInfo = new AppInfo(String.valueOf(info.loadLabel(pm)), pkg, locked.contains(pkg));
            (appInfo.isLocked() ? lockedApps : others).add(appInfo);
        }
        lockedApps.addAll(others);
        return lockedApps;
    }

    @Override
    public Set<String> getLockedPackages() {
        return new HashSet<>(prefs().getStringSet(KEY_LOCKED, new HashSet<>()));
    }

    @Override
    public int getLockedCount() {
        return getLockedPackages().size();
    }

    @Override
    public void lockApp(AppInfo info) {
        setLocked(info.getPackageName(), true);
    }

    @Override
    public void unlockApp(AppInfo info) {
        setLocked(info.getPackageName(), false);
    }

    private void setLocked(String pkg, boolean locked) {
        Set<String> packages = getLockedPackages();
        if (locked ? packages.add(pkg) : packages.remove(pkg)) {
            prefs().edit().putStringSet(KEY_LOCKED, packages).apply();
            notifyListener(AppLockListener::onListUpdated);
        }
    }

    @Override
    public boolean canMonitor() {
        Context context = context();
        return PermissionUtils.hasUsagePermission(context) && PermissionUtils.hasOverlayPermission(context);
    }

    @Override
    public void startMonitor() {
        if (monitoring || !canMonitor()) {
            return;
        }
        monitoring = true;
        handler.post(checkTask);
    }

    @Override
    public void notifyPermissionGranted() {
        notifyListener(AppLockListener::onListUpdated);
        startMonitor();
    }

    /**
     * A locked app that comes to the front opens the lock screen, unless it is the one unlocked
     * last; that one stays unlocked until another app comes to the front.
     */
    private void checkForeground() {
        String pkg = queryForegroundPackage();
        if (pkg == null || pkg.equals(foregroundPackage)) {
            return;
        }
        foregroundPackage = pkg;
        if (context().getPackageName().equals(pkg)) {
            return;
        }
        if (!pkg.equals(unlockedPackage)) {
            unlockedPackage = null;
            if (getLockedPackages().contains(pkg) && !TextUtils.isEmpty(getPassword())) {
                AppLockActivity.startForPackage(context(), pkg);
                notifyListener(listener -> listener.onPackageChecked(pkg));
            }
        }
    }

    private String queryForegroundPackage() {
        UsageStatsManager usm = (UsageStatsManager) context().getSystemService(Context.USAGE_STATS_SERVICE);
        if (usm == null) {
            return null;
        }
        long now = System.currentTimeMillis();
        UsageEvents events = usm.queryEvents(now - 60 * 1000, now);
        UsageEvents.Event event = new UsageEvents.Event();
        String pkg = null;
        while (events != null && events.hasNextEvent()) {
            events.getNextEvent(event);
            if (event.getEventType() == UsageEvents.Event.MOVE_TO_FOREGROUND) {
                pkg = event.getPackageName();
            }
        }
        return pkg;
    }
}
