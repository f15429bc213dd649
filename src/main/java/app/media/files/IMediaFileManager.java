/*
 * Contract for a store of file lists in eight categories: scanned, similar, junk, duplicate,
 * image, apk, video and large. Each category has add, remove, get, clear and set. In
 * MediaFileManager, add and remove return the live list and notify MediaFileListener observers,
 * while clear and set do not notify. The manager also wraps files as FileItem, copies files into
 * the camera folder and deletes files.
 */
package app.media.files;

import cm.lib.core.in.ICMMgr;
import cm.lib.core.in.ICMObserver;

import app.automation.FileItem;

import java.io.File;
import java.util.List;

public interface IMediaFileManager extends ICMMgr, ICMObserver<MediaFileListener> {
    List<FileItem> buildItems(List<File> files);

    /**
     * MediaFileManager returns false for a null list. Otherwise it returns whether every non-null
     * file was copied.
     */
    boolean copyFilesToCamera(List<File> items);

    boolean deleteFiles(List<File> files);

    List<File> addSimilarFile(File file);

    List<File> addJunkFile(File file);

    List<File> addDuplicateFile(File file);

    List<File> addImageFile(File file);

    List<File> addApkFile(File file);

    List<File> addVideoFile(File file);

    List<File> addLargeFile(File file);

    List<File> addScannedFile(File file);

    List<File> getScannedFiles();

    List<File> getImageFiles();

    List<File> getVideoFiles();

    List<File> getApkFiles();

    List<File> getDuplicateFiles();

    List<File> getJunkFiles();

    List<File> getLargeFiles();

    List<File> getSimilarFiles();

    List<File> removeSimilarFile(File file);

    List<File> removeVideoFile(File file);

    List<File> removeImageFile(File file);

    List<File> removeScannedFile(File file);

    List<File> removeJunkFile(File file);

    List<File> removeDuplicateFile(File file);

    List<File> removeLargeFile(File file);

    List<File> removeApkFile(File file);

    void clearScannedFiles();

    void clearJunkFiles();

    void clearDuplicateFiles();

    void clearApkFiles();

    void clearImageFiles();

    void clearVideoFiles();

    void clearSimilarFiles();

    void clearLargeFiles();

    /**
     * In MediaFileManager, set keeps the caller's list object itself, so the caller and the
     * manager share it afterwards.
     */
    void setScannedFiles(List<File> files);

    void setSimilarFiles(List<File> files);

    void setJunkFiles(List<File> files);

    void setDuplicateFiles(List<File> files);

    void setLargeFiles(List<File> files);

    void setVideoFiles(List<File> files);

    void setApkFiles(List<File> files);

    void setImageFiles(List<File> files);
}
