/*
 * Notice dialog that reuses the delete-tip layout, with a confirm button labelled for
 * acknowledgement and a fixed message saying that chat audio cannot be played.
 */
package com.quameza.app.main.file.dialog;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;

import com.quameza.app.R;
import com.quameza.app.main.base.BaseDialog2;

public class VoiceDialog extends BaseDialog2 {
    @BindView(R.id.rgp_gender_choose)
    public TextView rgpGenderChoose;

    public VoiceDialog(AppCompatActivity mContext) {
        super(mContext);
    }

    public static VoiceDialog create(Activity context) {
        if (context != null && !context.isFinishing() && context instanceof AppCompatActivity) {
            return new VoiceDialog((AppCompatActivity) context);
        }
        return null;
    }

    @Override
    public int getLayoutId() {
        // Same layout as DeleteDialog; its rgp_gender_choose view is bound here as a TextView that
        // holds the message.
        return R.layout.layout_delete_tip;
    }

    @Override
    public void onContentInflated(View root) {
        setConfirmText("好的");
        rgpGenderChoose.setText("由于微信对聊天音频进行加密，暂不支持播放");
    }

    @Override
    public String getTitle() {
        return "提示";
    }

}
