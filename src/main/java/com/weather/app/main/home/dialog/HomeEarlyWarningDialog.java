package com.weather.app.main.home.dialog;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import cm.lib.view.CMDialog;

import com.weather.app.R;
import com.weather.app.bean.AlertBean;
import com.weather.app.utils.WeatherUtil;

/**
 * One weather alert in full: its sign, title, description and source.
 */
public class HomeEarlyWarningDialog extends CMDialog {

    private final AlertBean.AlertContentBean bean;

    public HomeEarlyWarningDialog(AppCompatActivity activity, AlertBean.AlertContentBean bean) {
        super(activity, R.style.AppTheme_CustomDialog);
        this.bean = bean;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_home_early_warning);
        ((ImageView) findViewById(R.id.iv_warning)).setImageResource(WeatherUtil.getAlertDrawable(bean.getCode()));
        ((TextView) findViewById(R.id.tv_warning_name)).setText(WeatherUtil.getAlertName(bean.getCode()));
        ((TextView) findViewById(R.id.tv_warning_title)).setText(bean.getTitle());
        ((TextView) findViewById(R.id.tv_warning_content)).setText(bean.getDescription());
        ((TextView) findViewById(R.id.tv_warning_source)).setText(bean.getSource());
        findViewById(R.id.tv_know).setOnClickListener(v -> dismiss());
    }
}
