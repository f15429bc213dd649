package com.quameza.app.main;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.pm.PackageInfoCompat;
import androidx.core.content.res.ResourcesCompat;

import butterknife.BindView;

import cm.lib.utils.UtilsApp;
import cm.logic.utils.ToastUtils;
import cm.logic.utils.UtilsLogic;

import com.quameza.app.LibraryBuildConfig;
import com.quameza.app.R;

import app.ui.base.BaseActivity;

import java.text.MessageFormat;

/**
 * @desc 关于页面
 */
public class AboutActivity extends BaseActivity {


    @BindView(R.id.iv_app_logo)
    public ImageView mIvAppLogo;
    @BindView(R.id.tv_app_name)
    public TextView mTvAppName;
    @BindView(R.id.tv_app_version)
    public TextView mTvAppVersion;
    @BindView(R.id.tv_about_us)
    public TextView mTvAboutUs;

    /**
     * No new-task flag is added, so pass an Activity context.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, AboutActivity.class);
        context.startActivity(intent);
    }

    public int clickCount = 0;
    public long lastClickTime = 0;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_about;
    }

    @Override
    public void init() {
        getWindow().setStatusBarColor(ResourcesCompat.getColor(getResources(), R.color.colorMain, null));

        String versionName = UtilsApp.getMyAppVersionName(this);
        mTvAppName.setText(getString(R.string.app_name));
        mTvAppVersion.setText(String.format("v%s", versionName));
        mTvAboutUs.setText(String.format("%s\n%s", getText(R.string.contact_us), "contact@mail.example"));
        // 1 秒内连续点击 logo：第 5 次显示应用信息，第 8 次打开本地 log
        mIvAppLogo.setOnClickListener(v -> {
            long now = System.currentTimeMillis();
            // A tap under 1000 ms after the previous one counts. The first tap of a burst only
            // resets to 0, so the fifth counted tap is the sixth tap. With taps every 300 ms, app
            // info shows on tap 6 and the log is enabled on tap 9.
            if (now - lastClickTime < 1000) {
                clickCount++;
                if (clickCount == 5) {
                    showAppInfo();
                } else if (clickCount == 8) {
                    enableLocalLog();
                    // Resetting here lets a further burst trigger both actions again.
                    clickCount = 0;
                }
            } else {
                clickCount = 0;
            }
            // This is updated on every tap, so the gap is measured tap to tap and a burst may last
            // longer than one second.
            lastClickTime = now;
        });
    }

    private void enableLocalLog() {
        UtilsLogic.setIsLocalLogOn(this, true);
        ToastUtils.showShortToast(this, "本地log已打开");
    }

    private void showAppInfo() {
        long versionCode = 0;
        try {
            versionCode = PackageInfoCompat.getLongVersionCode(getPackageManager().getPackageInfo(getPackageName(), 0));
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        ToastUtils.showShortToast(this, MessageFormat.format("app:{0}\nvesionCode:{1}\nversionName:{2}\napplicationId:{3}",
                LibraryBuildConfig.getInstance().getName() + "_release", String.valueOf(versionCode),
                UtilsApp.getMyAppVersionName(this), getPackageName()));
    }

}
