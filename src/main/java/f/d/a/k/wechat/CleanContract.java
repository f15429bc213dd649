package f.d.a.k.wechat;

import cm.lib.core.in.ICMMgr;

/**
 * 微信清理: the screen attaches itself, starts the scan, cleans the selection and detaches.
 */
public interface CleanContract extends ICMMgr {

    void attach(CleanView view);

    void detach();

    void startScan();

    void startClean();

    /**
     * Rebuilds the groups from the last scan result and shows them again.
     */
    void refresh();

    void release();
}
