/*
 * Progress dialog shown while files are copied to the phone; it hides both buttons and registers a
 * listener with a media file manager once its content is inflated. Each finished copy raises a
 * shared counter and restarts a one-shot timer. The timer's callback turns the counter into a
 * percentage of total, moves the progress bar, and dismisses the dialog at 100. onStop removes the
 * listener and stops any pending timer, so no timer callback reaches the dialog after it stops.
 */
package com.quameza.app.main.file.dialog;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;

import f.d.a.k.AppContext;
import app.media.files.IMediaFileManager;
import app.media.files.MediaFileListener;

import cm.lib.core.im.CMTimer;
import cm.lib.core.in.ICMTimerListener;

import com.quameza.app.R;
import com.quameza.app.main.base.BaseDialog;

public class SaveDialog extends BaseDialog {

    @BindView(R.id.notification_drink_progress)
    public ProgressBar notificationDrinkProgress;
    @BindView(R.id.rgp_gender_choose)
    public LinearLayout rgpGenderChoose;

    public IMediaFileManager observer;
    /**
     * Number of files expected; it is the divisor when the counter is turned into a percentage.
     */
    public int total;

    public SaveDialog(AppCompatActivity mContext, int total) {
        super(mContext);
        this.total = total;
    }

    public static SaveDialog create(Activity context, int total) {
        if (context != null && !context.isFinishing() && context instanceof AppCompatActivity) {
            return new SaveDialog((AppCompatActivity) context, total);
        }
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_save;
    }

    @Override
    public void onContentInflated(View root) {
        hideCancel();
        hideConfirm();
        // The manager is obtained only here, so observer stays null if the dialog stops before its
        // content is inflated, which is why onStop checks it.
        observer = AppContext.getInstance().createInstance(IMediaFileManager.class);
        observer.addListener(stateListener);
    }


    @Override
    public void onStop() {
        if (observer != null) {
            observer.removeListener(stateListener);
        }
        if (timer != null) {
            timer.stop();
        }
        super.onStop();
    }


    @Override
    public String getTitle() {
        return "保存到手机";
    }

    /**
     * Count of copy completions so far; it is read later by the timer callback, not at the moment
     * the copy finishes.
     */
    public int tickCount = 0;
    public CMTimer timer;

    public MediaFileListener stateListener = new MediaFileListener() {
        @Override
        public void onCopyFinished() {
            super.onCopyFinished();
            tickCount++;
            // Stopping the previous timer means several completions inside the delay lead to one
            // update that reads the latest count.
            if (timer != null) {
                timer.stop();
            }
            timer = new CMTimer();
            // After a short delay, show how many of the total files are done; close when all are.
            timer.start(2000, 0, new ICMTimerListener() {
                @Override
                public void onComplete(long param) {
                    // Integer division truncates: with total 3 and tickCount 2, 200 / 3 gives 66,
                    // and Math.round of an int leaves it unchanged; when tickCount reaches total,
                    // 3 * 100 / 3 gives exactly 100 and the dialog closes.
                    int progress = tickCount * 100 / total;
                    int pro = Math.round(progress);
                    notificationDrinkProgress.setProgress(pro);
                    if (pro == 100) {
                        dismiss();
                    }
                }
            });
        }

    };

}
