/*
 * Declares a scan for large, APK and log files whose results reach SelmeVioListener as
 * onScanStart, one onResult per type, then onComplete.
 */
package app.selmevio;

import cm.lib.core.in.ICMMgr;
import cm.lib.core.in.ICMObserver;

import app.clean.item2.CleanItem;

import java.util.List;

public interface SelmeVioManager extends ICMMgr, ICMObserver<SelmeVioManager.SelmeVioListener> {


    /* Min File Size */
    long MIN_FILE_SIZE = 1024 * 1024 * 200;

    /**
     * Values of onResult's what. A large file is one of at least MIN_FILE_SIZE, 1024*1024*200 =
     * 209,715,200 bytes.
     */
    int TYPE_LARGE_FILE = 0;

    int TYPE_APK_FILE = 1;

    int TYPE_LOG_FILE = 2;

    List<CleanItem> findLargeFiles();

    List<CleanItem> findApkFiles();

    boolean isScanning();

    void cancel();

    List<CleanItem> findLogFiles();

    void startScan();

    interface SelmeVioListener {

        void onComplete();

        void onScanStart();

        void onResult(int what, List<CleanItem> items);

    }
}
