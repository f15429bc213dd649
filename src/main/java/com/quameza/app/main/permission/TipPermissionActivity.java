/*
 * Presents a modal consent dialog whose title and body are formatted with the app name. It adds a
 * line of two tappable links that open the user agreement and the privacy policy. Each of the two
 * buttons notifies the optional listener (agree or disagree) and then dismisses the dialog. The
 * listener is read at click time, so setListener works whether it is called before or after the
 * dialog is shown.
 */
package com.quameza.app.main.permission;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import cm.lib.view.CMDialog;

import com.quameza.app.R;

import app.tools.CommonUtils;

public class TipPermissionActivity extends CMDialog {
    public TipPermissionListener listener;
    public TextView service;
    public TextView content;
    public TextView title;
    public TextView agreeButton;
    public TextView disagreeButton;

    /**
     * Callbacks for the two buttons; each tap fires one of them before the dialog closes.
     */
    public interface TipPermissionListener {
        void onAgree();

        void onDisagree();
    }

    public TipPermissionActivity(AppCompatActivity activity) {
        super(activity);
    }

    public int getLayout() {
        return R.layout.activity_tip_permission;
    }

    public void setListener(TipPermissionListener listener) {
        this.listener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayout());
        // Outside taps cannot close the dialog, so it cannot be dismissed that way without a
        // choice being reported.
        setCanceledOnTouchOutside(false);

        title = findViewById(R.id.tv_title);
        content = findViewById(R.id.tv_content);
        service = findViewById(R.id.tv_service);
        agreeButton = findViewById(R.id.tv_argee);
        disagreeButton = findViewById(R.id.tv_no_argee);

        String titleStr = getContext().getString(R.string.tip_title, getContext().getString(R.string.app_name));
        String contentStr = getContext().getString(R.string.tip_content1, getContext().getString(R.string.app_name));
        title.setText(titleStr);
        content.setText(contentStr);

        // The colour span and the click span each run from 0 to the string's length, so the whole
        // bracketed title acts as one link.
        SpannableString yinSi = new SpannableString("《隐私协议》");
        yinSi.setSpan(new ForegroundColorSpan(Color.parseColor("#090000")), 0, yinSi.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        yinSi.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                CommonUtils.openPrivacyPolicy(view.getContext());
            }
        }, 0, yinSi.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        SpannableString fuWu = new SpannableString("《服务条款》");
        fuWu.setSpan(new ForegroundColorSpan(Color.parseColor("#090000")), 0, fuWu.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        fuWu.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                CommonUtils.openUserAgreement(view.getContext());
            }
        }, 0, fuWu.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // The links are appended after whatever text the layout gives tv_service: terms of
        // service, then "和" (and), then the privacy policy.
        service.append(fuWu);
        service.append("和");
        service.append(yinSi);
        // Without LinkMovementMethod the TextView would not route taps to the ClickableSpan
        // objects.
        service.setMovementMethod(LinkMovementMethod.getInstance());

        agreeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is checked for null because setListener may never have been called;
                // dismiss runs either way.
                if (getListener(TipPermissionActivity.this) != null) {
                    getListener(TipPermissionActivity.this).onAgree();
                }
                TipPermissionActivity.this.dismiss();
            }
        });

        disagreeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getListener(TipPermissionActivity.this) != null) {
                    getListener(TipPermissionActivity.this).onDisagree();
                }
                TipPermissionActivity.this.dismiss();
            }
        });
    }

    public static TipPermissionListener getListener(TipPermissionActivity activity) {
        return activity.listener;
    }
}
