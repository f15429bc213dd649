/*
 * Confirmation dialog for deleting selected media, built on BaseDialog. The overrides supply the
 * layout, the title and, once content is inflated, the button labels, the confirm-button style and
 * the tip text. The title and tip depend on type: 0 is photos, and 1 to 4 are videos, music,
 * documents and files.
 */
package com.quameza.app.main.evmelix.dialog;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.quameza.app.R;
import com.quameza.app.main.base.BaseDialog;

public class DeleteDialog extends BaseDialog {
    public TextView tipView;
    /**
     * 0, or any value without its own case, gives the photo title; 1 to 4 give the video, music,
     * document and file titles.
     */
    public int type;
    /**
     * Only the single-argument constructor sets this to true, and that constructor leaves type at
     * 0.
     */
    public boolean recoverable = false;

    public DeleteDialog(AppCompatActivity context) {
        super(context);
        recoverable = true;
    }

    public DeleteDialog(AppCompatActivity context, int type) {
        super(context);
        this.type = type;
    }

    /**
     * Returns null when the activity is null, finishing, or not an AppCompatActivity, so callers
     * must check the result before showing it.
     */
    public static DeleteDialog newInstance(Activity activity) {
        if (activity != null && !activity.isFinishing() && activity instanceof AppCompatActivity) {
            return new DeleteDialog((AppCompatActivity) activity);
        } else {
            return null;
        }
    }

    public static DeleteDialog newInstanceWithType(Activity activity, int type) {
        if (activity != null && !activity.isFinishing() && activity instanceof AppCompatActivity) {
            return new DeleteDialog((AppCompatActivity) activity, type);
        } else {
            return null;
        }
    }

    @Override
    public void onContentInflated(View contentView) {

        setCancelText("取消");
        setConfirmText("删除");
        setConfirmTextColor(getContext().getResources().getColor(R.color.white));
        setConfirmBackground(getContext().getResources().getDrawable(R.drawable.bg_fun_btn_blue));
        tipView = findViewById(R.id.rgp_gender_choose);
        switch (type) {
            case 0:
                // For type 0, recoverable true shows the cannot-be-recovered tip and false shows
                // the seven-day recycle-bin tip; e.g. newInstanceWithType(activity, 0) gives the
                // recycle-bin tip.
                tipView.setText(recoverable ? "删除后将无法恢复" : "7天内可在照片回收站找到");
                break;
            case 1:
            case 2:
            case 3:
            case 4:
                tipView.setText("删除后将无法恢复");
                break;
            // Any other type leaves the tip text from the layout unchanged.
            default:
                break;
        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_delete;
    }

    @Override
    public String getTitle() {
        switch (type) {
            case 1:
                return "删除选中的视频";
            case 2:
                return "删除选中的音乐";
            case 3:
                return "删除选中的文档";
            case 4:
                return "删除选中的文件";
            default:
                return "删除选中的照片";
        }
    }
}
