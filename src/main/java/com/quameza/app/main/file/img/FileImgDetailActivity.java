/*
 * Screen with three image tabs, each a grid fragment shown in a NoScrollViewPager under a
 * MagicIndicator tab strip. init builds the pager and indicator, wires the close icon to finish
 * the activity, and then obtains an IMediaFileManager as presenter. Indicator titles come from
 * tabTitles by index, so their order must match the fragment list in setupTabs. Two private
 * helpers branch on a tab position: one deletes and clears a file list held by the presenter, so
 * it needs init to have run first, and the other shows a toast.
 */
package com.quameza.app.main.file.img;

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

import f.d.a.k.AppContext;
import app.media.files.IMediaFileManager;
import app.ui.base.BaseActivity;

import cm.logic.utils.ToastUtils;

import com.quameza.app.R;
import com.quameza.app.main.widget.NoScrollViewPager;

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

public class FileImgDetailActivity extends BaseActivity {
    /**
     * Title i labels page i; adding a tab means adding both a title here and a fragment in
     * setupTabs.
     */
    public static final String[] TAB_TITLES = {"浏览的图片", "下载的图片", "收藏的图片"};
    public List<String> tabTitles = Arrays.asList(TAB_TITLES);


    @BindView(R.id.iv_close)
    public ImageView ivClose;
    @BindView(R.id.magic_indicator)
    public MagicIndicator magicIndicator;
    @BindView(R.id.view_pager)
    public NoScrollViewPager viewPager;

    public IMediaFileManager presenter;

    @RequiresApi(api = Build.VERSION_CODES.M)
    private void setupTabs() {
        final List<Fragment> fragments = new ArrayList<>();
        fragments.add(new GridViewChatImgFragment());
        fragments.add(new GridViewTakedImgFragment());
        fragments.add(new GridViewSaveImgFragment());

        // A limit equal to the page count, 3, keeps all three fragments alive once created, so
        // switching tabs does not rebuild the grids.
        viewPager.setOffscreenPageLimit(fragments.size());
        // Fragments are created up front and returned by position; with
        // BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT only the visible page reaches the resumed state.
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public int getCount() {
                return fragments.size();
            }

            @NonNull
            @Override
            public Fragment getItem(int i) {
                return fragments.get(i);
            }
        });

        magicIndicator.setBackgroundColor(getResources().getColor(R.color.blueMain));
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Adjust mode spreads the titles across the full width instead of letting them scroll.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setScrollPivotX(0.15f);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return tabTitles == null ? 0 : tabTitles.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                TriangularPagerIndicator indicator = new TriangularPagerIndicator(context);
                indicator.setLineColor(Color.parseColor("#ffffff"));
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new SimplePagerTitleView(context);
                simplePagerTitleView.setText(tabTitles.get(index));
                simplePagerTitleView.setNormalColor(Color.parseColor("#80FFFFFF"));
                simplePagerTitleView.setSelectedColor(Color.parseColor("#FFFFFF"));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Tapping a title moves the pager; ViewPagerHelper.bind below keeps the
                        // indicator in step when the page changes by other means.
                        viewPager.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(magicIndicator, viewPager);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_file_detail;
    }


    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void init() {
        setupTabs();

        ivClose.setOnClickListener(view -> {
            finish();
        });
        // Assigned after setupTabs, so presenter is null until init has run.
        presenter = AppContext.getInstance().createInstance(IMediaFileManager.class);
    }

    private void saveSelectedFiles(int position) {
        // Only the second and third tabs act; each removes its files and clears its list.
        switch (position) {
            // Position 0, and any value outside 0 to 2, changes nothing.
            case 0:
                break;
            case 1:
                // Position 1 deletes the presenter's large-file list; nothing happens when that
                // list is empty, and it is cleared only after deleteFiles returns.
                if (presenter.getLargeFiles().size() > 0) {
                    presenter.deleteFiles(presenter.getLargeFiles());
                    presenter.clearLargeFiles();
                }
                break;
            case 2:
                // Position 2 does the same with the junk-file list.
                if (presenter.getJunkFiles().size() > 0) {
                    presenter.deleteFiles(presenter.getJunkFiles());
                    presenter.clearJunkFiles();
                }
                break;
        }
    }

    private void showSaveToast(int position) {
        // Shows one toast for each position from 0 to 2; any other position shows nothing.
        switch (position) {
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
}
