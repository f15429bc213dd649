/*
 * Shows a confirm/cancel dialog whose message embeds the caller-supplied text, and reports the
 * user's choice through an optional Boolean callback. Confirming first passes the stored
 * permission string to the accessibility feature manager's package filter, then dismisses the
 * dialog, then reports true. Cancelling dismisses the dialog and reports false.
 */
package com.quameza.app.main.permission;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.util.Consumer;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cm.lib.view.CMDialog;

import com.quameza.app.R;

import f.d.a.k.AppContext;
import app.accessibility.feature.AccessFeatureMgr;

public class PermissionEnsureDialog extends CMDialog {
    @BindView(R.id.tv_content)
    public TextView tvContent;
    public String content;
    public String permission;
    public Consumer<Boolean> callback;


    public PermissionEnsureDialog(AppCompatActivity activity, String content, String permission, Consumer<Boolean> callback) {
        super(activity);
        this.content = content;
        this.permission = permission;
        this.callback = callback;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_permission_ensure);
        ButterKnife.bind(this);
        // The constructor sets content, so it is already available here when it fills the
        // placeholder of the formatted message string.
        tvContent.setText(getContext().getString(R.string.fix_dialog_ensure_content, content));
    }


    @OnClick({R.id.tv_cancel, R.id.tv_ensure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                dismiss();
                if (callback != null) {
                    callback.accept(false);
                }
                break;
            case R.id.tv_ensure:
                // The filter is set before dismiss and before the callback, so a callback that
                // reads the manager's state sees the new filter.
                AppContext.getFactory().createInstance(AccessFeatureMgr.class).setPackageFilter(permission);
                dismiss();
                if (callback != null) {
                    callback.accept(true);
                }
                break;
        }
    }
}
