package lib.weather.app.core;

import lib.weather.core.logic.PageAdStore;

/**
 * The city pages' view of the main page ad flags, which MainActivity shares through PageAdStore.
 */
public class AdStateMgr {

    private static final AdStateMgr INSTANCE = new AdStateMgr();

    public static AdStateMgr getInstance() {
        return INSTANCE;
    }

    public boolean isPageAdShown() {
        return PageAdStore.getInstance().isMainPageShown();
    }

    public void setPageAdShown(boolean shown) {
        PageAdStore.getInstance().setMainPageShown(shown);
    }

    public boolean isMainDialogShown() {
        return PageAdStore.getInstance().isDialogShown();
    }
}
