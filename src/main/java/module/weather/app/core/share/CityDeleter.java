package module.weather.app.core.share;

import android.app.Activity;
import android.view.View;

import cm.lib.core.im.CMObserverIntelligence;
import cm.lib.core.in.ICMMgr;

import com.weather.app.bean.DailyBean;
import com.weather.app.bean.RealTimeBean;
import com.weather.app.bean.ShareWeatherInfoBean;
import com.weather.app.core.MyFactory;
import com.weather.app.core.share.IShareManager;
import com.weather.app.core.weather.Skycon;
import com.weather.app.utils.WeatherUtil;

import f.t.a.n.AppServiceLocator;

import java.util.List;

/**
 * The share service of the share screens: the image share of IShareManager (0 WeChat, 1 Moments, 2 QQ),
 * its preset texts, the text written in the editor, and each city's card from its last loaded weather.
 */
public class CityDeleter extends CMObserverIntelligence<CityDeleter.ShareListener> implements ICMMgr {

    public IShareManager shareManager;
    public IShareManager.Listener managerListener;
    public String compileShareText = "";

    public void init() {
        shareManager = MyFactory.getInstance().createInstance(IShareManager.class);
        shareManager.init();
        shareManager.addListener(managerListener = new IShareManager.Listener() {
            @Override
            public void shareComplete(int type) {
                notifyListener(l -> l.onShareSuccess(type));
            }

            @Override
            public void shareFail(int type, String msg) {
                notifyListener(l -> l.onShareFailed(type, msg));
            }
        });
    }

    public void destroy() {
        if (shareManager != null) {
            shareManager.removeListener(managerListener);
            shareManager.destroy();
        }
    }

    /**
     * False when the share could not start; the result comes to the listeners.
     */
    public boolean shareImage(Activity activity, View shareView, View infoView, int platform) {
        notifyListener(ShareListener::onShareStart);
        return shareManager.share(activity, shareView, infoView, platform);
    }

    public List<String> getPresetTexts() {
        return shareManager.getShareContentList();
    }

    public boolean isPresetText(String text) {
        return getPresetTexts().contains(text);
    }

    public String getShareText() {
        return shareManager.getShowShareContent();
    }

    public String getCompileShareText() {
        return compileShareText;
    }

    /**
     * The share screen (fromShare true) or the editor sets the text the editor pages show.
     */
    public void updateState(boolean fromShare, String text) {
        compileShareText = text;
    }

    /**
     * Today's or tomorrow's card of the city, or null before its weather has been loaded.
     */
    public ShareWeatherInfoBean getShareWeatherInfo(String address, boolean today) {
        lib.weather.core.logic.store.CityDeleter store = AppServiceLocator.getInstance()
                .createInstance(lib.weather.core.logic.store.CityDeleter.class);
        DailyBean daily = store.getDaily(address);
        int day = today ? 0 : 1;
        if (daily == null || daily.getTemperature() == null || daily.getTemperature().size() <= day) {
            return null;
        }
        ShareWeatherInfoBean bean = new ShareWeatherInfoBean();
        bean.setTimeMillis(System.currentTimeMillis() + day * 86400000L);
        DailyBean.TemperatureBean temperature = daily.getTemperature().get(day);
        bean.setHeat((int) temperature.getMin() + "-" + (int) temperature.getMax());
        bean.setSkycon(Skycon.valueOf(daily.getSkycon().get(day).getValue()).getDesc(true));
        RealTimeBean realTime = store.getRealTime(address);
        // Today shows the current AQI, tomorrow the day's average.
        bean.setAirNum(today && realTime != null && realTime.getAir_quality() != null ? realTime.getAir_quality().getAqi().getChn()
                : daily.getAir_quality().getAqi().get(day).getAvg().getChn());
        bean.setAirDesc(WeatherUtil.getAQIDesc(bean.getAirNum()));
        return bean;
    }

    public abstract static class ShareListener {

        public void onShareFailed(int platform, String tips) {
        }

        public void onShareSuccess(int platform) {
        }

        public abstract void onShareStart();
    }
}
