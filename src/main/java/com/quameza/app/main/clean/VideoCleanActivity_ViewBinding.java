/*
 * Binds VideoCleanActivity's view fields to layout views by id and routes taps on the button to
 * onViewClicked; unbind reverses both and may be called only once.
 */
package com.quameza.app.main.clean;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;


import butterknife.Unbinder;

import com.quameza.app.R;
import com.quameza.app.main.view.AlignTopTextView;
import com.quameza.app.view.ScanView;

public class VideoCleanActivity_ViewBinding implements Unbinder {

    public VideoCleanActivity target;
    public View clickView;

    @UiThread
    public VideoCleanActivity_ViewBinding(VideoCleanActivity target) {
        // Searches the window's decor view for all bound ids.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public VideoCleanActivity_ViewBinding(VideoCleanActivity target, View view) {
        this.target = target;

        // Each required lookup throws if the id is missing or the view has another type, so the
        // layout must contain all eight views.
        target.mScanView = Utils.findRequiredViewAsType(view, R.id.scan_view, "field 'mScanView'", ScanView.class);
        target.mTvValue = Utils.findRequiredViewAsType(view, R.id.tv_value, "field 'mTvValue'", TextView.class);
        target.mTvUnit = Utils.findRequiredViewAsType(view, R.id.tv_unit, "field 'mTvUnit'", TextView.class);
        target.mTvPath = Utils.findRequiredViewAsType(view, R.id.tv_path, "field 'mTvPath'", TextView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(view, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        // The button is looked up once and kept in clickView so unbind can remove its listener;
        // the debouncing listener drops rapid repeat taps before they reach onViewClicked.
        View view2 = Utils.findRequiredView(view, R.id.button, "field 'mButton' and method 'onViewClicked'");
        target.mButton = Utils.castView(view2, R.id.button, "field 'mButton'", Button.class);
        clickView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view0) {
                target.onViewClicked(view0);
            }
        });
        target.mTvSymbolDisk = Utils.findRequiredViewAsType(view, R.id.tv_symbol_percent, "field 'mTvSymbolDisk'", AlignTopTextView.class);
        target.mClRoot = Utils.findRequiredViewAsType(view, R.id.cl_root, "field 'mClRoot'", ConstraintLayout.class);

    }

    @CallSuper
    @Override
    public void unbind() {

        VideoCleanActivity target = this.target;
        // A second call fails here because the first call cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields makes the activity's own null checks skip view work after unbinding.
        target.mScanView = null;
        target.mTvValue = null;
        target.mTvUnit = null;
        target.mTvPath = null;
        target.mRecyclerView = null;
        target.mButton = null;
        target.mTvSymbolDisk = null;
        target.mClRoot = null;

        clickView.setOnClickListener(null);
        clickView = null;

    }
}
