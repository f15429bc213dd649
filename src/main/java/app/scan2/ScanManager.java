/*
 * Declares a scan that can start, pause, cancel, stop and reset, exposes its timing, file counts
 * and current path, returns CleanCategoryItem results, and notifies ScanCallback observers.
 */
package app.scan2;

import cm.lib.core.in.ICMMgr;
import cm.lib.core.in.ICMObserver;

import app.clean.ui.CleanCategoryItem;

import java.util.List;

public interface ScanManager extends ICMMgr, ICMObserver<ScanCallback> {

    int getFileCount(boolean data);

    String getCurrentPath();

    boolean isRunning();

    boolean isPaused();

    void setTimeout(long timeout);

    void pause();

    void start();

    boolean isCancelled();

    boolean isReady();

    void cancel();

    void stop();

    long getElapsedTime();

    long getTotalTime();

    List<CleanCategoryItem> getResults();

    void clearResults();

    void reset();
}
