/*
 * Builds the fifteen-day forecast card, which switches between a trend panel and a list panel.
 * Each bind creates fresh nested adapters: one FifteenDayTrendItem per temperature entry for the
 * trend row, and FifteenDayListItem rows for the list, capped at six while collapsed. The tab
 * choice and the expanded flag are kept on the item, not the holder, so they survive rebinding,
 * and onSaveState and onRestoreSate carry them across recreation. The trend columns report their
 * temperature strip's top back here to shift the TemperatureLineView.
 */
package com.weather.app.main.home.viewholder;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.weather.app.R;
import com.weather.app.bean.DailyBean;
import com.weather.app.bean.RealTimeBean;
import com.weather.app.log.MainLog;
import com.weather.app.main.home.AreaCallback;
import com.weather.app.main.home.OnSaveState;
import com.weather.app.view.TemperatureLineView;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;
import eu.davidea.flexibleadapter.items.IFlexible;
import eu.davidea.viewholders.FlexibleViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * describe 15天天气预报
 *
 */
public class WeatherFifteenDayItem extends AbstractFlexibleItem<WeatherFifteenDayItem.WeatherFifteenDayViewHolder> implements OnSaveState {

    /**
     * Keys inside the nested bundle that onSaveState stores under the simple class name.
     */
    private static final String KEY_SHOW_LIST = "show_list";
    private static final String KEY_LIST_EXPAND = "list_expand";

    private DailyBean mDailyBean;
    private RealTimeBean mRealTimeBean;
    private AreaCallback mAreaCallback;
    /**
     * True when the list tab is chosen; false, the default, shows the trend panel.
     */
    private boolean mShowList;
    /**
     * Whether the list shows every day or at most six; kept equal to the expand button's selected
     * state.
     */
    private boolean mListExpanded;

    public WeatherFifteenDayItem(DailyBean dailyBean, RealTimeBean realTimeBean, AreaCallback callback) {
        mDailyBean = dailyBean;
        mRealTimeBean = realTimeBean;
        mAreaCallback = callback;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_weather_fifteen_day_layout;
    }

    @Override
    public WeatherFifteenDayViewHolder createViewHolder(View view, FlexibleAdapter<IFlexible> adapter) {
        return new WeatherFifteenDayViewHolder(view, adapter);
    }

    @Override
    public void bindViewHolder(FlexibleAdapter<IFlexible> adapter, WeatherFifteenDayViewHolder holder, int position, List<Object> payloads) {
        // Every trend column calls this after its layout, and the line view is shifted by the
        // strip's top so the curve sits level with the strip inside the columns.
        FifteenDayTrendItem.OnSpaceLayoutChangeListener listener = (v, left, top) -> {
            //temperatureLineView向下平移一部分
            holder.mTemperatureLineView.setTranslationY(top);
        };
        holder.mTemperatureLineView.setTemperatureData(mDailyBean.getTemperature(), 0);
        // Applies the stored tab choice to the freshly bound views before any click can change it.
        updateShowItem(holder, mShowList);

        List<IFlexible> fifteenTrendList = new ArrayList<>();
        List<DailyBean.TemperatureBean> data = mDailyBean.getTemperature();
        // Every trend item gets the same beans, and the nested adapter position decides which day
        // each one renders, so the count only follows the temperature list's size.
        for (int i = 0; i < data.size(); i++) {
            fifteenTrendList.add(new FifteenDayTrendItem(mDailyBean, mRealTimeBean, listener, mAreaCallback));
        }
        // A new adapter is set on every bind, replacing the nested items from the previous bind.
        FlexibleAdapter<IFlexible> adapter1 = new FlexibleAdapter<>(fifteenTrendList);
        holder.recyclerTrend.setAdapter(adapter1);

        holder.tvTrend.setOnClickListener(v -> {
            // A click on the tab that is already selected is ignored, so the panel switch and the
            // log call happen only on a real change.
            if (v.isSelected()) {
                return;
            }
            mShowList = false;
            updateShowItem(holder, mShowList);
            MainLog.click15DaysTrend();
        });

        holder.tvList.setOnClickListener(v -> {
            if (v.isSelected()) {
                return;
            }
            mShowList = true;
            updateShowItem(holder, mShowList);
            MainLog.click15DaysList();
        });

        List<IFlexible> flexibleList = new ArrayList<>();
        int count = data.size();
        // While collapsed at most six rows are built; for example, 15 temperature entries give 6
        // rows and 4 entries give 4.
        if (!mListExpanded) {
            count = Math.min(6, count);
        }
        for (int i = 0; i < count; i++) {
            flexibleList.add(new FifteenDayListItem(mDailyBean, mRealTimeBean, mAreaCallback));
        }
        FlexibleAdapter<IFlexible> adapter2 = new FlexibleAdapter<>(flexibleList);
        holder.recyclerList.setAdapter(adapter2);
        holder.btnExpandCollapse.setSelected(mListExpanded);
        holder.btnExpandCollapse.setText(mListExpanded ? R.string.fifteen_day_weather_collapse_ : R.string.view_fifteen_day_weather);

        holder.btnExpandCollapse.setOnClickListener(v -> {
            // A selected button means the list is expanded, so this branch shrinks it back to at
            // most six rows; the else branch grows it to one row per temperature entry.
            if (v.isSelected()) {
                List<IFlexible> flexibleList1 = new ArrayList<>();
                int temSize = Math.min(6, data.size());
                for (int i = 0; i < temSize; i++) {
                    flexibleList1.add(new FifteenDayListItem(mDailyBean, mRealTimeBean, mAreaCallback));
                }
                adapter2.updateDataSet(flexibleList1);
            } else {
                List<IFlexible> flexibleList1 = new ArrayList<>();
                int temSize = data.size();
                for (int i = 0; i < temSize; i++) {
                    flexibleList1.add(new FifteenDayListItem(mDailyBean, mRealTimeBean, mAreaCallback));
                }
                adapter2.updateDataSet(flexibleList1);
            }
            // The selection is flipped only after the data set is replaced, and mListExpanded is
            // copied from it, so a later rebind or save matches the screen.
            v.setSelected(!v.isSelected());
            holder.btnExpandCollapse.setText(v.isSelected() ? R.string.fifteen_day_weather_collapse_ : R.string.view_fifteen_day_weather);
            mListExpanded = v.isSelected();
        });
    }

    /**
     * Keeps the tabs and panels in step: exactly one tab is selected and exactly one panel is
     * visible, while the other is GONE.
     */
    private void updateShowItem(WeatherFifteenDayViewHolder holder, boolean showList) {
        holder.tvList.setSelected(showList);
        holder.tvTrend.setSelected(!showList);
        holder.layoutList.setVisibility(showList ? View.VISIBLE : View.GONE);
        holder.layoutTrend.setVisibility(showList ? View.GONE : View.VISIBLE);
    }

    @Override
    public void unbindViewHolder(FlexibleAdapter<IFlexible> adapter, WeatherFifteenDayViewHolder holder, int position) {
        super.unbindViewHolder(adapter, holder, position);
    }

    @Override
    public boolean equals(Object inObject) {
        return false;
    }

    /**
     * Reads both flags back from the bundle stored under the simple class name. If there is no
     * such bundle, the fields keep their current values. Only the fields change here, and the
     * views pick them up at the next bind.
     */
    @Override
    public void onRestoreSate(Bundle savedInstanceState) {
        Bundle bundle = savedInstanceState.getBundle(getClass().getSimpleName());
        if (bundle != null) {
            mShowList = bundle.getBoolean(KEY_SHOW_LIST, false);
            mListExpanded = bundle.getBoolean(KEY_LIST_EXPAND, false);
        }
    }

    /**
     * Writes both flags into a new nested bundle keyed by the simple class name, so a second
     * instance saving into the same outState would replace this entry.
     */
    @Override
    public void onSaveState(Bundle outState) {
        Bundle bundle = new Bundle();
        bundle.putBoolean(KEY_SHOW_LIST, mShowList);
        bundle.putBoolean(KEY_LIST_EXPAND, mListExpanded);
        outState.putBundle(getClass().getSimpleName(), bundle);
    }

    static class WeatherFifteenDayViewHolder extends FlexibleViewHolder {


        FrameLayout container;
        TextView tvTrend;
        TextView tvList;
        View line;
        RecyclerView recyclerTrend;
        TemperatureLineView mTemperatureLineView;
        RecyclerView recyclerList;
        View layoutTrend;
        TextView btnExpandCollapse;
        View layoutList;

        public WeatherFifteenDayViewHolder(View view, FlexibleAdapter adapter) {

            super(view, adapter);
            tvTrend = view.findViewById(R.id.tv_trend);
            tvList = view.findViewById(R.id.tv_list);
            line = view.findViewById(R.id.fifteen_day_line);
            container = view.findViewById(R.id.fl_fifteen_day_container);
            recyclerTrend = view.findViewById(R.id.recycler_trend);
            line.setSelected(true);
            mTemperatureLineView = view.findViewById(R.id.temperatureLineView);
            recyclerList = view.findViewById(R.id.recycler_list);
            layoutTrend = view.findViewById(R.id.layout_trend);
            btnExpandCollapse = view.findViewById(R.id.btn_expand_collapse);
            layoutList = view.findViewById(R.id.layout_list);
        }

    }
}
