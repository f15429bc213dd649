/*
 * Binds the title text view of GuideWallPaperActivity into its mTvText field and clears it again
 * in unbind. The one-argument constructor searches the window's decor view, so the activity's
 * content must be set first; unbind throws if it has already run.
 */
package com.quameza.app.main.wall;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quameza.app.R;

public class GuideWallPaperActivity_ViewBinding implements Unbinder {
    public GuideWallPaperActivity target;

    @UiThread
    public GuideWallPaperActivity_ViewBinding(GuideWallPaperActivity target) {
        // The decor view holds the whole window hierarchy, so R.id.tv_title is found anywhere in
        // the content view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public GuideWallPaperActivity_ViewBinding(GuideWallPaperActivity target, View source) {
        this.target = target;

        target.mTvText = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvText'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GuideWallPaperActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mTvText = null;
    }
}
