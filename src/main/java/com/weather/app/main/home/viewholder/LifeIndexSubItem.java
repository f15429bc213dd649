/*
 * Shows one life-index entry as an icon, a title and a description. The title and icon are Android
 * resource ids chosen by whoever builds the item, while the description text comes from the
 * LifeValueBean. The getters expose all three values to callers.
 */
package com.weather.app.main.home.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.weather.app.R;
import com.weather.app.bean.DailyBean;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;
import eu.davidea.flexibleadapter.items.IFlexible;
import eu.davidea.viewholders.FlexibleViewHolder;

import java.util.List;

public class LifeIndexSubItem extends AbstractFlexibleItem<LifeIndexSubItem.LifeIndexSubViewHolder> {
    /**
     * String resource id, passed to TextView.setText(int) when bound.
     */
    private int lifeIndexTitle;
    private DailyBean.LifeIndexBean.LifeValueBean mLifeValueBean;
    /**
     * Drawable resource id, passed to setImageResource when bound.
     */
    private int lifeIndexIcon;

    /**
     * Stores the arguments as given; the ids are resolved against resources only when the item is
     * bound.
     */
    public LifeIndexSubItem(int lifeIndexTitle, DailyBean.LifeIndexBean.LifeValueBean lifeValueBean, int lifeIndexIcon) {
        this.lifeIndexTitle = lifeIndexTitle;
        mLifeValueBean = lifeValueBean;
        this.lifeIndexIcon = lifeIndexIcon;
    }

    public int getLifeIndexTitle() {
        return lifeIndexTitle;
    }

    public int getLifeIndexIcon() {
        return lifeIndexIcon;
    }

    public DailyBean.LifeIndexBean.LifeValueBean getLifeValueBean() {
        return mLifeValueBean;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_life_index_sub_layout;
    }

    @Override
    public LifeIndexSubViewHolder createViewHolder(View view, FlexibleAdapter<IFlexible> adapter) {
        return new LifeIndexSubViewHolder(view, adapter);
    }

    /**
     * Binds the title and icon by resource id and the description by the bean's desc text, so the
     * bean must be non-null by the time of binding.
     */
    @Override
    public void bindViewHolder(FlexibleAdapter<IFlexible> adapter, LifeIndexSubViewHolder holder, int position, List<Object> payloads) {
        //标题
        holder.tvLifeIndex.setText(lifeIndexTitle);
        //描述
        holder.tvLifeIndexDesc.setText(mLifeValueBean.getDesc());
        //图标
        holder.imageLifeIndex.setImageResource(lifeIndexIcon);
    }

    @Override
    public boolean equals(Object inObject) {
        return false;
    }

    /**
     * Looks up the icon, title and description views once, when the holder is created.
     */
    static class LifeIndexSubViewHolder extends FlexibleViewHolder {

        ImageView imageLifeIndex;
        TextView tvLifeIndex;
        TextView tvLifeIndexDesc;

        public LifeIndexSubViewHolder(View view, FlexibleAdapter adapter) {
            super(view, adapter);

            imageLifeIndex = view.findViewById(R.id.image_life_index);
            tvLifeIndex = view.findViewById(R.id.tv_life_index);
            tvLifeIndexDesc = view.findViewById(R.id.tv_life_index_desc);
        }

    }
}
