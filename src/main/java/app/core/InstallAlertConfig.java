/*
 * Supplies the alert shown for a newly installed app. It gives an image and fixed Chinese title,
 * content and button text, which suggest scanning the app for vulnerabilities and viruses, with a
 * check-now button. Every other colour, background, close icon, Lottie and animation option
 * returns null, leaving those to the IAlertConfig consumer.
 */
package app.core;

import cm.scene2.core.scene.IAlertConfig;

import com.quameza.app.R;

public class InstallAlertConfig implements IAlertConfig {
    @Override
    public Integer getImageRes() {
        return R.drawable.icon_alert_install;
    }

    @Override
    public Integer getBackgroundRes() {
        // The return type is Integer rather than int, so null can mark an option as unset.
        return null;
    }

    @Override
    public Integer getCloseIconRes() {
        return null;
    }

    @Override
    public Integer getContentColor() {
        return null;
    }

    @Override
    public String getContentText() {
        return "建议扫描检查应用是否存在漏洞和病毒风险，以免造成信息泄露";
    }

    @Override
    public String getLottieFilePath() {
        return null;
    }

    @Override
    public String getLottieImageFolder() {
        return null;
    }

    @Override
    public Integer getLottieRepeatCount() {
        return null;
    }

    @Override
    public Integer getTitleColor() {
        return null;
    }

    @Override
    public String getTitleText() {
        return "发现新装应用";
    }

    @Override
    public Integer getButtonBackgroundRes() {
        return null;
    }

    @Override
    public String getButtonText() {
        return "立即检查";
    }

    @Override
    public Integer getButtonTextColor() {
        return null;
    }

    @Override
    public Boolean isAnimation() {
        return null;
    }
}
