/*
 * Butter Knife binding for DownloadCleanDetailDialog: finds its five text and image views in the
 * given view, defaulting to the dialog window's decor view, and unbind nulls them.
 */
package com.quameza.app.main.download_clean;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;


import butterknife.Unbinder;

import com.quameza.app.R;

public class DownloadCleanDetailDialog_ViewBinding implements Unbinder {
    public DownloadCleanDetailDialog target;

    @UiThread
    public DownloadCleanDetailDialog_ViewBinding(DownloadCleanDetailDialog target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DownloadCleanDetailDialog_ViewBinding(DownloadCleanDetailDialog target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent or the view is not the requested type, and the
        // message names the field.
        target.mTvFileName = Utils.findRequiredViewAsType(source, R.id.tv_file_name, "field 'mTvFileName'", TextView.class);
        target.mIvFileIcon = Utils.findRequiredViewAsType(source, R.id.iv_file_icon, "field 'mIvFileIcon'", ImageView.class);
        target.mTvFileSize = Utils.findRequiredViewAsType(source, R.id.tv_file_size, "field 'mTvFileSize'", TextView.class);
        target.mTvFileDate = Utils.findRequiredViewAsType(source, R.id.tv_file_date, "field 'mTvFileDate'", TextView.class);
        target.mTvFilePath = Utils.findRequiredViewAsType(source, R.id.tv_file_path, "field 'mTvFilePath'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DownloadCleanDetailDialog target = this.target;
        // Guards against a double unbind, because the first call clears target.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target before the fields makes the guard above fire on any later call.
        this.target = null;

        target.mTvFileName = null;
        target.mIvFileIcon = null;
        target.mTvFileSize = null;
        target.mTvFileDate = null;
        target.mTvFilePath = null;
    }
}
