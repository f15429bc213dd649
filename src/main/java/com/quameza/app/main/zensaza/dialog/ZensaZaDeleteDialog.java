/*
 * Confirmation dialog built on BaseDialog, which asks it for a layout, a title and a hook that
 * runs after the content view is inflated. The static show methods choose the action.
 * onContentInflated turns that action into the prompt text, and mediaType picks the title.
 */
package com.quameza.app.main.zensaza.dialog;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.quameza.app.R;
import com.quameza.app.main.base.BaseDialog;

public class ZensaZaDeleteDialog extends BaseDialog {

    public static final int ACTION_DELETE = 1;
    public static final int ACTION_SHARE = 2;
    /**
     * Holds ACTION_DELETE or ACTION_SHARE. The one-argument constructor leaves it 0, and then
     * onContentInflated sets no prompt, so the text from the layout stays.
     */
    public int actionType;


    public int mediaType;

    public ZensaZaDeleteDialog(AppCompatActivity context) {
        super(context);
    }

    /**
     * Returns null without showing anything when the activity is null, finishing, or not an
     * AppCompatActivity, so callers must check the result before using it.
     */
    public static ZensaZaDeleteDialog showDeleteDialog(Activity activity,int mediaType) {
        if (activity != null && !activity.isFinishing() && activity instanceof AppCompatActivity) {
            ZensaZaDeleteDialog deleteDialog = new ZensaZaDeleteDialog((AppCompatActivity) activity,mediaType, ACTION_DELETE);
            deleteDialog.show();
            return deleteDialog;
        }
        return null;
    }
    public static ZensaZaDeleteDialog showShareDialog(Activity activity,int mediaType) {
        if (activity != null && !activity.isFinishing() && activity instanceof AppCompatActivity) {
            ZensaZaDeleteDialog deleteDialog = new ZensaZaDeleteDialog((AppCompatActivity) activity,mediaType, ACTION_SHARE);
            deleteDialog.show();
            return deleteDialog;
        }
        return null;
    }

    public ZensaZaDeleteDialog(AppCompatActivity context,int mediaType,int actionType) {
        super(context);
        this.actionType = actionType;
        this.mediaType = mediaType;
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_delete;
    }

    @Override
    public String getTitle() {
        // Only mediaType 2 gets the video title. Every other value, including the 0 left by the
        // one-argument constructor, falls back to the picture title.
        if (mediaType == 2){
            return "视频";
        }
        return "图片";
    }

    @Override
    public void onContentInflated(View contentView) {
        setCancelText("稍后");
        setConfirmText("确定");
        setConfirmTextColor(getContext().getResources().getColor(R.color.white));
        setConfirmBackground(getContext().getResources().getDrawable(R.drawable.bg_fun_btn_blue));

        TextView textView = findViewById(R.id.rgp_gender_choose);
        if (actionType == ACTION_DELETE){
            textView.setText("你确定要永久删除选中的文件吗？");
        }else if (actionType == ACTION_SHARE){
            textView.setText("你确定要将选中的文件对其他人可见吗？");
        }
    }
}
