/*
 * Shows three pages of short-video grids behind a tab strip. init builds the pager and the tab
 * navigator, makes the close icon finish the screen, and obtains a media file manager from the app
 * context. The pager holds one fixed instance each of GridViewFragment, GridViewTaskedFragment and
 * GridViewSavedFragment, and the navigator draws one title for each entry of titleList.
 * ViewPagerHelper.bind keeps the indicator and pager in step, so the title list and the fragment
 * list must keep the same order and length.
 */
package com.quameza.app.main.file.video;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;

import butterknife.BindView;

import cm.logic.utils.ToastUtils;

import com.quameza.app.R;
import com.quameza.app.main.widget.NoScrollViewPager;

import f.d.a.k.AppContext;
import app.media.files.IMediaFileManager;
import app.ui.base.BaseActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;


import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.TriangularPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

public class FileDetailActivity extends BaseActivity {
    @BindView(R.id.iv_close)
    public ImageView ivClose;
    @BindView(R.id.magic_indicator)
    public MagicIndicator magicIndicator;
    @BindView(R.id.view_pager)
    public NoScrollViewPager viewPager;

    /**
     * Tab titles in page order: index i labels the fragment added at position i in initTabs.
     */
    public static final String[] tabTitles = {"聊天小视频", "拍摄的小视频", "保存的小视频"};

    /**
     * Fixed-size list view over tabTitles, so its size is three and any add or remove on it throws
     * UnsupportedOperationException.
     */
    public List<String> titleList = Arrays.asList(tabTitles);

    public IMediaFileManager fileService;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_file_detail;
    }

    /**
     * Marked as needing API level 23, the same as initTabs, which it calls.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void init() {
        initTabs();
        ivClose.setOnClickListener(v -> finish());
        fileService = AppContext.getInstance().createInstance(IMediaFileManager.class);
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    private void initTabs() {
        final List<Fragment> fragments = new ArrayList<>();
        GridViewFragment selfFragment = new GridViewFragment();
        GridViewTaskedFragment proFragment = new GridViewTaskedFragment();
        GridViewSavedFragment savedFragment = new GridViewSavedFragment();
        fragments.add(selfFragment);
        fragments.add(proFragment);
        fragments.add(savedFragment);
        // The limit equals the page count (3), so no page is destroyed when it goes off screen and
        // each grid keeps its check-box state while the user swipes.
        viewPager.setOffscreenPageLimit(fragments.size());
        // With this behaviour only the visible page reaches the resumed state; the other pages
        // stay started.
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

            @Override
            public int getCount() {
                return fragments.size();
            }

            @NonNull
            @Override
            public Fragment getItem(int i) {
                // Returns the instance built above, so the adapter never creates a fragment itself
                // and page i is always fragments.get(i).
                return fragments.get(i);
            }
        });

        magicIndicator.setBackgroundColor(getResources().getColor(R.color.blueMain));
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Adjust mode spreads the three titles across the full width instead of letting the strip
        // scroll.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setScrollPivotX(0.15f);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // A null list gives zero titles instead of throwing.
                return titleList == null ? 0 : titleList.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                TriangularPagerIndicator indicator = new TriangularPagerIndicator(context);
                // The triangle indicator under the selected title is drawn in opaque white.
                indicator.setLineColor(Color.parseColor("#ffffff"));
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView titleView = new SimplePagerTitleView(context);
                titleView.setText(titleList.get(index));
                // Unselected titles are white at alpha 0x80, about half opacity; the selected
                // title is opaque white.
                titleView.setNormalColor(Color.parseColor("#80FFFFFF"));
                titleView.setSelectedColor(Color.parseColor("#FFFFFF"));
                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Tapping title i opens page i, which works only because titles and pages
                        // share the same order.
                        viewPager.setCurrentItem(index);
                    }
                });
                return titleView;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        // Forwards the pager's scroll and page-change events to the indicator so the highlight
        // follows swipes as well as taps.
        ViewPagerHelper.bind(magicIndicator, viewPager);
    }

    private void showSaveToast(int i) {
        switch (i) {
            case 0:
                ToastUtils.show("保存选中的聊天小视频");
                break;
            case 1:
                ToastUtils.show("保存选中的拍摄小视频");
                break;
            case 2:
                ToastUtils.show("保存选中的保存小视频");
                break;
        }
    }

    private void showDeleteToast(int i) {
        switch (i) {
            case 0:
                ToastUtils.show("删除选中的聊天小视频");
                break;
            case 1:
                ToastUtils.show("删除选中的拍摄小视频");
                break;
            case 2:
                ToastUtils.show("删除选中的保存小视频");
                break;
        }
    }
}
