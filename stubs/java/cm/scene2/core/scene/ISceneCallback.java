// Stand-in for the scene SDK's app callback (cm.scene2.core.scene.ISceneCallback).
package cm.scene2.core.scene;

import cm.scene2.core.alert.AlertInfoBean;
import cm.scene2.core.config.ISceneItem;

public abstract class ISceneCallback {
    public abstract Long getWakeupTime();

    public abstract Long getSleepTime();

    /** scene, the trigger's extra as text, how many times this scene alerted before, its item. */
    public abstract boolean beforeShowAlert(String scene, String extra, int shownCount, ISceneItem item);

    public abstract void preLoadAd();

    public abstract IAlertConfig getAlertUiConfig(String scene);

    public abstract INotificationConfig getNotificationConfig(String scene);

    public abstract void onAlertClick(AlertInfoBean bean);

    public abstract void onAlertShow(AlertInfoBean bean);
}
