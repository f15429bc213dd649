package lib.weather.app.ui.home.item;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cm.tt.cmmediationchina.CMMediationFactory;
import cm.tt.cmmediationchina.core.in.IMediationMgr;

import com.weather.app.R;

import lib.weather.app.core.forecast.ForecastListener;

/**
 * The ad card of the forecast slot: the icon ads 3 and 4 the page requested, and a close button.
 * Without a loaded ad the card stays hidden.
 */
public class ForecastAdHelper {

    private final ForecastListener listener;

    public ForecastAdHelper(ForecastListener listener) {
        this.listener = listener;
    }

    /**
     * Replaces whatever the parent held, so each update leaves one card.
     */
    public View createView(ViewGroup parent) {
        parent.removeAllViews();
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_forecast_ad, parent, false);
        parent.addView(view);
        return view;
    }

    public void bind(View view) {
        IMediationMgr adMgr = CMMediationFactory.getInstance().createInstance(IMediationMgr.class);
        boolean shown = adMgr.isAdLoaded("view_main_icon3") && adMgr.showAdView("view_main_icon3", view.findViewById(R.id.fl_forecast_ad1));
        shown |= adMgr.isAdLoaded("view_main_icon4") && adMgr.showAdView("view_main_icon4", view.findViewById(R.id.fl_forecast_ad2));
        view.setVisibility(shown ? View.VISIBLE : View.GONE);
        view.findViewById(R.id.iv_forecast_close).setOnClickListener(v -> listener.onClose());
    }
}
