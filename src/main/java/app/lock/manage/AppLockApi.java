package app.lock.manage;

import java.util.List;
import java.util.Set;

import cm.lib.core.in.ICMMgr;
import cm.lib.core.in.ICMObserver;

/**
 * App lock: the gesture password, the locked packages, the one unlocked until it leaves the
 * front, and the watch over the foreground app (needs usage access and the overlay permission).
 */
public interface AppLockApi extends ICMMgr, ICMObserver<AppLockListener> {

    /**
     * Starts the watch at app start when a password is set and the permissions are held.
     */
    void init();

    String getPassword();

    void setPassword(String password);

    void setUnlockedPackage(String pkg);

    /**
     * The launchable apps other than this one, locked ones first.
     */
    List<AppInfo> getAppInfos();

    Set<String> getLockedPackages();

    int getLockedCount();

    void lockApp(AppInfo info);

    void unlockApp(AppInfo info);

    boolean canMonitor();

    void startMonitor();

    void notifyPermissionGranted();
}
