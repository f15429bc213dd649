/*
 * Hosts a two-tab album screen, each tab a ZensaZaFragment for one item type, with a toolbar popup
 * that switches a shared select mode on and off. The select-mode flag lives here and is pushed to
 * every fragment whenever it flips; leaving the mode also clears the manager's selection. A
 * listener registered with the album manager in init flips the mode on certain manager events and
 * is removed again in onDestroy. Back presses leave select mode before closing the screen.
 */
package com.quameza.app.main.zensaza;

import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.quameza.app.R;
import com.google.android.material.tabs.TabLayout;

import app.cache.tree.TreeGroup;
import f.d.a.k.AppContext;
import app.zensaza.ZensaZaListener;
import app.zensaza.ZensaZaMgr;
import app.tools.ScreenUtils2;
import app.ui.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class ZensaZaActivity extends BaseActivity {


    @BindView(R.id.view_pager)
    public ViewPager viewPager;
    @BindView(R.id.tab)
    public TabLayout tabLayout;
    @BindView(R.id.cl_root)
    public ConstraintLayout clRoot;

    public PopupWindow morePopup;
    public TextView selectButton;
    /**
     * False at start; changed only by toggleSelectMode, which keeps the popup label, the fragments
     * and the manager's selection in step with it.
     */
    public boolean selectMode;
    public List<ZensaZaFragment> fragments;
    public ZensaZaMgr albumManager;
    public ZensaZaListener albumListener;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_private_album;
    }

    public static void start(Context context) {
        if (context == null) return;
        Intent intent = new Intent(context, ZensaZaActivity.class);
        context.startActivity(intent);
    }

    public static boolean isSelectMode(ZensaZaActivity activity) {
        return activity.selectMode;
    }

    public static void onSelectionChanged(ZensaZaActivity activity) {
        activity.toggleSelectMode();
    }

    @Override
    public void init() {
        albumManager = AppContext.getFactory().createInstance(ZensaZaMgr.class);
        albumListener = new ZensaZaListener() {
            @Override
            public void onTypeChanged(int type) {
                super.onTypeChanged(type);
                // Only type 1 toggles the mode; other types are ignored. Each such event flips the
                // mode, so two in a row return to the starting state.
                if (type != 1) return;
                onSelectionChanged(ZensaZaActivity.this);
            }

            @Override
            public void onGroupsRefreshed(List<TreeGroup> groups, int totalNum) {
                super.onGroupsRefreshed(groups, totalNum);
                // After a refresh, an active select mode is toggled off, which also deselects
                // everything through toggleSelectMode.
                if (isSelectMode(ZensaZaActivity.this)) {
                    onSelectionChanged(ZensaZaActivity.this);
                }
            }
        };
        albumManager.addListener(albumListener);

        //初始化
        fragments = new ArrayList<>();

        //配置titles
        String[] titles = getResources().getStringArray(R.array.private_photo_tab_items);
        // The array must hold at least two entries: tab 0 shows type 1 and tab 1 shows type 2,
        // each with its matching title.
        fragments.add(ZensaZaFragment.newInstance(1, titles[0]));
        fragments.add(ZensaZaFragment.newInstance(2, titles[1]));

        // The same titles array feeds the tab labels through getPageTitle, so its order must match
        // the fragment list.
        ZensaZaPagerAdapter adapter = new ZensaZaPagerAdapter(getSupportFragmentManager(), fragments, titles);
        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager);
    }

    private void showMorePopup() {
        try {
            if (morePopup == null) {
                // Half the screen width, e.g. 540 px on a 1080 px wide screen, and one toolbar
                // height tall.
                int weight = ScreenUtils2.getScreenWidth(this) / 2;
                int height = (int) getResources().getDimension(R.dimen.toolbar_height);
                LayoutInflater inflater = LayoutInflater.from(this);
                View view = inflater.inflate(R.layout.popup_private_photo_gone, null);
                selectButton = view.findViewById(R.id.tv_select);
                // Created once and reused afterwards; focusable so it takes touches and can be
                // closed by tapping outside.
                morePopup = new PopupWindow(view, weight, height, true);
                //设置点击外部可消失
                morePopup.setOutsideTouchable(true);
                selectButton.setOnClickListener(v -> {
                    toggleSelectMode();
                });
            }
            // The label is refreshed on every open because the mode may have changed since the
            // popup was built: it reads 取消 (cancel) while selecting and 选择 (select) otherwise.
            selectButton.setText(selectMode ? "取消" : "选择");
            // The more button toggles the popup: a second tap closes it instead of showing it
            // again.
            if (morePopup.isShowing()) {
                morePopup.dismiss();
                return;
            }
            //显示
            morePopup.showAtLocation(clRoot, Gravity.END | Gravity.TOP, 0, 0);
        } catch (Exception e) {
        }
    }

    private void toggleSelectMode() {
        selectMode = !selectMode;
        if (morePopup != null) morePopup.dismiss();
        if (selectButton != null) selectButton.setText(selectMode ? "取消" : "选择");
        // Only leaving select mode clears the manager's selection; entering it leaves the
        // selection as it is.
        if (albumManager != null && !selectMode) albumManager.deselectAll();
        if (fragments == null || fragments.isEmpty()) return;
        for (ZensaZaFragment fragment : fragments) {
            fragment.setEditMode(selectMode);
        }
    }


    @OnClick({R.id.iv_close, R.id.iv_more, R.id.iv_help})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                finish();
                break;
            case R.id.iv_more:
                showMorePopup();
                break;
            case R.id.iv_help:
                ZensaZaHelpActivity.start(this);
                break;
        }
    }


    @Override
    public void onBackPressed() {
        // In select mode, back leaves the mode (which deselects) and the screen stays open.
        if (selectMode && albumManager != null) {
            toggleSelectMode();
            return;
        }
        super.onBackPressed();
    }


    @Override
    public void onDestroy() {
        if (albumManager != null) {
            albumManager.removeListener(albumListener);
        }
        super.onDestroy();
    }

    public class ZensaZaPagerAdapter extends FragmentStatePagerAdapter {
        public List<ZensaZaFragment> fragments;
        public String[] titles;

        public ZensaZaPagerAdapter(FragmentManager fm, List<ZensaZaFragment> fragments, String[] titles) {
            // With this behavior only the visible fragment reaches the resumed state; the others
            // stay started.
            super(fm, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
            this.fragments = fragments;
            this.titles = titles;
        }

        @Override
        public int getCount() {
            // Returns 0 for a null list rather than failing.
            return fragments == null ? 0 : fragments.size();
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            try {
                return fragments.get(position);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }
    }
}
