/*
 * Binds ImgAcitivity's single imgDetail field to its ImageView and clears it on unbind.
 */
package com.quameza.app.main.file.img;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;


import butterknife.Unbinder;

import com.quameza.app.R;

public class ImgAcitivity_ViewBinding implements Unbinder {
    public ImgAcitivity target;

    @UiThread
    public ImgAcitivity_ViewBinding(ImgAcitivity target) {
        // Uses the window's decor view as the root to search, so the view is found anywhere in the
        // activity's layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ImgAcitivity_ViewBinding(ImgAcitivity target, View source) {
        this.target = target;

        target.imgDetail = Utils.findRequiredViewAsType(source, R.id.img_detail, "field 'imgDetail'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ImgAcitivity target = this.target;
        // Calling unbind a second time throws, because the target has already been cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imgDetail = null;
    }
}
