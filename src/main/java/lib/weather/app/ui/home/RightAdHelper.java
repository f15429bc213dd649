package lib.weather.app.ui.home;

import android.view.View;
import android.view.ViewGroup;

/**
 * The floating ad at the right edge of the city page: hidden while the page scrolls, shown again
 * when it stops, and only while it holds an ad.
 */
public class RightAdHelper {

    private final View container;

    public RightAdHelper(View container) {
        this.container = container;
    }

    public void show() {
        if (container == null) {
            return;
        }
        boolean hasAd = !(container instanceof ViewGroup) || ((ViewGroup) container).getChildCount() > 0;
        container.setVisibility(hasAd ? View.VISIBLE : View.INVISIBLE);
    }

    public void hide() {
        if (container != null) {
            container.setVisibility(View.INVISIBLE);
        }
    }
}
