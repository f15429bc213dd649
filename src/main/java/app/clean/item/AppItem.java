/*
 * Carries out the installed-app actions for one item by passing the given context and the item's
 * package name to the UtilsApp helpers.
 */
package app.clean.item;

import android.content.Context;

import cm.lib.utils.UtilsApp;

public class AppItem extends BaseItem implements AppActions {

    @Override
    public void uninstall(Context context) {
        UtilsApp.uninstallApp(context, getPackageName());
    }

    @Override
    public long getFirstInstallTime(Context context) {
        return UtilsApp.getAppFirstInstallTime(context, getPackageName());
    }

    @Override
    public String getAppName(Context context) {
        return UtilsApp.getAppName(context, getPackageName());
    }
}
