/*
 * Handles the detail dialog's actions for one CleanLevelItem. Opening hands the row's path to the
 * APK installer. Deleting opens the app's settings page for a package row and deletes the path for
 * any other row, then drops the row from its adapter.
 */
package app.clean.ui;

import android.text.TextUtils;
import android.view.View;

import cm.lib.utils.UtilsFile;

import com.quameza.app.main.new_clean.CleanDetailDialog;

import app.tools.ApkHelper;
import app.tools.AppSettings;
import app.tools.StringUtils;

public class ItemListener implements CleanDetailDialog.OnActionListener {

    public final View view;
    public final CleanLevelItem item;

    public ItemListener(CleanLevelItem item, View view) {
        this.item = item;
        this.view = view;
    }

    @Override
    public void openFile() {
        // An empty or null path makes openFile do nothing.
        if (TextUtils.isEmpty(CleanLevelItem.pathOf(item))) return;

        ApkHelper.installApk(view.getContext(), CleanLevelItem.pathOf(item));
    }

    @Override
    public void delete() {
        if (item.getType() == CleanCategoryItem.KIND_PACKAGE) {
            if (!TextUtils.isEmpty(item.getPackageName())) {
                AppSettings.openAppDetails(view.getContext(), item.getPackageName());
            }
        } else {
            if (!StringUtils.isEmpty(CleanLevelItem.pathOf(item))) {
                UtilsFile.delete(CleanLevelItem.pathOf(item), true);
            }
        }
        // The row is removed from the adapter in both branches, even when nothing was deleted
        // because the path or package name was empty.
        item.getAdapter().remove(item);
    }
}
