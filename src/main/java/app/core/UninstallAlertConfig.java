/*
 * Supplies the alert shown for leftovers after an app is uninstalled. It gives an image, a fixed
 * Chinese title and button text, and a content line whose file count and megabyte figure are drawn
 * at random on each call. The megabyte text is also stored in the static sizeText. All style
 * options other than the image return null.
 */
package app.core;

import cm.scene2.core.scene.IAlertConfig;

import com.quameza.app.R;

import java.util.Random;

public class UninstallAlertConfig implements IAlertConfig {
    /**
     * Empty until getContentText runs, then the last megabyte figure with an MB suffix; shared by
     * every instance.
     */
    public static String sizeText = "";
    @Override
    public Integer getImageRes() {
        return R.drawable.icon_alert_uninstall;
    }

    @Override
    public Integer getBackgroundRes() {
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
        Random random = new Random();
        // recentCount runs from 7 to 48 and the ratio from 0.5 to 1.1, so recent runs from 3 (7 ×
        // 0.5 = 3.5, truncated) to 52 (48 × 1.1 = 52.8, truncated).
        int recentCount = 7 + random.nextInt(42);
        float agerate = (5 + random.nextInt(7)) / 10f;
        int recent = (int)(recentCount * agerate);
        // Each call draws new numbers, so calling getContentText twice yields different text and
        // overwrites sizeText with the latest figure.
        sizeText = recent + "MB";
        return "卸载的软件有"+recentCount + "个残留文件,立即清理可释放"+recent+"MB存储空间";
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
        return "卸载有残留";
    }

    @Override
    public Integer getButtonBackgroundRes() {
        return null;
    }

    @Override
    public String getButtonText() {
        return "立即清理";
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
