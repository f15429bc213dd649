/*
 * Callback stages of a download: start, integer progress updates, success and error.
 */
package app.update.impl;

public interface DownloadCallback {
    void start();
    void update(int progress);
    void success();
    void error();
}
