package f.d.a.k.c;

import cm.lib.core.in.ICMMgr;

import app.accessibility.feature.AccessFeatureMgr;
import f.d.a.k.AppContext;

/**
 * The cleaner's start-up work in the main process: the permissions its features need are checked
 * once, so the screens opened later find the state known.
 */
public class CoreFeatureMgr implements ICMMgr {

    public void init() {
        AppContext.getInstance().createInstance(AccessFeatureMgr.class).refresh();
    }
}
