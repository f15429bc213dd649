/*
 * Callback that receives each progress value a ProgressManager publishes.
 */
package app.clean.progress;

public interface ProgressListener {
    void onProgress(int progress);
}
