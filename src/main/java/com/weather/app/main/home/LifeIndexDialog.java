package com.weather.app.main.home;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import cm.lib.view.CMDialog;

import com.weather.app.R;

/**
 * Details of one life index: its name, today's level, the city and sky, and a tip for the level.
 */
public class LifeIndexDialog extends CMDialog {

    private int titleRes;
    private String desc;
    private String subtitle;
    private String tip;

    public LifeIndexDialog(AppCompatActivity activity) {
        super(activity, R.style.AppTheme_CustomDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_life_index);
        if (titleRes != 0) {
            ((TextView) findViewById(R.id.tv_title)).setText(titleRes);
        }
        ((TextView) findViewById(R.id.tv_desc)).setText(desc);
        ((TextView) findViewById(R.id.tv_subtitle)).setText(subtitle);
        TextView tvTip = findViewById(R.id.tv_tip);
        tvTip.setText(tip);
        tvTip.setVisibility(TextUtils.isEmpty(tip) ? View.GONE : View.VISIBLE);
        findViewById(R.id.tv_know).setOnClickListener(v -> dismiss());
    }

    public void setTitleRes(int titleRes) {
        this.titleRes = titleRes;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }
}
