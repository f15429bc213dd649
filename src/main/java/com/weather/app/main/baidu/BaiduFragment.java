/*
 * Hosts a tab strip over a ViewPager with one BaiduChildFragment per channel. Page i gets channel
 * id channelIdArr[i] in its arguments and the title channelNameArr[i].
 */
package com.weather.app.main.baidu;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.weather.app.R;
import com.weather.app.main.base.BaseFragment;

public class BaiduFragment extends BaseFragment {
    /**
     * Parallel arrays indexed by page position. getCount uses only channelIdArr's length, so
     * channelNameArr needs at least as many entries.
     */
    int[] channelIdArr = new int[]{1022, 1001, 1057, 1081, 1043};
    String[] channelNameArr = new String[]{"推荐", "娱乐", "视频", "热讯", "健康"};

    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.view_page)
    ViewPager viewPage;

    /**
     * Puts the caller's "from" string into the arguments.
     */
    public static BaiduFragment getInstance(String from) {
        BaiduFragment fragment = new BaiduFragment();

        Bundle bundle = new Bundle();
        bundle.putString("from", from);
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        tabLayout.setupWithViewPager(viewPage);
        viewPage.setAdapter(new MyFragmentAdapter(getChildFragmentManager()));
        // With five pages and a limit of 4, every page stays in memory once created, so switching
        // tabs does not rebuild them.
        viewPage.setOffscreenPageLimit(4);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragmen_baidu;
    }

    class MyFragmentAdapter extends FragmentPagerAdapter {

        private MyFragmentAdapter(FragmentManager fm) {
            // Only the visible page is resumed. This means a child's onResume, and so its
            // initPaging, runs only when its tab becomes current.
            super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        }

        @Override
        public Fragment getItem(int position) {
            // Each call builds a new child for that position. For example, position 2 gets channel
            // 1057 with the title "视频".
            Fragment fragment = new BaiduChildFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("channel", channelIdArr[position]);
            fragment.setArguments(bundle);
            return fragment;
        }

        @Override
        public int getCount() {
            return channelIdArr.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return channelNameArr[position];
        }
    }
}
