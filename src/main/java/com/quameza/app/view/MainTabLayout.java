/*
 * Builds one custom tab per page of a ViewPager's FragmentPagerAdapter and keeps the pager in step
 * with the selected tab. populateTabs must be called after the pager has its adapter. It stores
 * the pager, inflates an icon-plus-title view for each page, and adds a listener that moves the
 * pager to the tapped tab's position. Each icon switches between two drawables through the
 * selected state that TabLayout applies to the custom view.
 */
package com.quameza.app.view;

import android.content.Context;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import cm.scene2.ui.simple.BaiduNewsFragment;

import com.quameza.app.R;
import com.google.android.material.tabs.TabLayout;

public class MainTabLayout extends TabLayout {

    /**
     * Set by populateTabs and read by the selection listener; it stays null until populateTabs
     * receives a non-null pager.
     */
    public ViewPager pager;

    public MainTabLayout(Context context) {
        super(context);
    }

    public MainTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MainTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    public void populateTabs(ViewPager pager) {
        if (pager == null) {
            return;
        }
        this.pager = pager;
        // The cast expects a FragmentPagerAdapter because getItem is used below to check each
        // page's fragment type.
        FragmentPagerAdapter adapter = (FragmentPagerAdapter) pager.getAdapter();
        if (adapter == null) {
            return;
        }
        int count = adapter.getCount();
        final Context context = getContext();
        // Row i holds the unselected and the selected icon for tab i, and the same index i picks
        // the title from the tab_items string array.
        int[][] tabItems = {
                {R.drawable.icon_home, R.drawable.icon_home_lan},
                {R.drawable.icon_more, R.drawable.icon_more_lan},
                {R.drawable.icon_person, R.drawable.icon_person_lan},
                {R.drawable.icon_person, R.drawable.icon_person_lan},
        };
        String[] tabTitles = context.getResources().getStringArray(R.array.tab_items);
        LayoutInflater inflate = LayoutInflater.from(context);
        for (int i = 0; i < count; i++) {
            Tab tab = newTab();
            View itemView = inflate.inflate(R.layout.view_item_tab, null);
            TextView tvText = itemView.findViewById(R.id.tv_tab_text);
            ImageView ivIcon = itemView.findViewById(R.id.iv_tab_icon);
            // Pages of this fragment type get a fixed fire icon pair and a hard-coded title
            // instead of row i of tabItems and tabTitles.
            if (adapter.getItem(i) instanceof BaiduNewsFragment) {
                StateListDrawable stateListDrawable = new StateListDrawable();
                // The minus sign marks a state that must be absent, so this entry matches an
                // unselected tab and the next entry matches a selected one.
                stateListDrawable.addState(new int[]{-android.R.attr.state_selected}, ContextCompat.getDrawable(context, R.drawable.icon_tab_fire_gray));
                stateListDrawable.addState(new int[]{android.R.attr.state_selected}, ContextCompat.getDrawable(context, R.drawable.icon_tab_fire));
                ivIcon.setImageDrawable(stateListDrawable);
                tvText.setText("热门头条");
            } else {
                StateListDrawable stateListDrawable = new StateListDrawable();
                stateListDrawable.addState(new int[]{-android.R.attr.state_selected}, ContextCompat.getDrawable(context, tabItems[i][0]));
                stateListDrawable.addState(new int[]{android.R.attr.state_selected}, ContextCompat.getDrawable(context, tabItems[i][1]));
                ivIcon.setImageDrawable(stateListDrawable);
                tvText.setText(tabTitles[i]);
            }
            tab.setCustomView(itemView);
            addTab(tab);
        }
        addOnTabSelectedListener(new OnTabSelectedListener() {
            @Override
            public void onTabSelected(Tab tab) {
                int position = tab.getPosition();
                // Passing false makes the pager switch straight to the page instead of animating
                // through the pages in between.
                MainTabLayout.this.pager.setCurrentItem(position, false);
            }

            @Override
            public void onTabUnselected(Tab tab) {
            }

            @Override
            public void onTabReselected(Tab tab) {
            }
        });
    }
}
