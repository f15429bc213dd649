/*
 * Holds eight in-memory file lists, one per category, for screens that scan, show and clean files.
 * Add and remove change the current list and then notify every registered MediaFileListener with
 * that list and the file. Clear and set change lists without any notice. Getters return the live
 * list objects, so changes made through them reach no listener. copyFilesToCamera and deleteFiles
 * act on storage, and every method here runs on the caller's thread.
 */
package app.media.files;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

import app.automation.FileItem;
import f.d.a.k.AppContext;

import cm.lib.CMLibFactory;
import cm.lib.core.im.CMObserver;
import cm.lib.core.in.ICMThreadPool;
import cm.lib.utils.UtilsFile;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class MediaFileManager extends CMObserver<MediaFileListener> implements IMediaFileManager {

    /**
     * The lists start empty. A setter swaps the reference, so passing null makes later add, remove
     * and clear calls on that category throw NullPointerException.
     */
    public List<File> scannedFiles = new ArrayList<>();
    public List<File> duplicateFiles = new ArrayList<>();
    public List<File> similarFiles = new ArrayList<>();
    public List<File> LargeFiles = new ArrayList<>();
    public List<File> junkFiles = new ArrayList<>();
    public List<File> apkFiles = new ArrayList<>();
    public List<File> videoFiles = new ArrayList<>();
    public List<File> imageFiles = new ArrayList<>();
    /**
     * The path ends in a separator, so file names are appended directly. For example, external
     * storage at /storage/emulated/0 gives /storage/emulated/0/DCIM/Camera/.
     */
    public String cameraDir;
    public final ICMThreadPool threadPool;

    public MediaFileManager() {
        cameraDir = Environment.getExternalStorageDirectory() + File.separator + Environment.DIRECTORY_DCIM + File.separator + "Camera" + File.separator;
        threadPool = CMLibFactory.getInstance().createInstance(ICMThreadPool.class);
    }

    @Override
    public void setSimilarFiles(List<File> similarFiles) {
        this.similarFiles = similarFiles;
    }

    @Override
    public List<File> getSimilarFiles() {
        return similarFiles;
    }

    @Override
    public void clearImageFiles() {
        imageFiles.clear();
    }

    @Override
    public List<File> getScannedFiles() {
        return scannedFiles;
    }

    @Override
    public List<File> removeApkFile(File f) {
        // remove drops the first equal entry only, and File equality compares paths. Listeners are
        // notified even when the file was not in the list.
        apkFiles.remove(f);
        notifyListener(l -> l.onApkChanged(apkFiles, f));
        return apkFiles;
    }

    @Override
    public void clearDuplicateFiles() {
        duplicateFiles.clear();
    }

    @Override
    public void setDuplicateFiles(List<File> duplicateFiles) {
        this.duplicateFiles = duplicateFiles;
    }

    @Override
    public List<File> addImageFile(File f) {
        // Duplicates are allowed: adding the same file twice stores it twice and notifies twice.
        imageFiles.add(f);
        notifyListener(l -> l.onImageChanged(imageFiles, f));
        return imageFiles;
    }

    @Override
    public List<File> addJunkFile(File f) {
        junkFiles.add(f);
        notifyListener(l -> l.onJunkChanged(junkFiles, f));
        return junkFiles;
    }

    @Override
    public void clearLargeFiles() {
        LargeFiles.clear();
    }

    @Override
    public List<File> addDuplicateFile(File f) {
        duplicateFiles.add(f);
        notifyListener(l -> l.onDuplicateChanged(duplicateFiles, f));
        return duplicateFiles;
    }

    @Override
    public List<File> getVideoFiles() {
        return videoFiles;
    }

    @Override
    public void clearApkFiles() {
        apkFiles.clear();
    }

    @Override
    public void clearJunkFiles() {
        junkFiles.clear();
    }

    @Override
    public List<File> addSimilarFile(File f) {
        similarFiles.add(f);
        notifyListener(l -> l.onSimilarChanged(similarFiles, f));
        return similarFiles;
    }

    @Override
    public void setScannedFiles(List<File> scannedFiles) {
        this.scannedFiles = scannedFiles;
    }

    @Override
    public void setJunkFiles(List<File> junkFiles) {
        this.junkFiles = junkFiles;
    }

    @Override
    public void setLargeFiles(List<File> largeFiles) {
        LargeFiles = largeFiles;
    }

    @Override
    public List<File> getLargeFiles() {
        return LargeFiles;
    }

    /**
     * A null list returns null. Null entries are skipped, so [a, null, b] gives two items. Every
     * item starts unselected.
     */
    @Override
    public List<FileItem> buildItems(List<File> files) {
        if (files == null)
            return null;

        List<FileItem> items = new ArrayList<>();

        for (int a = 0; a < files.size(); a++) {
            if (files.get(a) != null) {
                FileItem item = new FileItem();
                item.setSelected(false);
                item.setFile(files.get(a));
                items.add(item);
            }
        }
        return items;
    }

    @Override
    public List<File> removeJunkFile(File f) {
        junkFiles.remove(f);
        notifyListener(l -> l.onJunkChanged(junkFiles, f));
        return junkFiles;
    }

    @Override
    public List<File> addApkFile(File f) {
        apkFiles.add(f);
        notifyListener(l -> l.onApkChanged(apkFiles, f));
        return apkFiles;
    }

    @Override
    public List<File> addLargeFile(File f) {
        LargeFiles.add(f);
        notifyListener(l -> l.onLargeChanged(LargeFiles, f));
        return LargeFiles;
    }

    @Override
    public List<File> getDuplicateFiles() {
        return duplicateFiles;
    }

    @Override
    public void setImageFiles(List<File> imageFiles) {
        this.imageFiles = imageFiles;
    }

    @Override
    public List<File> removeImageFile(File f) {
        imageFiles.remove(f);
        notifyListener(l -> l.onImageChanged(imageFiles, f));
        return imageFiles;
    }

    @Override
    public List<File> removeDuplicateFile(File f) {
        duplicateFiles.remove(f);
        notifyListener(l -> l.onDuplicateChanged(duplicateFiles, f));
        return duplicateFiles;
    }

    @Override
    public void clearScannedFiles() {
        scannedFiles.clear();
    }

    @Override
    public List<File> getImageFiles() {
        return imageFiles;
    }

    @Override
    public void clearVideoFiles() {
        videoFiles.clear();
    }

    @Override
    public List<File> removeVideoFile(File f) {
        videoFiles.remove(f);
        notifyListener(l -> l.onVideoChanged(videoFiles, f));
        return videoFiles;
    }

    @Override
    public void clearSimilarFiles() {
        similarFiles.clear();
    }

    @Override
    public List<File> removeSimilarFile(File f) {
        similarFiles.remove(f);
        notifyListener(l -> l.onSimilarChanged(similarFiles, f));
        return similarFiles;
    }

    @Override
    public void setVideoFiles(List<File> videoFiles) {
        this.videoFiles = videoFiles;
    }

    @Override
    public void setApkFiles(List<File> apkFiles) {
        this.apkFiles = apkFiles;
    }

    @Override
    public List<File> removeScannedFile(File f) {
        scannedFiles.remove(f);
        notifyListener(l -> l.onScannedChanged(scannedFiles, f));
        return scannedFiles;
    }

    @Override
    public List<File> removeLargeFile(File f) {
        LargeFiles.remove(f);
        notifyListener(l -> l.onLargeChanged(LargeFiles, f));
        return LargeFiles;
    }

    /**
     * A null list returns false, and an empty list returns true. Null entries are skipped and do
     * not change the result. A failed copy clears allCopied but the loop goes on with the rest.
     */
    @Override
    public boolean copyFilesToCamera(List<File> files) {
        if (files == null)
            return false;


        boolean allCopied = true;
        for (int i = 0; i < files.size(); i++) {


            if (files.get(i) != null) {

                // The target keeps the source's name. A file of that name already in the camera
                // folder keeps its content: the copy then takes a numbered name.
                String target = cameraDir + files.get(i).getName();
                // Example: if photo.jpg is taken, the copy tries 1_photo.jpg, then 2_photo.jpg,
                // and so on until it finds a free name.
                for (int n = 1; new File(target).exists(); n++) {
                    target = cameraDir + n + "_" + files.get(i).getName();
                }
                if (UtilsFile.copyFile(files.get(i).getPath(), target)) {
                    // The media scanner broadcast with the file URI asks the system to index the
                    // new file, so it shows up in galleries.
                    Intent intent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");

                    File f = new File(target);
                    Uri contentUri = Uri.fromFile(f);
                    intent.setData(contentUri);
                    AppContext.getApplication().sendBroadcast(intent);

                    notifyListener(MediaFileListener::onCopyFinished);
                } else {
                    allCopied = false;
                }
            }

        }
        return allCopied;
    }

    /**
     * A null list returns false. Any other list, even an empty one, returns true whatever each
     * delete does. Null entries are skipped.
     */
    @Override
    public boolean deleteFiles(List<File> files) {

        if (files == null)
            return false;

        for (int i = 0; i < files.size(); i++) {
            if (files.get(i) != null) {
                UtilsFile.delete(files.get(i).getPath(), true);
            }
        }
        return true;
    }

    @Override
    public List<File> addScannedFile(File f) {
        scannedFiles.add(f);
        notifyListener(l -> l.onScannedChanged(scannedFiles, f));
        return scannedFiles;
    }

    @Override
    public List<File> getJunkFiles() {
        return junkFiles;
    }

    @Override
    public List<File> getApkFiles() {
        return apkFiles;
    }

    @Override
    public List<File> addVideoFile(File f) {
        videoFiles.add(f);
        notifyListener(l -> l.onVideoChanged(videoFiles, f));
        return videoFiles;
    }
}
