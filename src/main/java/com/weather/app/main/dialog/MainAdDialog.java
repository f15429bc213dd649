package com.weather.app.main.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import cm.tt.cmmediationchina.CMMediationFactory;
import cm.tt.cmmediationchina.core.in.IMediationMgr;

import com.weather.app.R;

import lib.weather.core.logic.PageAdStore;

/**
 * Ad dialog of the main screen. It shows only when its ad has loaded, at most once per process.
 */
public class MainAdDialog extends Dialog {

    public static final String AD_KEY = "view_main_dialog";

    public IMediationMgr mediationMgr;

    public MainAdDialog(AppCompatActivity activity) {
        super(activity, R.style.AppTheme_CustomDialog);
        mediationMgr = CMMediationFactory.getInstance().createInstance(IMediationMgr.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_main_ad);
        findViewById(R.id.iv_close).setOnClickListener(v -> dismiss());
    }

    public void loadAd() {
        mediationMgr.requestAdAsync(AD_KEY, "main");
    }

    public static boolean canShow() {
        return !PageAdStore.getInstance().isDialogShown()
                && CMMediationFactory.getInstance().createInstance(IMediationMgr.class).isAdLoaded(AD_KEY);
    }

    @Override
    public void show() {
        create();
        FrameLayout container = findViewById(R.id.fl_ad_container);
        if (mediationMgr.showAdView(AD_KEY, container)) {
            PageAdStore.getInstance().setDialogShown(true);
            super.show();
        }
    }

    public void release() {
        mediationMgr.releaseAd(AD_KEY);
        dismiss();
    }
}
