/*
 * Defines a dialog that fills in BaseDialog's hooks: a fixed title ("还有一个问题", one more problem),
 * the layout_tip content layout, and once the content is inflated, a "稍后" (later) cancel label and
 * a "确定" (confirm) button with white text on a blue background.
 */
package com.quameza.app.main.security.dialog;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.quameza.app.R;
import com.quameza.app.main.base.BaseDialog;

public class LockTiptDialog extends BaseDialog {

    /**
     * Holds the activity passed to the constructor.
     */
    public Context context;

    public LockTiptDialog(AppCompatActivity activity) {
        super(activity);
        context = activity;
    }

    public static LockTiptDialog newInstance(Activity activity) {
        // newInstance returns null for a missing, finishing or non-AppCompat activity, so callers
        // must check the result before showing it.
        if (activity == null || activity.isFinishing() || !(activity instanceof AppCompatActivity)) {
            return null;
        }
        return new LockTiptDialog((AppCompatActivity) activity);
    }

    @Override
    public String getTitle() {
        return "还有一个问题";
    }

    @Override
    public void onContentInflated(View root) {
        // These setters run only after the content has been inflated, so the button texts and
        // styling apply to views that already exist.
        setCancelText("稍后");
        setConfirmText("确定");
        setConfirmTextColor(getContext().getResources().getColor(R.color.white));
        setConfirmBackground(getContext().getResources().getDrawable(R.drawable.bg_fun_btn_blue));
    }
    @Override
    public int getLayoutId() {
        return R.layout.layout_tip;
    }
}
