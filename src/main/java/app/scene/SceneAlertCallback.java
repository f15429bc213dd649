/*
 * Answers the scene library's alert hooks. PullManager decides whether an alert may show and
 * handles most clicks, the pull_install and pull_uninstall scenes get their own alert UI, and the
 * install scene shows or hides a drag label.
 */
package app.scene;

import cm.scene2.core.alert.AlertInfoBean;
import cm.scene2.core.config.ISceneItem;
import cm.scene2.core.scene.IAlertConfig;
import cm.scene2.core.scene.INotificationConfig;
import cm.scene2.core.scene.ISceneCallback;
import cm.scene2.utils.UtilsScene;
import cm.tt.cmmediationchina.CMMediationFactory;
import cm.tt.cmmediationchina.core.in.IMediationMgr;

import app.core.InstallAlertConfig;
import app.core.UninstallAlertConfig;
import f.d.a.k.AppContext;
import app.dragLabel.DragLabelApi;
import f.t.a.n.AppServiceLocator;
import app.weather.main.logic.pull.PullManager;

public class SceneAlertCallback extends ISceneCallback {

    @Override
    public Long getWakeupTime() {
        return null;
    }

    @Override
    public boolean beforeShowAlert(String s, String s1, int i, ISceneItem iSceneItem) {
        return AppServiceLocator.getInstance()
                .createInstance(PullManager.class)
                .shouldShowAlert(s, s1, i, iSceneItem);
    }

    @Override
    public void preLoadAd() {

    }

    @Override
    public Long getSleepTime() {
        return null;
    }

    @Override
    public IAlertConfig getAlertUiConfig(String s) {
        // Only pull_uninstall and pull_install have a UI config; any other scene gets null.
        if ("pull_uninstall".equals(s)){
            return new UninstallAlertConfig();
        }else if("pull_install".equals(s)){
            return new InstallAlertConfig();
        }
        return null;
    }

    @Override
    public INotificationConfig getNotificationConfig(String s) {
        return null;
    }

    @Override
    public void onAlertClick(AlertInfoBean bean) {
        // A click on the install alert only hides the drag label; clicks in every other scene go
        // to PullManager.
        if("pull_install".equals(bean.scene)){
            AppContext.getInstance().createInstance(DragLabelApi.class).hideDragLabel();
        }else {
            AppServiceLocator.getInstance().createInstance(PullManager.class).handleAlertClick(bean);
        }
    }

    @Override
    public void onAlertShow(AlertInfoBean bean) {
        // Showing the install alert shows the drag label, which the click handler hides again.
        if("pull_install".equals(bean.scene)){
            AppContext.getInstance().createInstance(DragLabelApi.class).showDragLabel();
        }
        // Independently of the install check, any pull scene also starts a splash ad request, so
        // one alert can do both.
        if (UtilsScene.isPullScene(bean.scene)){
            CMMediationFactory.getInstance().createInstance(IMediationMgr.class).requestAdAsync("splash_ad", "scene");
        }
    }

}
