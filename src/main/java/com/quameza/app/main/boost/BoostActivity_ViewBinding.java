/*
 * Binds the seven id-annotated views of BoostActivity's layout to the activity's public fields and
 * clears them again. A binding is created with a root view, either one passed in or the window's
 * decor view, and each field is filled by an id lookup under that root. unbind() then nulls every
 * bound field. Fields that init() sets itself, such as the header views, are not handled here.
 */
package com.quameza.app.main.boost;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;


import butterknife.Unbinder;

import com.quameza.app.R;
import com.quameza.app.main.view.AlignTopTextView;
import com.quameza.app.view.ScanView;

public class BoostActivity_ViewBinding implements Unbinder {
    public BoostActivity target;

    @UiThread
    public BoostActivity_ViewBinding(BoostActivity target) {
        // The decor view is the root of the activity's whole window, so every view in the layout
        // lies beneath it.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BoostActivity_ViewBinding(BoostActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view has another type, naming the field
        // in the message. For example, a layout without R.id.scan_view fails at scanView.
        target.tvValue = Utils.findRequiredViewAsType(source, R.id.tv_value, "field 'tvValue'", TextView.class);
        target.tvSymbolPercent = Utils.findRequiredViewAsType(source, R.id.tv_symbol_percent, "field 'tvSymbolPercent'", AlignTopTextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.button = Utils.findRequiredViewAsType(source, R.id.button, "field 'button'", Button.class);
        target.scanView = Utils.findRequiredViewAsType(source, R.id.scan_view, "field 'scanView'", ScanView.class);
        target.flItemContainer = Utils.findRequiredViewAsType(source, R.id.fl_item_container, "field 'flItemContainer'", FrameLayout.class);
        target.clRoot = Utils.findRequiredViewAsType(source, R.id.cl_root, "field 'clRoot'", ConstraintLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BoostActivity target = this.target;
        // Checking and clearing target first makes a second unbind() throw instead of silently
        // doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvValue = null;
        target.tvSymbolPercent = null;
        target.recyclerView = null;
        target.button = null;
        target.scanView = null;
        target.flItemContainer = null;
        target.clRoot = null;
    }
}
