/*
 * Confirmation dialog for deleting a file, built on BaseDialog with the delete-tip layout, a
 * question as its title, and cancel and delete button labels set once the content view has been
 * inflated.
 */
package com.quameza.app.main.file.dialog;

import android.app.Activity;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.quameza.app.R;
import com.quameza.app.main.base.BaseDialog;

public class DeleteDialog extends BaseDialog {

    public DeleteDialog(AppCompatActivity mContext) {
        super(mContext);
    }

    /**
     * Returns null instead of a dialog when the activity is null, finishing, or not an
     * AppCompatActivity, so callers must check the result before showing it.
     */
    public static DeleteDialog create(Activity context) {
        if (context != null && !context.isFinishing() && context instanceof AppCompatActivity) {
            return new DeleteDialog((AppCompatActivity) context);
        }
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_delete_tip;
    }

    @Override
    public void onContentInflated(View root) {
        setCancelText("取消");
        setConfirmText("删除");
    }

    @Override
    public String getTitle() {
        return "删除文件?";
    }
}
