/*
 * Shows one app's details (icon, name, size, version, package and date) in a dialog stretched to
 * the screen width. onCreate inflates the layout and binds the views with Butter Knife, and
 * showAppDetail calls show first so that the binding has happened before it fills in the text. The
 * OK button runs okListener, if one is set, and then dismisses the dialog.
 */
package com.quameza.app.main.appmanager;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cm.lib.utils.UtilsSize;
import cm.lib.view.CMDialog;

import com.quameza.app.R;

import app.tools.StringUtils;

public class AppDetailDialog extends CMDialog {

    @BindView(R.id.iv_icon)
    public ImageView mIvIcon;
    @BindView(R.id.tv_size)
    public TextView mTvSize;
    @BindView(R.id.tv_version)
    public TextView mTvVersion;
    @BindView(R.id.tv_package)
    public TextView mTvPackageName;
    @BindView(R.id.tv_date)
    public TextView mTvDate;
    @BindView(R.id.tv_name)
    public TextView mTvName;
    @BindView(R.id.tv_ok)
    public TextView mTvOk;
    public Context context;

    public AppDetailDialog(Context context) {
        // The cast means the dialog must be built with an AppCompatActivity. Any other Context
        // throws ClassCastException here.
        super((AppCompatActivity) context);
        this.context = context;
    }

    public DismissListener dismissListener;

    public void setDismissListener(DismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    public OkListener okListener;

    public void setOkListener(OkListener okListener) {
        this.okListener = okListener;
    }

    public void showAppDetail(Drawable drawable, String name, String size, String pkName, String versionName, String date) {
        // The first show runs onCreate, which binds the fields. Setting text before this call
        // would hit null views.
        super.show();
        mIvIcon.setImageDrawable(drawable);
        mTvName.setText(StringUtils.format(name));
        mTvSize.setText(StringUtils.format(size));
        mTvVersion.setText(StringUtils.format(versionName));
        mTvPackageName.setText(StringUtils.format(pkName));
        mTvDate.setText(StringUtils.format(date));

        // The width is set after show, once the window exists, and matches the screen width in
        // pixels from UtilsSize.
        if (getWindow() != null) {
            WindowManager.LayoutParams attributes = getWindow().getAttributes();
            attributes.width = UtilsSize.getScreenWidth(context);
            getWindow().setAttributes(attributes);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.app_detail_dialog);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.tv_ok})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_ok:
                if (null != okListener) {
                    // The listener runs before dismiss, while the dialog is still on screen.
                    okListener.onOk();
                }
                dismiss();
                break;

        }
    }

    public interface DismissListener {
        void onDismiss();
    }

    public interface OkListener {
        void onOk();
    }

}
