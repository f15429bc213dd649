// Stand-in for the maker SDK's sdk.logic.LogicFactory (the newer logic SDK's factory): creates SwitchConfig.
package sdk.logic;

import java.util.HashMap;

import cm.lib.core.im.CMFactory;
import cm.lib.core.in.ICMObj;
import sdk.logic.config.switches.SwitchConfig;
import sdk.logic.config.switches.SwitchConfigImpl;

public class LogicFactory extends CMFactory {
    private static LogicFactory sInstance;

    private LogicFactory() {
        mCMFactoryInterfaceMap = new HashMap<>();
        mCMFactoryInterfaceMap.put(SwitchConfig.class, new CMFactoryImplementMap(new Class[]{SwitchConfigImpl.class}, new ICMObj[]{null}));
    }

    public static synchronized LogicFactory getInstance() {
        if (sInstance == null) {
            sInstance = new LogicFactory();
        }
        return sInstance;
    }
}
