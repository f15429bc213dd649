/*
 * Fills the six view fields of CompleteNotificaionActivity by looking up ids under a root view,
 * and clears them again in unbind. The one-argument constructor uses the window's decor view as
 * that root. findRequiredViewAsType fails at bind time when an id is missing or its view has a
 * different type, so the layout must contain all six. unbind works once per binding.
 */
package com.quameza.app.main.notificatoin;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;


import butterknife.Unbinder;

import com.quameza.app.R;
import com.quameza.app.view.MyToolbar;

public class CompleteNotificaionActivity_ViewBinding implements Unbinder {
    /**
     * Held so unbind can clear the same activity's fields; set to null once unbound.
     */
    public CompleteNotificaionActivity target;

    @UiThread
    public CompleteNotificaionActivity_ViewBinding(CompleteNotificaionActivity target) {
        // The window's decor view is the root of the whole activity, so every id in its layout is
        // reachable from it.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CompleteNotificaionActivity_ViewBinding(CompleteNotificaionActivity target, View source) {
        this.target = target;

        // Each lookup assigns the activity's public field directly, so these field names must stay
        // in step with the activity.
        target.myToolbar = Utils.findRequiredViewAsType(source, R.id.my_toolbar, "field 'myToolbar'", MyToolbar.class);
        target.tvOptimizeInfo = Utils.findRequiredViewAsType(source, R.id.tv_optimize_info, "field 'tvOptimizeInfo'", TextView.class);
        target.llText = Utils.findRequiredViewAsType(source, R.id.ll_text, "field 'llText'", LinearLayout.class);
        target.flAdContainer = Utils.findRequiredViewAsType(source, R.id.fl_ad_container, "field 'flAdContainer'", FrameLayout.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", ScrollView.class);
        target.linSecond = Utils.findRequiredViewAsType(source, R.id.lin_second, "field 'linSecond'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CompleteNotificaionActivity target = this.target;
        // A second unbind call lands here, because the first one nulls target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields so the binding no longer holds the activity.
        this.target = null;

        target.myToolbar = null;
        target.tvOptimizeInfo = null;
        target.llText = null;
        target.flAdContainer = null;
        target.scrollView = null;
        target.linSecond = null;
    }
}
