package app.scan;

import cm.lib.core.in.ICMMgr;
import cm.lib.core.in.ICMObserver;

/**
 * 加速: 扫描运行中的应用, 再结束选中的应用.
 */
public interface AppScanApi extends ICMMgr, ICMObserver<AppScanListener> {

    /**
     * Finds the running apps; each one reaches onAppFound, then onScanComplete.
     */
    void startScan();

    /**
     * Stops the selected apps found by the last scan; each one reaches onDetailsLoaded, then
     * onDetailsComplete.
     */
    void startLoadingDetails();
}
