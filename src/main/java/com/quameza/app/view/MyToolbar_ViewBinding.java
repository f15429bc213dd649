/*
 * Binds a MyToolbar's views in ButterKnife's generated-binding form. The constructor finds
 * iv_close, tv_title and tv_right inside source, stores them in the target's fields and sends
 * clicks on the close icon to target.onViewClicked. unbind clears those fields and the click
 * listener. It works only once, because a second call finds target null and throws.
 */
package com.quameza.app.view;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;


import butterknife.Unbinder;

import com.quameza.app.R;

@SuppressWarnings("ALL")
public class MyToolbar_ViewBinding implements Unbinder {
    public MyToolbar target;

    public View ivCloseView;

    @UiThread
    public MyToolbar_ViewBinding(MyToolbar target) {
        // The toolbar itself is used as the root in which the child views are searched.
        this(target, target);
    }

    @UiThread
    public MyToolbar_ViewBinding(final MyToolbar target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails with the given description when source has no view with this id.
        view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onViewClicked'");
        target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
        ivCloseView = view;
        // The debouncing listener lets one click through and drops any further clicks that arrive
        // before the next frame.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyToolbar target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivClose = null;
        target.tvTitle = null;
        target.tvRight = null;

        // The listener is removed through the view kept in ivCloseView, because the target's
        // ivClose field has already been cleared above.
        ivCloseView.setOnClickListener(null);
        ivCloseView = null;
    }
}
