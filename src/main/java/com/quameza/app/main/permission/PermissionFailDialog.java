/*
 * Shows a single-button dialog reporting a failure, with the integer error code inserted as text
 * into the message; the button only dismisses it.
 */
package com.quameza.app.main.permission;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cm.lib.view.CMDialog;

import com.quameza.app.R;

public class PermissionFailDialog extends CMDialog {
    @BindView(R.id.tv_content)
    public TextView tvContent;
    public int errorCode;


    public PermissionFailDialog(AppCompatActivity activity, int errorCode) {
        super(activity);
        this.errorCode = errorCode;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_permission_fail);
        ButterKnife.bind(this);
        // String.valueOf turns the code into text for the format argument, e.g. 403 becomes "403".
        tvContent.setText(getContext().getString(R.string.fix_dialog_fail_content, String.valueOf(errorCode)));
    }


    @OnClick(R.id.tv_ensure)
    public void onViewClicked() {
        dismiss();
    }
}
