/*
 * Contract for scanning files into typed records, filtering them by status and age, summing sizes,
 * deleting flagged records, and informing FileScanListener observers.
 */
package app.file;

import cm.lib.core.in.ICMMgr;
import cm.lib.core.in.ICMObserver;

import app.main.core.module.file.record.FileRecord;

import java.util.List;

public interface FileManager extends ICMMgr, ICMObserver<FileScanListener> {

    List<FileRecord> getFiles(int status, boolean isWeek);

    void stop();

    long getFilesSize(int status, boolean isWeek);

    int getSelectedCount();

    void start();

    void deleteSelected();

    long getSelectedSize(int status, boolean isWeek);

    long getTotalSize();

    boolean isFinished();

    boolean isScanning();
}
