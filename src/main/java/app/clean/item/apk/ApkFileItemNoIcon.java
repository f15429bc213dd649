/*
 * An APK item whose getIcon returns null, so no icon is read from the file.
 */
package app.clean.item.apk;

import android.graphics.drawable.Drawable;

import app.clean.item2.CleanItem;

public class ApkFileItemNoIcon extends ApkFileItem implements CleanItem {
    @Override
    public Drawable getIcon() {
        return null;
    }
}
