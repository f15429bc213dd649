/*
 * Hosts five news channels as tabs over a ViewPager, each page being a BaiduChildFragment given
 * its channel id under "channel". Ids and titles are parallel arrays, so page i uses channelIds[i]
 * and channelTitles[i], and getCount takes its size from channelIds. For example, page 2 shows the
 * third title and loads channel 1057.
 */
package com.quameza.app.main.baidu;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.quameza.app.R;
import com.google.android.material.tabs.TabLayout;

import app.ui.base.BaseFragment;

public class BaiduFragment extends BaseFragment {

    public int[] channelIds;
    public String[] channelTitles;

    @BindView(R.id.tab_layout)
    public TabLayout tabLayout;

    @BindView(R.id.view_page)
    public ViewPager viewPage;

    public BaiduFragment() {
        // Both arrays must keep the same length and order, since getItem and getPageTitle index
        // them with the same position.
        channelIds = new int[]{1022, 1001, 1057, 1081, 1043};
        channelTitles = new String[]{"推荐", "娱乐", "视频", "热讯", "健康"};
    }

    /**
     * The value is kept in the arguments under "from".
     */
    public static BaiduFragment newInstance(String from) {

        Bundle args = new Bundle();
        args.putString("from", from);
        BaiduFragment fragment = new BaiduFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragmen_baidu;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // setupWithViewPager is called before the adapter exists; TabLayout follows adapter
        // changes on the pager, so the tabs appear once setAdapter runs.
        tabLayout.setupWithViewPager(viewPage);

        viewPage.setAdapter(new ChannelPagerAdapter(getChildFragmentManager()));
        // With five pages, a limit of 4 keeps every created page alive, so each child builds its
        // content once instead of again after being destroyed.
        viewPage.setOffscreenPageLimit(4);

    }

    public class ChannelPagerAdapter extends FragmentPagerAdapter {
        public ChannelPagerAdapter(@NonNull FragmentManager fm) {
            // Only the visible page is resumed, so a child fragment starts loading news the first
            // time its tab is shown.
            super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        }

        @Override
        public int getCount() {
            return channelIds.length;
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            // Called only when the FragmentManager holds no fragment for this position, and
            // returns a new instance each time.
            Fragment fragment = new BaiduChildFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("channel", channelIds[position]);
            fragment.setArguments(bundle);
            return fragment;
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            return channelTitles[position];
        }
    }
}
