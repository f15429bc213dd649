/*
 * A permission-repair guide dialog whose text shows the count passed to showWithCount. When the
 * count is above zero, it shows the permission artwork and the formatted count, and its button
 * logs the click and opens FixPermissionActivity. The count is applied in onCreate on the first
 * show and again by the show listener on every show, so later calls with a new count refresh the
 * text.
 */
package com.quameza.app.main.lock;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import cm.lib.CMLibFactory;
import cm.lib.core.in.ICMABTest;
import cm.lib.view.CMDialog;

import com.quameza.app.R;
import com.quameza.app.main.permission.FixPermissionActivity;

import f.d.a.k.AppContext;
import app.lock.manage.AppLockApi;
import app.report.AuthorityLogger;

/**
 * 引导修复权限弹窗
 */
public class GuideAppLockDialog extends CMDialog {
    public Activity activity;
    @BindView(R.id.iv_dialog_close)
    public ImageView mIvDialogClose;
    @BindView(R.id.tv_dialog_text)
    public TextView mTvDialogText;
    @BindView(R.id.bt_dialog_protect)
    public Button mBtDialogProtect;
    @BindView(R.id.iv_dialog_top_image)
    public ImageView ivDialogTopImage;


    /**
     * Set by showWithCount before each show. onCreate, the show listener and the button all read
     * it.
     */
    public int lockedCount;
    public ICMABTest abTest;
    public int dialogStyle;

    public GuideAppLockDialog(AppCompatActivity activity) {
        super(activity);
        this.activity = activity;

    }

    /**
     * Returns early if the views are not bound yet, as happens before onCreate has run.
     */
    private void updateGuideText() {
        if (mTvDialogText == null || mBtDialogProtect == null) {
            return;
        }

        // The span covers indices 3 and 4 of the formatted text, so editing the string resource
        // changes which characters turn red.
        String originString = String.format(getContext().getString(R.string.app_lock_guide_dialog_text), lockedCount);
        SpannableString ss = new SpannableString(originString);
        ForegroundColorSpan redSpan = new ForegroundColorSpan(Color.parseColor("#F82020"));
        ss.setSpan(redSpan, 3, 5, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        mTvDialogText.setText(ss);
        mBtDialogProtect.setText(getContext().getString(R.string.app_lock_guide_dialog_button));

    }

    /**
     * 使用该方法设置值,show
     *
     * @param count     已锁定应用个数
     */

    public void showWithCount(boolean animation, boolean cancel, int count) {
        // The count is stored before show, so onCreate on the first show and the show listener on
        // later shows both see the new value.
        this.lockedCount = count;
        super.show(animation, cancel);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_guide_app_lock);
        ButterKnife.bind(this);
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        abTest = CMLibFactory.getInstance().createInstance(ICMABTest.class);
        AppLockApi appLockManager = AppContext.getInstance().createInstance(AppLockApi.class);

        mIvDialogClose.setOnClickListener(v -> dismiss());

        // onCreate runs only on the first show of this instance, so each dialog instance logs this
        // only once.
        AuthorityLogger.logDialogShow();

        mBtDialogProtect.setOnClickListener(v -> {
            // A count of zero or less leaves the button without an action.
            if (lockedCount <= 0) {
                return;
            }
            /**
             * 去修复权限页面
             */
            AuthorityLogger.logDialogClick();
            FixPermissionActivity.launch(getContext(), "dialog");
            dismiss();
        });

        // onCreate runs once, so the image and text are refreshed on every show. This lets a later
        // showWithCount display its new count.
        setOnShowListener(dialog -> {
            if (lockedCount > 0) {
                ivDialogTopImage.setImageResource(R.drawable.bg_guide_dialog_permiss);
                updateGuideText();
            }
        });

        // With a count of zero or less, the image and text stay as the layout defines them.
        if (lockedCount <= 0) {
            return;
        }

        ivDialogTopImage.setImageResource(R.drawable.bg_guide_dialog_permiss);

        // 初始化一次
        updateGuideText();

    }


}
