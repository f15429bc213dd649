/*
 * Common contract for clean items: label, icon, package name and size, each with a getter and a
 * setter, on top of ICMObj and AppInfoBase.
 */
package app.clean.item;

import android.graphics.drawable.Drawable;

import cm.lib.core.in.ICMObj;

import app.lib.common.ui.base.model.AppInfoBase;

public interface CleanItem extends ICMObj, AppInfoBase {

    String getLabel();
    void setLabel(String label);

    Drawable getIcon();
    void setIcon(Drawable icon);

    String getPackageName();
    void setPackageName(String packageName);

    long getSize();
    void setSize(long size);
}
