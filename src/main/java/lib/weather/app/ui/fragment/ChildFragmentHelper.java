package lib.weather.app.ui.fragment;

import androidx.fragment.app.FragmentManager;

import com.weather.app.main.baidu.BaiduFragment;

public class ChildFragmentHelper {

    /**
     * Puts the news tabs for the given source into the container once; later calls find them by
     * that tag and leave them.
     */
    public static void addFragment(FragmentManager fm, int containerId, String from) {
        if (fm.findFragmentByTag(from) != null) {
            return;
        }
        fm.beginTransaction().replace(containerId, BaiduFragment.getInstance(from), from).commitAllowingStateLoss();
    }
}
