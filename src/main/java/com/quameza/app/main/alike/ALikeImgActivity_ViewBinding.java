/*
 * Looks up the three views that ALikeImgActivity marks with @BindView and assigns them to its
 * public fields; unbind sets those fields back to null.
 */
package com.quameza.app.main.alike;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quameza.app.R;
import com.quameza.app.view.MyToolbar;

public class ALikeImgActivity_ViewBinding implements Unbinder {

    public ALikeImgActivity target;

    @UiThread
    public ALikeImgActivity_ViewBinding(ALikeImgActivity target) {
        // Without an explicit root, the lookup searches the window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ALikeImgActivity_ViewBinding(ALikeImgActivity target, View source) {
        this.target = target;
        // findRequiredViewAsType fails with an error naming the field when the view is missing or
        // has another type.
        target.mMyToolbar = Utils.findRequiredViewAsType(source, R.id.my_toolbar, "field 'mMyToolbar'", MyToolbar.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_viewpager, "field 'mViewPager'", ViewPager.class);
        target.mViewRecycler = Utils.findRequiredViewAsType(source, R.id.view_recycler, "field 'mViewRecycler'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ALikeImgActivity target = this.target;
        // A second unbind throws, because the target reference was already cleared.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mMyToolbar = null;
        target.mViewPager = null;
        target.mViewRecycler = null;
    }
}
