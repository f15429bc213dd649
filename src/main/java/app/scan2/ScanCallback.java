/*
 * Callbacks for a scan: start, per-path progress with size, numbered steps, stop, completion and
 * errors.
 */
package app.scan2;

/**
 * description : 扫描回调
 */
public interface ScanCallback {

    void onStart();

    void onProgress(String path, long size);

    void onStep(int step);

    void onStop();

    void onComplete();

    void onError(String error);
}
