/*
 * Adds activity lifecycle checks to XDialog so show and dismiss do nothing once the activity's
 * lifecycle is destroyed. The activity and its Lifecycle are captured in each constructor.
 */
package com.quameza.app.main.base;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;

public class XDialog3 extends XDialog{

    public Lifecycle lifecycle;
    public FragmentActivity activity;


    public XDialog3(FragmentActivity activity) {
        super(activity);
        bindActivity(activity);
    }

    public XDialog3(FragmentActivity activity, int themeResId) {
        super(activity, themeResId);
        bindActivity(activity);
    }

    private void bindActivity(FragmentActivity a) {
        activity = a;
        // Cached once so show and dismiss can check the state without the activity.
        lifecycle = a.getLifecycle();
    }

    @Override
    public void dismiss() {

        try {
            // Among Lifecycle states only DESTROYED is below INITIALIZED, so dismissal is skipped
            // for a destroyed activity; any exception is printed and swallowed.
            if (lifecycle.getCurrentState().isAtLeast(Lifecycle.State.INITIALIZED))
                super.dismiss();
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void show() {
        try {
            // Same state check as dismiss: showing is skipped once the activity is destroyed, and
            // errors from show are printed, not thrown.
            if (lifecycle.getCurrentState().isAtLeast(Lifecycle.State.INITIALIZED))
                super.show();
        }catch (Exception e) {
            e.printStackTrace();
        }
    }
}
