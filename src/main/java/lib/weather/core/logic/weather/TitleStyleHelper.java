package lib.weather.core.logic.weather;

/**
 * Title styles follow the page's scroll status: 0 header visible, 1 header scrolled out, 2 fully
 * collapsed.
 */
public class TitleStyleHelper {

    /**
     * The feed ad under the title shows only while the header is visible.
     */
    public static boolean shouldShowAd(int status) {
        return status == 0;
    }
}
