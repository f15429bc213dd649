package com.weather.app.main.home;

import androidx.fragment.app.FragmentManager;

import com.weather.app.R;
import com.weather.app.main.base.BaseFragment;

public class FifteenDayListFragment extends BaseFragment {

    /**
     * Returns the fragment already registered under this class's simple-name tag, or else a new
     * one. A new one is not added here, so the caller must add it with that tag.
     */
    public static FifteenDayListFragment findOrCreateInstance(FragmentManager fm) {
        FifteenDayListFragment fragment = (FifteenDayListFragment) fm.findFragmentByTag(FifteenDayListFragment.class.getSimpleName());
        if (fragment == null) {
            fragment = new FifteenDayListFragment();
        }
        return fragment;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_fifteen_day_list_layout;
    }
}
