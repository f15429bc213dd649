/*
 * Binds the views of GridViewTaskedFragment's layout to its fields and clears them again. The
 * constructor finds each of the eight views under the given root by id, checks its type, and
 * stores it in the fragment. unbind sets the same eight fields and the target back to null. The
 * constructor must run after the layout is inflated, and unbind may run only once for each
 * binding.
 */
package com.quameza.app.main.file.video;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import android.view.View;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;


import butterknife.Unbinder;

import com.quameza.app.R;

public class GridViewTaskedFragment_ViewBinding implements Unbinder {

    /**
     * Set by the constructor and cleared by unbind. unbind uses a null value here to detect a
     * second call.
     */
    public GridViewTaskedFragment target;

    @UiThread
    public GridViewTaskedFragment_ViewBinding(GridViewTaskedFragment gridViewTaskedFragment, View view) {
        this.target = gridViewTaskedFragment;
        // findRequiredViewAsType throws if the id is not found under view or the view has a
        // different type. The quoted text names the field in that error message.
        gridViewTaskedFragment.gridFragment = Utils.findRequiredViewAsType(view, R.id.grid_fragment, "field 'gridFragment'", GridView.class);
        gridViewTaskedFragment.tvSizeSelect = Utils.findRequiredViewAsType(view, R.id.tv_size_select, "field 'tvSizeSelect'", TextView.class);
        gridViewTaskedFragment.tvSelectSize = Utils.findRequiredViewAsType(view, R.id.tv_select_size, "field 'tvSelectSize'", TextView.class);
        gridViewTaskedFragment.checkboxAll = Utils.findRequiredViewAsType(view, R.id.checkbox_all, "field 'checkboxAll'", CheckBox.class);
        gridViewTaskedFragment.tvDetailDelete = Utils.findRequiredViewAsType(view, R.id.tv_detail_delete, "field 'tvDetailDelete'", TextView.class);
        gridViewTaskedFragment.tvDetailSave = Utils.findRequiredViewAsType(view, R.id.tv_detail_save, "field 'tvDetailSave'", TextView.class);
        gridViewTaskedFragment.linBottom = Utils.findRequiredViewAsType(view, R.id.lin_bottom, "field 'linBottom'", LinearLayout.class);
        gridViewTaskedFragment.gridFragmentNull = Utils.findRequiredViewAsType(view, R.id.grid_fragment_null, "field 'gridFragmentNull'", RelativeLayout.class);
    }

    @Override // butterknife.Unbinder
    @CallSuper
    public void unbind() {
        GridViewTaskedFragment gridViewTaskedFragment = this.target;
        // A second unbind finds target null and throws IllegalStateException, so a repeated call
        // fails loudly.
        if (gridViewTaskedFragment != null) {
            this.target = null;
            gridViewTaskedFragment.gridFragment = null;
            gridViewTaskedFragment.tvSizeSelect = null;
            gridViewTaskedFragment.tvSelectSize = null;
            gridViewTaskedFragment.checkboxAll = null;
            gridViewTaskedFragment.tvDetailDelete = null;
            gridViewTaskedFragment.tvDetailSave = null;
            gridViewTaskedFragment.linBottom = null;
            gridViewTaskedFragment.gridFragmentNull = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
