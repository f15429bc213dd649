// Stand-in for the maker SDK's cm.lib.view.CMDialog: a Dialog bound to an AppCompatActivity. It follows
// the activity's lifecycle (onStateChanged) and dismisses itself when the activity is destroyed.
package cm.lib.view;

import android.app.Dialog;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

public class CMDialog extends Dialog implements LifecycleEventObserver {
    protected AppCompatActivity mActivity;

    public CMDialog(AppCompatActivity activity) {
        this(activity, 0);
    }

    public CMDialog(AppCompatActivity activity, int theme) {
        super(activity, theme);
        mActivity = activity;
        activity.getLifecycle().addObserver(this);
    }

    /** Shows the dialog (with the window's enter animation when animation is true); cancel allows back and outside taps. */
    public void show(boolean animation, boolean cancel) {
        if (mActivity.isFinishing() || mActivity.isDestroyed()) {
            return;
        }
        setCancelable(cancel);
        setCanceledOnTouchOutside(cancel);
        if (animation && getWindow() != null) {
            getWindow().setWindowAnimations(android.R.style.Animation_Dialog);
        }
        show();
    }

    @Override
    public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
        if (event == Lifecycle.Event.ON_DESTROY) {
            source.getLifecycle().removeObserver(this);
            if (isShowing()) {
                dismiss();
            }
        }
    }
}
