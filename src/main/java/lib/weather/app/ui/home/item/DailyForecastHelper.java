package lib.weather.app.ui.home.item;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.weather.app.bean.DailyBean;
import com.weather.app.bean.RealTimeBean;
import com.weather.app.main.home.viewholder.WeatherFifteenDayItem;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.IFlexible;

import java.util.Collections;
import java.util.List;

import lib.weather.app.ui.home.HomeView;

/**
 * The 15-day block of a city page: a WeatherFifteenDayItem (trend and list tabs) bound into the
 * page's layout.
 */
public class DailyForecastHelper {

    private final WeatherFifteenDayItem item;

    public DailyForecastHelper(DailyBean daily, RealTimeBean realTime, HomeView homeView) {
        item = new WeatherFifteenDayItem(daily, realTime, homeView::getArea);
    }

    /**
     * Replaces whatever the parent held, so each load leaves one block.
     */
    public View createView(ViewGroup parent) {
        parent.removeAllViews();
        View view = LayoutInflater.from(parent.getContext()).inflate(item.getLayoutRes(), parent, false);
        parent.addView(view);
        return view;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public void bind(View view, int position, List<Object> payloads) {
        FlexibleAdapter<IFlexible> adapter = new FlexibleAdapter<>(Collections.singletonList(item));
        IFlexible flexible = item;
        flexible.bindViewHolder(adapter, flexible.createViewHolder(view, adapter), position, payloads);
    }
}
