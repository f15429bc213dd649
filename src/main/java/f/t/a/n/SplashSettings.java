package f.t.a.n;

/**
 * Whether the splash screen and its ad have been shown since the main screen last opened.
 */
public class SplashSettings {

    private static final SplashSettings INSTANCE = new SplashSettings();

    private boolean splashShown;
    private boolean adShown;

    public static SplashSettings getInstance() {
        return INSTANCE;
    }

    public boolean isSplashShown() {
        return splashShown;
    }

    public void setSplashShown(boolean splashShown) {
        this.splashShown = splashShown;
    }

    public boolean isAdShown() {
        return adShown;
    }

    public void setAdShown(boolean adShown) {
        this.adShown = adShown;
    }
}
