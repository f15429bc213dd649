package app.lock.manage;

public interface AppLockListener {

    /**
     * The locked set or the installed apps changed.
     */
    void onListUpdated();

    /**
     * A locked app came to the front and its lock screen was opened.
     */
    void onPackageChecked(String pkg);
}
