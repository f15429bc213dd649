/*
 * Butter Knife binding for DownloadCleanDialog: finds the cancel, clean and title views in the
 * given view, defaulting to the window's decor view, and unbind nulls them.
 */
package com.quameza.app.main.download_clean;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;


import butterknife.Unbinder;

import com.quameza.app.R;

public class DownloadCleanDialog_ViewBinding implements Unbinder {
    public DownloadCleanDialog target;

    @UiThread
    public DownloadCleanDialog_ViewBinding(DownloadCleanDialog target) {
        // The one-argument form searches the dialog window's decor view, so the content view must
        // already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DownloadCleanDialog_ViewBinding(DownloadCleanDialog target, View source) {
        this.target = target;

        target.mTvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'mTvCancel'", TextView.class);
        target.mTvClean = Utils.findRequiredViewAsType(source, R.id.tv_clean, "field 'mTvClean'", TextView.class);
        target.mTvDialogTitle = Utils.findRequiredViewAsType(source, R.id.tv_dialog_title, "field 'mTvDialogTitle'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DownloadCleanDialog target = this.target;
        // Throws on a second unbind, since target is already cleared.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mTvCancel = null;
        target.mTvClean = null;
        target.mTvDialogTitle = null;
    }
}
