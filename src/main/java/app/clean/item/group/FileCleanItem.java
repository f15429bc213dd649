/*
 * Clean entry for a group of junk files. bind copies the group's name, size and file list and
 * marks the entry selected, and execute deletes each listed file recursively by its absolute path.
 */
package app.clean.item.group;

import android.util.Log;

import app.tools.FileUtils;

import app.storage.junk.model.JunkFileGroup;

import java.io.File;
import java.util.List;

public class FileCleanItem extends SelectableItem<JunkFileGroup> {

    public List<File> files;

    @Override
    public void execute() {
        // A null or empty list, including one that was never bound, makes execute do nothing.
        if (files == null || files.isEmpty()) return;

        for (File file : files) {
            FileUtils.deleteRecursively(file.getAbsolutePath());
            Log.d(ProcessCleanItem.class.getSimpleName(), "removeAllFile: fileName=" + file.getName() + ",size=" + file.getFreeSpace());
        }
    }

    @Override
    public void bind(JunkFileGroup data) {
        setSelected(true);
        JunkFileGroup fileItem = data;
        setLabel(fileItem.getName());
        setSize(fileItem.getSize());
        files = fileItem.getFiles();
    }
}
