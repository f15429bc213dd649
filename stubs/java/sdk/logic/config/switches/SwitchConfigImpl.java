// Stand-in for the maker SDK's SwitchConfig: the same switch as cm.logic's ISplashMgr.setEnable.
package sdk.logic.config.switches;

import cm.logic.CMLogicFactory;
import cm.logic.core.splash.ISplashMgr;

public class SwitchConfigImpl implements SwitchConfig {
    @Override
    public void setEnabled(boolean enabled) {
        CMLogicFactory.getInstance().createInstance(ISplashMgr.class).setEnable(enabled);
    }
}
