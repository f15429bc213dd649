/*
 * Confirmation dialog for deleting an area. It holds the Area passed in at construction and, on
 * the OK button, hands that area to the registered listener before dismissing; the other button
 * only dismisses.
 */
package com.weather.app.main.location;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import cm.lib.utils.UtilsSize;
import cm.lib.view.CMDialog;

import com.weather.app.R;
import com.weather.app.bean.Area;

public class LocationDelDialog extends CMDialog {

    public Area area;
    public OnDeleteConfirmListener confirmListener = null;

    public LocationDelDialog(AppCompatActivity context, Area area) {
        super(context, R.style.AppTheme_CustomDialog);
        this.area = area;
    }

    public void setConfirmListener(OnDeleteConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_location_del);
        findViewById(R.id.btn_ok).setOnClickListener(v -> {
            // With no listener set, OK still closes the dialog, just without notifying anyone.
            if (confirmListener != null) {
                confirmListener.onConfirm(area);
            }
            this.dismiss();
        });
        findViewById(R.id.btn_no).setOnClickListener(v -> dismiss());
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            // Width is 90% of the screen width, truncated to int: 1080 px gives 972 px. Height
            // wraps the content, and the transparent window background leaves only the layout's
            // own drawing visible.
            int mw = (int) (UtilsSize.getScreenWidth(window.getContext()) * 0.9F);
            window.setBackgroundDrawable(new ColorDrawable(0));
            params.width = mw;
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            window.setAttributes(params);
        }
    }

    public interface OnDeleteConfirmListener{
        void onConfirm(Area area);
    }
}
