/*
 * Runnable that, when run with a progress of 100 or more, calls the dialog's completion callback
 * if one is set and then dismisses the dialog; a lower progress does nothing.
 */
package app.guide.window;

import com.quameza.app.main.permission.GuideProgressDialog;

public class ProgressCompleteTask implements Runnable {
    public final int mProgress;
    public final GuideProgressDialog mDialog;

    public ProgressCompleteTask(GuideProgressDialog guideProgressDialog, int progress) {
        this.mDialog = guideProgressDialog;
        this.mProgress = progress;
    }

    @Override
    public void run() {
        if (mProgress >= 100) {
            if (GuideProgressDialog.getCallback(mDialog) != null) {
                GuideProgressDialog.getCallback(mDialog).onComplete();
            }
            mDialog.dismiss();
        }
    }
}
