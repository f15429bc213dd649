/*
 * Represents one APK file as a cleanable item: the single path is what getPaths returns, what
 * delete removes and what the icon is read from. It lives in apkPath, not the inherited path
 * field, so setPath, getPaths and delete are all replaced here and the inherited path stays unset.
 */
package app.clean.item.apk;

import android.graphics.drawable.Drawable;
import android.text.format.Formatter;

import androidx.annotation.NonNull;

import app.clean.item2.AbstractCleanItem;
import app.clean.item2.CleanItem;
import f.d.a.k.AppContext;
import cm.lib.utils.UtilsApp;
import cm.lib.utils.UtilsFile;

import java.text.MessageFormat;
import java.util.Collections;
import java.util.List;

public class ApkFileItem extends AbstractCleanItem implements CleanItem {
    public String apkPath;

    @Override
    public List<String> getPaths() {
        return Collections.singletonList(apkPath);
    }

    @Override
    public void delete() {
        UtilsFile.delete(apkPath, false);
    }

    @Override
    public Drawable getIcon() {
        return UtilsApp.getApkFileIcon(AppContext.getApplication(), apkPath);
    }

    @Override
    public void setPath(String path) {
        this.apkPath = path;
    }

    @NonNull
    @Override
    public String toString() {
        // Shows the label and the size as readable text, formatted for the device locale by the
        // Android Formatter.
        return MessageFormat.format("name:{0},size{1}",
                this.getLabel(), Formatter.formatFileSize(AppContext.getApplication(), this.getSize()));
    }
}
