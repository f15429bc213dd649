package lib.weather.core.logic;

/**
 * Once-per-process flags of the main page ad and the main ad dialog.
 */
public class PageAdStore {

    private static final PageAdStore INSTANCE = new PageAdStore();

    private boolean mainPageShown;
    private boolean dialogShown;

    public static PageAdStore getInstance() {
        return INSTANCE;
    }

    public boolean isMainPageShown() {
        return mainPageShown;
    }

    public void setMainPageShown(boolean mainPageShown) {
        this.mainPageShown = mainPageShown;
    }

    public boolean isDialogShown() {
        return dialogShown;
    }

    public void setDialogShown(boolean dialogShown) {
        this.dialogShown = dialogShown;
    }
}
