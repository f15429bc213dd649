/*
 * Binds the fragment's recycler view and refresh layout: the constructor finds both in the
 * inflated view and writes them into the fragment's public fields, and unbind sets them back to
 * null. unbind works once; a second call throws because target has already been cleared.
 */
package com.quameza.app.main.baidu;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quameza.app.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class BaiduChildFragment_ViewBinding implements Unbinder {
    public BaiduChildFragment target;

    @UiThread
    public BaiduChildFragment_ViewBinding(BaiduChildFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType fails when the id is absent or its view has another type; the
        // quoted field name goes into that error message.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'mRecyclerView'", RecyclerView.class);
        target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BaiduChildFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mRecyclerView = null;
        target.smartRefreshLayout = null;
    }
}
