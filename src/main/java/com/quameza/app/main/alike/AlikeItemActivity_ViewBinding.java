/*
 * Finds the eight views that AlikeItemActivity marks with @BindView and assigns them to its public
 * fields, searching either a given view or the window's decor view. unbind sets the same fields
 * back to null.
 */
package com.quameza.app.main.alike;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quameza.app.R;
import com.quameza.app.view.MyToolbar;

public class AlikeItemActivity_ViewBinding implements Unbinder {

    public AlikeItemActivity target;

    @UiThread
    public AlikeItemActivity_ViewBinding(AlikeItemActivity target) {
        // The default root is the decor view, which covers the whole window layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AlikeItemActivity_ViewBinding(AlikeItemActivity target, View source) {
        this.target = target;
        // Each lookup fails with an error naming the field when the id is absent or the view has
        // another type, so a layout missing any of these views stops binding.
        target.mMyToolbar = Utils.findRequiredViewAsType(source, R.id.my_toolbar, "field 'mMyToolbar'", MyToolbar.class);
        target.mTvNoFindText = Utils.findRequiredViewAsType(source, R.id.tv_no_find_text, "field 'mTvNoFindText'", TextView.class);
        target.mTvSelectAll = Utils.findRequiredViewAsType(source, R.id.tv_select_all, "field 'mTvSelectAll'", TextView.class);
        target.mTvCacheText = Utils.findRequiredViewAsType(source, R.id.tv_cache_text, "field 'mTvCacheText'", TextView.class);
        target.mLlCenterNone = Utils.findRequiredViewAsType(source, R.id.ll_center_none, "field 'mLlCenterNone'", LinearLayout.class);
        target.mBtAlikeItemClean = Utils.findRequiredViewAsType(source, R.id.bt_alike_item_clean, "field 'mBtAlikeItemClean'", Button.class);
        target.mIvSelectAll = Utils.findRequiredViewAsType(source, R.id.iv_select_all, "field 'mIvSelectAll'", ImageView.class);
        target.mViewRecycler = Utils.findRequiredViewAsType(source, R.id.view_recycler, "field 'mViewRecycler'", RecyclerView.class);
    }

    /**
     * The binding's own reference is cleared first, so a second call finds null and throws instead
     * of clearing twice.
     */
    @Override
    @CallSuper
    public void unbind() {
        AlikeItemActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // From here on the activity's view fields are null; the null checks in its select-all
        // handler and updateSelectState guard against that.
        target.mMyToolbar = null;
        target.mTvNoFindText = null;
        target.mTvSelectAll = null;
        target.mTvCacheText = null;
        target.mLlCenterNone = null;
        target.mBtAlikeItemClean = null;
        target.mIvSelectAll = null;
        target.mViewRecycler = null;
    }
}
