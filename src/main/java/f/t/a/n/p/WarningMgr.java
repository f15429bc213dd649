package f.t.a.n.p;

import cm.lib.core.in.ICMMgr;

import com.weather.app.core.config.intf.IConfig;

import f.t.a.n.AppServiceLocator;

/**
 * Whether weather alerts become the "weather_warning" scene: on while notifications are enabled.
 */
public class WarningMgr implements ICMMgr {

    public boolean isEnabled() {
        IConfig config = AppServiceLocator.getInstance().createInstance(IConfig.class);
        return config == null || config.isNotifyEnable();
    }
}
