/*
 * Provides a list item that only inflates item_full_width_ad_layout. bindViewHolder writes nothing
 * and the holder looks up no views, so whatever appears comes from the layout itself.
 */
package com.weather.app.main.home.viewholder;

import android.view.View;

import com.weather.app.R;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;
import eu.davidea.flexibleadapter.items.IFlexible;
import eu.davidea.viewholders.FlexibleViewHolder;

import java.util.List;

public class FullWidthAdItem extends AbstractFlexibleItem<FullWidthAdItem.FullWidthAdViewViewHolder> {

    @Override
    public int getLayoutRes() {
        return R.layout.item_full_width_ad_layout;
    }

    @Override
    public FullWidthAdViewViewHolder createViewHolder(View view, FlexibleAdapter<IFlexible> adapter) {
        return new FullWidthAdViewViewHolder(view, adapter);
    }

    /**
     * Nothing is bound, so a recycled holder shows the layout as it was inflated.
     */
    @Override
    public void bindViewHolder(FlexibleAdapter<IFlexible> adapter, FullWidthAdViewViewHolder holder, int position, List<Object> payloads) {

    }

    @Override
    public boolean equals(Object inObject) {
        return false;
    }

    /**
     * Adds no fields or behaviour beyond FlexibleViewHolder.
     */
    static class FullWidthAdViewViewHolder extends FlexibleViewHolder {

        public FullWidthAdViewViewHolder(View view, FlexibleAdapter adapter) {
            super(view, adapter);
        }

    }
}
