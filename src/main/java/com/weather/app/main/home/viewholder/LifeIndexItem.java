package com.weather.app.main.home.viewholder;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.lifecycle.LifecycleOwner;

import com.weather.app.R;
import com.weather.app.bean.DailyBean;
import com.weather.app.bean.RealTimeBean;
import com.weather.app.view.LifeIndexSubItem;

import java.util.List;

import lib.weather.app.ui.home.HomeView;

/**
 * The life-index block of a city page: today's ultraviolet, dressing, car-washing and cold-risk
 * tiles (in the order of LifeIndexSubItem's tip arrays).
 */
public class LifeIndexItem {

    private static final int[] TITLES = {R.string.life_index_ultraviolet, R.string.life_index_dressing,
            R.string.life_index_carwashing, R.string.life_index_cold_risk};
    private static final int[] ICONS = {R.drawable.icon_life_ultraviolet, R.drawable.icon_life_dressing,
            R.drawable.icon_life_carwashing, R.drawable.icon_life_cold_risk};

    private final Activity activity;
    private final HomeView homeView;
    private final LifeIndexSubItem[] subItems = new LifeIndexSubItem[TITLES.length];
    private View view;

    /**
     * The owner is the page; the block lives as long as its view does.
     */
    public LifeIndexItem(Activity activity, LifecycleOwner owner, HomeView homeView, int position) {
        this.activity = activity;
        this.homeView = homeView;
    }

    public void attachTo(LinearLayout parent) {
        view = LayoutInflater.from(activity).inflate(R.layout.layout_life_index, parent, false);
        LinearLayout grid = view.findViewById(R.id.ll_life_index_grid);
        for (int i = 0; i < subItems.length; i++) {
            subItems[i] = new LifeIndexSubItem(activity);
            subItems[i].setIndex(i);
            subItems[i].setAreaCallback(homeView::getArea);
            grid.addView(subItems[i], new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        }
        view.setVisibility(View.GONE);
        parent.addView(view);
    }

    /**
     * Today is the first entry of each index list; a tile with no entry keeps its last value.
     */
    public void setData(DailyBean daily, RealTimeBean realTime) {
        DailyBean.LifeIndexBean lifeIndex = daily.getLife_index();
        if (lifeIndex == null || view == null) {
            return;
        }
        List<?>[] values = {lifeIndex.getUltraviolet(), lifeIndex.getDressing(), lifeIndex.getCarWashing(),
                lifeIndex.getColdRisk()};
        for (int i = 0; i < subItems.length; i++) {
            if (values[i] == null || values[i].isEmpty()) {
                continue;
            }
            subItems[i].setDailyBean(daily);
            subItems[i].setData(TITLES[i], (DailyBean.LifeIndexBean.LifeValueBean) values[i].get(0), ICONS[i]);
        }
        view.setVisibility(View.VISIBLE);
    }
}
