// Stand-in for the scene SDK's alert look (cm.scene2.core.scene.IAlertConfig); null means the default.
package cm.scene2.core.scene;

public interface IAlertConfig {
    Integer getImageRes();

    Integer getBackgroundRes();

    Integer getCloseIconRes();

    Integer getContentColor();

    String getContentText();

    String getLottieFilePath();

    String getLottieImageFolder();

    Integer getLottieRepeatCount();

    Integer getTitleColor();

    String getTitleText();

    Integer getButtonBackgroundRes();

    String getButtonText();

    Integer getButtonTextColor();

    Boolean isAnimation();
}
