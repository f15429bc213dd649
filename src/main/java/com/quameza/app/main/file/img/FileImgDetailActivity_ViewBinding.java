/*
 * Binds FileImgDetailActivity's close icon, tab indicator and pager by id from a source view, by
 * default the window's decor view, and nulls them on unbind. Unlike the dialog bindings, it
 * implements Unbinder directly, so unbind has no parent binding to call.
 */
package com.quameza.app.main.file.img;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quameza.app.R;
import com.quameza.app.main.widget.NoScrollViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Provides unbinding for {@link FileImgDetailActivity}
 */

public class FileImgDetailActivity_ViewBinding implements Unbinder {
    public FileImgDetailActivity target;

    @UiThread
    public FileImgDetailActivity_ViewBinding(FileImgDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FileImgDetailActivity_ViewBinding(FileImgDetailActivity target, View source) {
        this.target = target;

        // Each lookup is required: a missing view, or one of another type, makes binding fail
        // instead of leaving the field null.
        target.ivClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'ivClose'", ImageView.class);
        target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", NoScrollViewPager.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        FileImgDetailActivity target = this.target;
        // Unbinding works once; a second call throws because target has already been set to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivClose = null;
        target.magicIndicator = null;
        target.viewPager = null;
    }
}
