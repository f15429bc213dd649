/*
 * Fills the eleven view fields of DetailFragment by id under a given root and wires the delete
 * button's click to onViewClicked. The button is also kept in deleteButtonView so unbind can
 * remove its listener. unbind clears all eleven fields, detaches the click listener and works once
 * per binding. findRequiredViewAsType and findRequiredView fail when an id is missing, so the
 * fragment's layout must contain every id used here.
 */
package com.quameza.app.main.notificatoin;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;


import butterknife.Unbinder;

import com.quameza.app.R;

public class DetailFragment_ViewBinding implements Unbinder {
    public DetailFragment target;

    /**
     * Kept only so unbind can clear the click listener it sets.
     */
    public View deleteButtonView;

    @UiThread
    public DetailFragment_ViewBinding(DetailFragment target, View source) {
        this.target = target;

        target.emptyImageview = Utils.findRequiredViewAsType(source, R.id.empty_imageview, "field 'emptyImageview'", AppCompatImageView.class);
        target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'emptyLayout'", RelativeLayout.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
        target.progressLayout = Utils.findRequiredViewAsType(source, R.id.progress_layout, "field 'progressLayout'", FrameLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        View view;
        // findRequiredView returns a plain View, which castView then types as a Button for the
        // field. The untyped view is what receives the listener.
        view = Utils.findRequiredView(source, R.id.notification_btn_delete, "field 'notificationBtnDelete' and method 'onViewClicked'");
        target.notificationBtnDelete = Utils.castView(view, R.id.notification_btn_delete, "field 'notificationBtnDelete'", Button.class);
        deleteButtonView = view;
        // The debouncing listener lets only one of several clicks that arrive in quick succession
        // reach onViewClicked, so a double tap does not start the end screen twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
        target.bottomButtonContainer = Utils.findRequiredViewAsType(source, R.id.bottom_button_container, "field 'bottomButtonContainer'", RelativeLayout.class);
        target.tvSelectSize = Utils.findRequiredViewAsType(source, R.id.tv_select_size, "field 'tvSelectSize'", TextView.class);
        target.checkbox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkbox'", CheckBox.class);
        target.relSize = Utils.findRequiredViewAsType(source, R.id.rel_size, "field 'relSize'", RelativeLayout.class);
        target.adLayout = Utils.findRequiredViewAsType(source, R.id.ad_layout, "field 'adLayout'", FrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DetailFragment target = this.target;
        // A second unbind call lands here, because the first one nulls target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.emptyImageview = null;
        target.emptyLayout = null;
        target.progressBar = null;
        target.progressLayout = null;
        target.recyclerView = null;
        target.notificationBtnDelete = null;
        target.bottomButtonContainer = null;
        target.tvSelectSize = null;
        target.checkbox = null;
        target.relSize = null;
        target.adLayout = null;

        // Detaching the listener stops the button from calling onViewClicked on a fragment whose
        // fields are now null.
        deleteButtonView.setOnClickListener(null);
        deleteButtonView = null;
    }
}
