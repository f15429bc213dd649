/*
 * Callbacks FileManagerImpl sends after deleteSelected and after a finished scan.
 */
package app.file;

import androidx.annotation.WorkerThread;

public interface FileScanListener {

    void onDeleted();

    @WorkerThread
    void onFinished();

}
