/*
 * Hosts the download-cleaning screen: five DownloadCleanFragment pages, created with page types 1
 * to 5, sit in a ViewPager tied to a TabLayout whose titles come from the download_clean_tab
 * array. Each page reports selection changes through onDataChanged, which reads the FileManager's
 * total size to enable the clean button and show that size in its label. Tapping the button fills
 * DownloadCleanDialog with the selected count. Confirming the dialog deletes the selected files,
 * opens CourseAnimActivity with the size and closes this screen.
 */
package com.quameza.app.main.download_clean;

import android.content.Context;
import android.content.Intent;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindArray;
import butterknife.BindView;

import cm.lib.utils.UtilsLog;

import app.file.FileManager;
import app.tools.SizeFormatter;
import app.ui.base.BaseActivity;
import f.d.a.k.AppContext;

import com.quameza.app.R;
import com.quameza.app.main.anim.CourseAnimActivity;
import com.quameza.app.view.MyToolbar;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

public class DownLoadCleanActivity extends BaseActivity implements DownloadCleanFragment.OnCleanDataChangeListener {

    @BindView(R.id.my_toolbar)
    public MyToolbar mMyToolbar;
    @BindArray(R.array.download_clean_tab)
    public String[] mTabs;
    @BindView(R.id.view_tab)
    public TabLayout mViewTab;
    @BindView(R.id.view_viewpager)
    public ViewPager mViewViewpager;
    @BindView(R.id.bt_download_clean)
    public Button mBtDownloadClean;
    /**
     * Page fragments in tab order. The adapter hands out these same instances, so their order must
     * match the tab title array.
     */
    public List<Fragment> fragments;
    public FileManager cleanManager;
    public DownloadCleanDialog cleanDialog;

    /**
     * Launcher that needs only a Context able to start an activity.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, DownLoadCleanActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_down_load_clean;
    }

    @Override
    public void init() {
        fragments = new ArrayList<>();
        fragments.add(DownloadCleanFragment.newInstance(1));
        fragments.add(DownloadCleanFragment.newInstance(2));
        fragments.add(DownloadCleanFragment.newInstance(3));
        fragments.add(DownloadCleanFragment.newInstance(4));
        fragments.add(DownloadCleanFragment.newInstance(5));
        cleanManager = AppContext.getInstance().createInstance(FileManager.class);

        // BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT lets only the visible page reach the resumed
        // state, so each page's onResume refresh runs when its tab is shown.
        TabPagerAdapter pageAdapter = new TabPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        mViewViewpager.setAdapter(pageAdapter);
        mViewTab.setupWithViewPager(mViewViewpager);
        mViewViewpager.setCurrentItem(0);
        // A limit of 5 exceeds the four other pages, so every page keeps its view and its scan
        // listener once created instead of having them destroyed when swiped away.
        mViewViewpager.setOffscreenPageLimit(5);

        cleanDialog = new DownloadCleanDialog(this);
        // Runs when the dialog's clean action is confirmed. It dismisses the dialog itself,
        // because the dialog's clean button does not.
        cleanDialog.setCleanListener(() -> {
            if (cleanManager != null) {
                UtilsLog.log("download", "clean", null);
                cleanDialog.dismiss();
                // Read before deleteSelected, since the deletion can change what getTotalSize
                // reports afterwards.
                long filesSize = cleanManager.getTotalSize();
                cleanManager.deleteSelected();

                CourseAnimActivity.launchWithSize(this,
                        8,
                        SizeFormatter.formatSize(filesSize));
                finish();
            }
        });
        // Opening the dialog needs both the dialog and the manager. The count shown is the
        // manager's selected count at the moment of the tap.
        mBtDownloadClean.setOnClickListener(v -> {
            if (!mBtDownloadClean.isEnabled()) {
                return;
            }
            if (cleanDialog != null && cleanManager != null) {
                int selectCount = cleanManager.getSelectedCount();
                cleanDialog.setCleanCount(selectCount);
                cleanDialog.show();
            }
        });
        // The initial label formats the size slot with an empty string until onDataChanged
        // supplies a size.
        mBtDownloadClean.setText(String.format(getString(R.string.download_clean_button), ""));
    }

    @Override
    public void onDataChanged() {
        // Guards against calls that arrive before init has made the manager or before the button
        // is bound. A total of 0 or less disables the button and blanks the size. Any positive
        // total enables the button and puts SizeFormatter's text into the label.
        if (cleanManager == null || mBtDownloadClean == null) {
            return;
        }
        long totalSize = cleanManager.getTotalSize();
        if (totalSize <= 0) {
            mBtDownloadClean.setEnabled(false);
            mBtDownloadClean.setText(String.format(getString(R.string.download_clean_button), ""));
        } else {
            mBtDownloadClean.setEnabled(true);
            mBtDownloadClean.setText(String.format(getString(R.string.download_clean_button), SizeFormatter.formatSize(totalSize)));
        }
    }

    /**
     * Adapter over the activity's fragments list and mTabs, so both must have the same length and
     * order or getPageTitle can index past mTabs.
     */
    public class TabPagerAdapter extends FragmentPagerAdapter {

        public TabPagerAdapter(@NonNull FragmentManager fm, int behavior) {
            super(fm, behavior);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            return mTabs[position];
        }
    }
}
