package app.weather.main.logic.pull;

import android.content.Context;
import android.content.Intent;

import cm.lib.core.in.ICMMgr;
import cm.scene2.core.alert.AlertInfoBean;
import cm.scene2.core.config.ISceneItem;

import com.weather.app.MainActivity;
import com.weather.app.bean.Area;
import com.weather.app.bean.PullAlertBean;
import com.weather.app.bean.RealTimeBean;

import app.weather.city.CityService;
import f.t.a.n.AppServiceLocator;
import lib.weather.core.logic.store.CityDeleter;

/**
 * A click on a pulled scene alert opens the main screen and leaves the scene pending: MainActivity
 * takes it first (detail pages), then the city page (scrolling).
 */
public class PullManager implements ICMMgr {

    public PullBean pending;
    public PullListener pullListener;

    public interface PendingPullHandler {
        /**
         * True when the scene was handled and is done.
         */
        boolean onPull(PullBean pullBean);
    }

    public interface PullListener {
        boolean onPull(PullBean request);
    }

    public static class PullBean {
        private String scene;
        private Object data;

        public PullBean(String scene, Object data) {
            this.scene = scene;
            this.data = data;
        }

        public String getScene() {
            return scene;
        }

        public String getAction() {
            return scene;
        }

        public Object getData() {
            return data;
        }

        public void clear() {
            scene = null;
            data = null;
        }
    }

    /**
     * Weather scenes need a default city to show anything; the others always show.
     */
    public boolean shouldShowAlert(String scene, String from, int count, ISceneItem item) {
        if (scene != null && scene.startsWith("pull_") && !"pull_install".equals(scene)
                && !"pull_uninstall".equals(scene)) {
            return AppServiceLocator.getInstance().createInstance(CityService.class).getDefaultCity() != null
                    || !isWeatherScene(scene);
        }
        return true;
    }

    private boolean isWeatherScene(String scene) {
        return "pull_today".equals(scene) || "pull_tomorrow".equals(scene) || "pull_aqi".equals(scene)
                || "pull_index".equals(scene) || "pull_warning".equals(scene) || "pull_share".equals(scene);
    }

    public void handleAlertClick(AlertInfoBean bean) {
        Object data = null;
        if ("pull_aqi".equals(bean.scene)) {
            Area area = AppServiceLocator.getInstance().createInstance(CityService.class).getDefaultCity();
            if (area != null) {
                CityDeleter store = AppServiceLocator.getInstance().createInstance(CityDeleter.class);
                RealTimeBean realTime = store.getRealTime(area.getAddress());
                data = new PullAlertBean(bean.scene, realTime == null ? null : realTime.getAir_quality(),
                        store.getTime(area.getAddress()));
            }
        }
        pending = new PullBean(bean.scene, data);
        Context context = AppServiceLocator.getApplication();
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra("intent_extra_scene", bean.scene);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public void handlePendingPull(PendingPullHandler handler) {
        if (pending == null || pending.getScene() == null) {
            return;
        }
        if (handler.onPull(pending)) {
            pending = null;
        }
    }

    /**
     * The listener gets the pending scene at once; true means it is done with it.
     */
    public void setPullListener(PullListener listener) {
        pullListener = listener;
        if (pending != null && pending.getScene() != null && listener.onPull(pending)) {
            pending = null;
        }
    }
}
