// Stand-in for the maker SDK's cm.logic.core.splash.ISplashMgr: the hot-start splash (the splash screen
// shown again when the app comes back from the background).
package cm.logic.core.splash;

import android.content.Intent;

import cm.lib.core.in.ICMMgr;

public interface ISplashMgr extends ICMMgr {
    /** Starts watching; the splash shows after at least interval ms in the background. */
    void init(long interval);

    void setEnable(boolean enable);

    /** True when intent is a hot-start splash, which only has to close, not open the main screen. */
    boolean dealIntent(Intent intent);
}
