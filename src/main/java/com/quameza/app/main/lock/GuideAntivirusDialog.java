/*
 * A guide dialog with two modes, fixed by the constructor flag. In antivirus mode it shows scan
 * artwork and text, hides the close icon, and its button opens SecurityScanActivity. Otherwise it
 * shows the number of locked apps from AppLockApi. Its button then opens the lock setup guide when
 * no password exists, or the lock page in reset mode when one does. Every dismissal, however it
 * happens, records a close in RateState.
 */
package com.quameza.app.main.lock;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import cm.lib.view.CMDialog;

import com.quameza.app.R;
import com.quameza.app.main.security.SecurityScanActivity;

import f.d.a.k.AppContext;
import app.lock.manage.AppLockApi;
import app.rate.RateState;
import app.report.AntivirusLogger;
import app.report.AppLockLogger;

/**
 * 引导查杀或应用锁弹窗
 */
public class GuideAntivirusDialog extends CMDialog {
    public Activity activity;
    @BindView(R.id.iv_dialog_close)
    public ImageView mIvDialogClose;
    @BindView(R.id.tv_dialog_text)
    public TextView mTvDialogText;
    @BindView(R.id.bt_dialog_protect)
    public Button mBtDialogProtect;
    @BindView(R.id.iv_dialog_top_image)
    public ImageView ivDialogTopImage;

    //查杀弹窗模式
    public boolean antivirusMode = false;

    public GuideAntivirusDialog(AppCompatActivity activity) {
        super(activity);
        this.activity = activity;


    }

    /**
     * The flag has to be set before the first show, because onCreate reads it only once to choose
     * the layout. The click handler, by contrast, reads it at the time of each click.
     */
    public GuideAntivirusDialog(AppCompatActivity activity, boolean isAntivirusMode) {
        this(activity);
        this.antivirusMode = isAntivirusMode;
    }

    @Override
    public void dismiss() {
        super.dismiss();
        AppContext.getInstance()
                .createInstance(RateState.class)
                .recordClose();

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_guide_antivirus);
        ButterKnife.bind(this);
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        // Fetched once here and shared by the locked-count text and the button's password check.
        AppLockApi appLockManager = AppContext.getInstance().createInstance(AppLockApi.class);


        mIvDialogClose.setOnClickListener(v -> dismiss());

        if (antivirusMode) {
            AntivirusLogger.logDialogShow();
            ivDialogTopImage.setImageResource(R.drawable.bg_guide_dialog_antivirus);
            mTvDialogText.setText(getContext().getString(R.string.antivirus_guide_dialog_text));
            mBtDialogProtect.setText(getContext().getString(R.string.antivirus_kill));
            mBtDialogProtect.setBackgroundResource(R.drawable.bg_function_button_red);
            // With the close icon hidden, the dialog can still be closed by an outside tap or
            // back, since both stay enabled above.
            mIvDialogClose.setVisibility(View.GONE);
        } else {
            mIvDialogClose.setVisibility(View.VISIBLE);
            ivDialogTopImage.setScaleType(ImageView.ScaleType.FIT_XY);
            ivDialogTopImage.setImageResource(R.drawable.bg_guide_dialog_app_lock);
            int lockedCount = appLockManager.getLockedCount();
            // A negative count ends setup here, before the text, the button label and the button's
            // click listener are set.
            if (lockedCount < 0) {
                return;
            }
            String originString = String.format(getContext().getString(R.string.app_lock_guide_dialog_text), lockedCount);
            SpannableString ss = new SpannableString(originString);
            ForegroundColorSpan redSpan = new ForegroundColorSpan(Color.parseColor("#F82020"));
            // The span colors the characters at indices 3 and 4 of the formatted text. A different
            // string resource therefore changes which characters turn red.
            ss.setSpan(redSpan, 3, 5, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

            mTvDialogText.setText(ss);
            mBtDialogProtect.setText(getContext().getString(R.string.app_lock_guide_dialog_button));
            mBtDialogProtect.setBackgroundResource(R.drawable.bg_function_button);
        }
        mBtDialogProtect.setOnClickListener(v -> {
            if (antivirusMode) {
                AntivirusLogger.logDialogClick();
                Intent intent = new Intent(activity, SecurityScanActivity.class);
                intent.putExtra("from", "app");
                activity.startActivity(intent);
            } else {
                AppLockLogger.logDialogClick();
                // TextUtils.isEmpty is true for both null and "", so either value counts as having
                // no password yet.
                if (TextUtils.isEmpty(appLockManager.getPassword())) {
                    /**
                     * 去初始化页面
                     */
                    AppLockGuideActivity.start(activity);
                } else {
                    AppLockActivity.startWithStatus(activity, AppLockActivity.MODE_RESET);
                }
            }
            // Reached after either branch, so a button tap also records a close through the
            // dismiss override.
            dismiss();
        });
    }


}
