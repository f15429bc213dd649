/*
 * One-time notice shown after photos are restored, with an opt-out stored in the default
 * SharedPreferences under "canShow". show() displays the dialog only while that flag is true. The
 * confirm button writes false, so later show() calls do nothing.
 */
package com.quameza.app.main.evmelix.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.quameza.app.R;
import com.quameza.app.main.base.BaseDialog;

public class ResetDialog extends BaseDialog {
    /**
     * Used for the preference lookups in show() and in the button listener.
     */
    public Context context;

    public ResetDialog(AppCompatActivity context) {
        super(context);
        this.context = context;
    }

    /**
     * Returns null for a null, finishing or non-AppCompatActivity activity.
     */
    public static ResetDialog newInstance(Activity activity) {
        if (activity != null && !activity.isFinishing() && activity instanceof AppCompatActivity) {
            return new ResetDialog((AppCompatActivity) activity);
        } else {
            return null;
        }
    }
    @Override
    public void onContentInflated(View contentView) {
        setCancelText("我知道了");
        setConfirmText("不再提醒");
        setCancelTextColor(getContext().getResources().getColor(R.color.white));
        setCancelBackground(getContext().getResources().getDrawable(R.drawable.bg_fun_btn_blue));
        // Only the positive (confirm) button writes the opt-out; the cancel button leaves the flag
        // unchanged.
        setListener(which -> {
            if (which == DialogInterface.BUTTON_POSITIVE) {
                SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
                preferences.edit().putBoolean("canShow",false).apply();
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_reset;
    }
    @Override
    public void show() {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        // A missing key defaults to true, so the dialog appears until the user opts out.
        if (preferences.getBoolean("canShow",true))
        super.show();
    }

    @Override
    public String getTitle() {
        return "照片恢复成功";
    }
}
