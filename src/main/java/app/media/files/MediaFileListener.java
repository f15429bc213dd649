/*
 * Callbacks for media file changes. Every method has an empty body, so a subclass overrides only
 * the events it needs. Each *Changed call gets the whole category list after the change, plus the
 * file added or removed. In MediaFileManager, onCopyFinished fires after each successful single
 * copy, not once per batch.
 */
package app.media.files;

import app.automation.FileItem;

import java.io.File;
import java.util.List;

public abstract class MediaFileListener {


    public void onSimilarChanged(List<File> list, File f) {
    }

    public void onJunkChanged(List<File> list, File f) {
    }

    public void onItemsLoaded(List<FileItem> items) {
    }

    public void onLargeChanged(List<File> list, File f) {
    }

    public void onApkChanged(List<File> list, File f) {
    }

    public void onVideoChanged(List<File> list, File f) {
    }

    public void onCopyFinished() {
    }

    public void onDuplicateChanged(List<File> list, File f) {
    }

    public void onImageChanged(List<File> list, File f) {
    }

    public void onScannedChanged(List<File> list, File f) {
    }
}
