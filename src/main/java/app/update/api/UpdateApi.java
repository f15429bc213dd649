/*
 * Contract for the update checker: callers pick a trigger type, listeners registered through
 * ICMObserver receive the results, and download reports progress through
 * UpdateManager.ProgressListener.
 */
package app.update.api;

import cm.lib.core.in.ICMMgr;
import cm.lib.core.in.ICMObserver;

import app.update.impl.UpdateManager;

public interface UpdateApi extends ICMMgr, ICMObserver<UpdateListener> {

    String UPDATE_VERSION_KEY = "update_app_version";
    int TYPE_BACKGROUND = 1;
    int TYPE_SPLASH = 2;
    int TYPE_MANUAL = 3;

    void checkUpdate(int type);

    boolean isCheckUpdateApp();

    void download(String url, UpdateManager.ProgressListener callback);

    void updateCheckUpdateTime();
}
