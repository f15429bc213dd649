/*
 * Gathers several files into one cleanable item: each setPath call appends to the list, getPaths
 * hands out that same list, and delete removes the listed files one after another.
 */
package app.clean.item.apk;

import android.text.format.Formatter;

import androidx.annotation.NonNull;

import app.clean.item2.AbstractCleanItem;
import app.clean.item2.CleanItem;
import f.d.a.k.AppContext;
import cm.lib.utils.UtilsFile;

import java.util.ArrayList;
import java.util.List;

public class MultiFileItem extends AbstractCleanItem implements CleanItem {
    public List<String> paths = new ArrayList<>();

    @Override
    public List<String> getPaths() {
        return paths;
    }

    @Override
    public void delete() {
        for (String item : paths) {
            UtilsFile.delete(item, false);
        }
    }

    @Override
    public void setPath(String path) {
        this.paths.add(path);
    }

    @NonNull
    @Override
    public String toString() {
        // Reports the formatted total size and how many paths are held.
        return "size:" + Formatter.formatFileSize(AppContext.getApplication(), this.getSize()) + ",count:" + this.paths.size();
    }
}
