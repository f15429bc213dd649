/*
 * A privacy agreement dialog that cannot be dismissed by back or an outside tap, so only its two
 * buttons close it. Disagree closes the dialog and finishes the host activity. Agree calls the
 * listener set through setAgreeListener and then closes. The title and tips are formatted with the
 * app name.
 */
package com.quameza.app.main.lock;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import cm.lib.view.CMDialog;

import com.quameza.app.R;

/**
 * 隐私协议弹窗
 */
public class GuidePrivateAgreementDialog extends CMDialog {
    public Activity activity;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.tv_tips)
    public TextView tvTips;
    @BindView(R.id.tv_disagree)
    public TextView tvDisagree;
    @BindView(R.id.tv_agree)
    public TextView tvAgree;

    /**
     * May stay null, in which case Agree only closes the dialog.
     */
    public DialogInterface.OnClickListener agreeListener;

    public GuidePrivateAgreementDialog(AppCompatActivity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    public void setAgreeListener(DialogInterface.OnClickListener agreeListener) {
        this.agreeListener = agreeListener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_guide_private_agreement);
        ButterKnife.bind(this);
        // Both cancel paths are off, so a choice must be made through Disagree or Agree.
        setCanceledOnTouchOutside(false);
        setCancelable(false);

        tvTitle.setText(String.format(getContext().getString(R.string.private_agreement_dialog_title), getContext().getString(R.string.app_name)));
        tvTips.setText(String.format(getContext().getString(R.string.private_agreement_dialog_tips), getContext().getString(R.string.app_name)));

        // Dismisses before finishing the host activity. The null check covers an activity field
        // that is cleared later.
        tvDisagree.setOnClickListener(v -> {
            dismiss();
            if (activity != null) {
                activity.finish();
            }
        });

        // The listener receives this dialog and BUTTON_POSITIVE while the dialog is still showing,
        // and the dialog closes afterwards.
        tvAgree.setOnClickListener(v -> {
            if (agreeListener != null) {
                agreeListener.onClick(this, DialogInterface.BUTTON_POSITIVE);
            }
            dismiss();
        });
    }
}
