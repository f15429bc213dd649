package app.clean.item;

import android.content.Context;

/**
 * Actions on an installed app: uninstalling it and reading its first install time and name.
 */
public interface AppActions extends CleanItem {

    /**
     * AppItem runs all three actions against this item's package name.
     */
    void uninstall(Context context);

    long getFirstInstallTime(Context context);

    String getAppName(Context context);
}
