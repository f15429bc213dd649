/*
 * Connects GridViewChatImgFragment's annotated view fields to the views of its inflated layout and
 * later disconnects them. The constructor looks up each id in the source view and casts it to the
 * field's type. unbind sets every field back to null, so the fragment holds no views after
 * teardown.
 */
package com.quameza.app.main.file.img;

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

public class GridViewChatImgFragment_ViewBinding implements Unbinder {
    public GridViewChatImgFragment target;

    @UiThread
    public GridViewChatImgFragment_ViewBinding(GridViewChatImgFragment target, View source) {
        this.target = target;

        // If an id is missing or its view has another type, the lookup throws, naming the field
        // given in the quoted text.
        target.gridFragment = Utils.findRequiredViewAsType(source, R.id.grid_fragment, "field 'gridFragment'", GridView.class);
        target.tvSizeSelect = Utils.findRequiredViewAsType(source, R.id.tv_size_select, "field 'tvSizeSelect'", TextView.class);
        target.tvSelectSize = Utils.findRequiredViewAsType(source, R.id.tv_select_size, "field 'tvSelectSize'", TextView.class);
        target.checkboxAll = Utils.findRequiredViewAsType(source, R.id.checkbox_all, "field 'checkboxAll'", CheckBox.class);
        target.tvDetailDelete = Utils.findRequiredViewAsType(source, R.id.tv_detail_delete, "field 'tvDetailDelete'", TextView.class);
        target.tvDetailSave = Utils.findRequiredViewAsType(source, R.id.tv_detail_save, "field 'tvDetailSave'", TextView.class);
        target.linBottom = Utils.findRequiredViewAsType(source, R.id.lin_bottom, "field 'linBottom'", LinearLayout.class);
        target.gridFragmentNull = Utils.findRequiredViewAsType(source, R.id.grid_fragment_null, "field 'gridFragmentNull'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GridViewChatImgFragment target = this.target;
        // A second unbind throws, because target is cleared on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.gridFragment = null;
        target.tvSizeSelect = null;
        target.tvSelectSize = null;
        target.checkboxAll = null;
        target.tvDetailDelete = null;
        target.tvDetailSave = null;
        target.linBottom = null;
        target.gridFragmentNull = null;
    }
}
