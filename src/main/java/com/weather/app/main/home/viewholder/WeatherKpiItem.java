/*
 * Displays one title-and-value pair, both passed in as strings.
 */
package com.weather.app.main.home.viewholder;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.weather.app.R;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;
import eu.davidea.flexibleadapter.items.IFlexible;
import eu.davidea.viewholders.FlexibleViewHolder;

import java.util.List;

/**
 * describe 数值item
 *
 */
public class WeatherKpiItem extends AbstractFlexibleItem<WeatherKpiItem.WeatherKpiViewHolder> {
    private String kpiValue;
    private String kpiTitle;

    /**
     * Both strings are kept as given and are not validated until bindViewHolder shows them.
     */
    public WeatherKpiItem(String kpiValue, String kpiTitle) {
        this.kpiValue = kpiValue;
        this.kpiTitle = kpiTitle;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_weather_kpi_layout;
    }

    @Override
    public WeatherKpiViewHolder createViewHolder(View view, FlexibleAdapter<IFlexible> adapter) {
        return new WeatherKpiViewHolder(view, adapter);
    }

    @Override
    public void bindViewHolder(FlexibleAdapter<IFlexible> adapter, WeatherKpiViewHolder holder, int position, List<Object> payloads) {
        holder.tvKpi.setText(kpiTitle);
        // TextUtils.isEmpty is true for both null and zero-length strings, so both show a dash,
        // while a value made only of spaces is shown as it is.
        holder.tvValue.setText(TextUtils.isEmpty(this.kpiValue) ? "-" : this.kpiValue);
    }

    @Override
    public boolean equals(Object inObject) {
        return false;
    }

    static class WeatherKpiViewHolder extends FlexibleViewHolder {

        TextView tvValue;
        TextView tvKpi;

        public WeatherKpiViewHolder(View view, FlexibleAdapter adapter) {

            super(view, adapter);
            tvValue = view.findViewById(R.id.tv_value);
            tvKpi = view.findViewById(R.id.tv_kpi);
        }

    }
}
