/*
 * Shows a two-page share screen for one Area passed in the launching intent, each page a
 * ShareFragment. init creates a CityDeleter service and registers a listener that toasts and logs
 * share results, then reads the Area and builds the pager, whose tabs use custom views that are
 * recoloured while swiping. The save and share buttons first request storage permission and then
 * act on the fragment of the current page. openEditor shows a bottom popup where the user types
 * text or picks a preset, and on confirm the chosen text is pushed into the current fragment;
 * onDestroy unregisters the listener and destroys the service.
 */
package com.weather.app.main.share;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import cm.lib.utils.UtilsPermissions;
import cm.lib.utils.UtilsSize;
import cm.logic.utils.ToastUtils;

import com.google.android.material.animation.ArgbEvaluatorCompat;
import com.google.android.material.tabs.TabLayout;
import com.weather.app.R;
import com.weather.app.bean.Area;

import f.t.a.n.AppServiceLocator;
import module.weather.app.core.share.CityDeleter;
import module.weather.app.log.ShareLogger;
import f.t.a.p.d.BaseActivity;
import module.weather.app.ui.main.share.ShareTextAdapter;
import lib.weather.core.utils.StatusBarUtils;

import java.util.ArrayList;
import java.util.List;

public class ShareActivity extends BaseActivity {

    /**
     * Key for the Serializable Area extra written by start and read back in init.
     */
    public static final String AREA_KEY = "area";
    public static final String POSITION_KEY = "position";

    @BindView(R.id.tv_save)
    public TextView mTvSave;
    @BindView(R.id.ll_share)
    public LinearLayout mLlShare;
    @BindView(R.id.tab_layout)
    public TabLayout tabLayout;
    @BindView(R.id.view_pager)
    public ViewPager viewPager;
    /**
     * Area taken from the intent in init and handed to both pages before the pager exists.
     */
    public Area area;
    public String[] tabTitles;
    /**
     * Holds the two page fragments; instantiateItem replaces entries with the instances the pager
     * actually attached.
     */
    public List<Fragment> fragments;
    public PagerAdapter pagerAdapter;

    public CityDeleter shareService;
    public CityDeleter.ShareListener shareListener;
    /**
     * Passed as the second argument of both ShareLogger.logShareResult calls in the share
     * listener.
     */
    public boolean logEnabled = true;
    /**
     * Editor popup state: shareText is the text to apply on confirm, and textEdited records
     * whether the EditText was typed into since the last preset pick.
     */
    public String shareText;
    public boolean textEdited;

    /**
     * Gives each tab a custom view, so it must run after setupWithViewPager, which creates the
     * tabs. The selected tab starts with full tag alpha and the blue title, and the others with a
     * hidden tag and the primary color, matching the 0 and 1 ends of updateTabStyle. tabTitles
     * needs an entry for every tab index.
     */
    private void initTabViews() {
        LayoutInflater inflater = LayoutInflater.from(this);
        int tabCount = tabLayout.getTabCount();
        for (int i = 0; i < tabCount; i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab == null) continue;
            View view = inflater.inflate(R.layout.item_share_tab, null);
            TextView tvTitle = view.findViewById(R.id.tv_title);
            ImageView ivTag = view.findViewById(R.id.iv_tag);
            ivTag.setAlpha(tab.isSelected() ? 1f : 0f);
            tvTitle.setText(tabTitles[i]);
            tvTitle.setTextColor(getResources().getColor(tab.isSelected() ? R.color.text_blue_color : R.color.textColorPrimary));
            tab.setCustomView(view);
        }
    }

    /**
     * The three share buttons map to platform codes 0, 1 and 2, which shareCurrentPage forwards to
     * ShareFragment.shareImage.
     */
    @OnClick({R.id.iv_close, R.id.iv_we_chat, R.id.iv_friend, R.id.iv_qq, R.id.tv_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                finish();
                break;
            case R.id.tv_save:
                // Saving writes to external storage, so it waits for the permission; if the
                // permission is denied, nothing happens and no message is shown.
                UtilsPermissions.requestPermission(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, (granted, acceptedPermissions, deniedPermissions) -> {
                    if (granted) saveCurrentImage();
                });
                break;
            case R.id.iv_we_chat:
                requestPermissionAndShare(0);
                break;
            case R.id.iv_friend:
                requestPermissionAndShare(1);
                break;
            case R.id.iv_qq:
                requestPermissionAndShare(2);
                break;
            default:
                break;
        }
    }

    private void requestPermissionAndShare(int platform) {
        UtilsPermissions.requestPermission(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, (granted, acceptedPermissions, deniedPermissions) -> {
            if (granted) shareCurrentPage(platform);
        });
    }

    /**
     * Alpha 0.5 makes the whole activity window translucent behind the editor popup; the popup's
     * dismiss listener sets it back to 1.0.
     */
    private void setWindowDimmed(boolean dimmed) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = dimmed ? 0.5f : 1.0f;
        getWindow().setAttributes(lp);
    }

    private void initViewPager() {
        // share_tab must hold at least two titles, since getPageTitle and initTabViews index it by
        // page position.
        tabTitles = getResources().getStringArray(R.array.share_tab);
        fragments = new ArrayList<>();
        // Page 0 is built with position 0, which ShareFragment treats as its first position; page
        // 1 is the other variant.
        fragments.add(ShareFragment.newInstance(0, area));
        fragments.add(ShareFragment.newInstance(1, area));
        // A limit equal to the page count keeps both fragments alive, so switching pages never
        // destroys the one not shown.
        viewPager.setOffscreenPageLimit(fragments.size());
        // With this behaviour, only the visible page's fragment is moved to the resumed state.
        pagerAdapter = new FragmentPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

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
                return tabTitles[position];
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                // After the activity is recreated, the FragmentManager can return an existing
                // fragment instead of calling getItem. The list entry is therefore replaced;
                // otherwise save, share and setContentText would act on a detached fragment.
                Fragment fragment = (Fragment) super.instantiateItem(container, position);
                fragments.set(position, fragment);
                return fragment;
            }
        };
        viewPager.setAdapter(pagerAdapter);
        // setupWithViewPager rebuilds the tabs from the adapter titles, so custom tab views can
        // only be attached after it.
        tabLayout.setupWithViewPager(viewPager);
        initTabViews();
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Fade the current tab out and the next one in while swiping
                updateTabStyle(position, positionOffset);
                // The modulo wraps the neighbour index back to 0 at the last page. For example,
                // with two pages, position 0 and offset 0.3 give tab 0 a value of 0.3 and tab 1 a
                // value of 0.7. At rest on page 1, offset 0 makes tab 1 fully selected and tab 0
                // fully unselected.
                int nextPage = (position + 1) % viewPager.getChildCount();
                updateTabStyle(nextPage, 1f - positionOffset);
            }
        });
    }

    /**
     * positionOffset here means how far the tab is from selected. A value of 0 gives the blue
     * title and an opaque tag, 1 gives the primary color and a hidden tag, and values in between
     * blend the colors in ARGB. A tab without a custom view is skipped.
     */
    private void updateTabStyle(int position, float positionOffset) {
        TabLayout.Tab tab = tabLayout.getTabAt(position);
        if (tab == null) return;
        View customView = tab.getCustomView();
        if (customView == null) return;
        TextView tvTitle = customView.findViewById(R.id.tv_title);
        ImageView ivTag = customView.findViewById(R.id.iv_tag);
        int selectColor = ContextCompat.getColor(this, R.color.text_blue_color);
        int unSelectColor = ContextCompat.getColor(this, R.color.textColorPrimary);
        tvTitle.setTextColor(ArgbEvaluatorCompat.getInstance().evaluate(positionOffset, selectColor, unSelectColor));
        ivTag.setAlpha(1f - positionOffset);
    }

    public static void start(@Nullable Context context, Area area) {
        // A null context is ignored rather than raising an error.
        if (context == null) return;
        Intent intent = new Intent(context, ShareActivity.class);
        intent.putExtra(AREA_KEY, area);
        context.startActivity(intent);
    }

    private void saveCurrentImage() {
        // The bound check skips the call when the current index is past the end of the fragment
        // list.
        if (viewPager != null && fragments.size() > viewPager.getCurrentItem()) {
            ShareFragment fragment = (ShareFragment) fragments.get(viewPager.getCurrentItem());
            fragment.saveImage();
        }
    }

    private void shareCurrentPage(int platform) {
        if (viewPager != null && fragments.size() > viewPager.getCurrentItem()) {
            ShareFragment fragment = (ShareFragment) fragments.get(viewPager.getCurrentItem());
            fragment.shareImage(platform);
        }
    }

    /**
     * Called from ShareFragment's edit button; the argument is the text currently shown on the
     * card.
     */
    public void openEditor(String text) {
        showEditPopup(text);
    }

    private void showEditPopup(String content) {
        // The state is reset each time the popup opens, so values from a previous popup don't
        // carry over.
        shareText = content;
        textEdited = false;
        setWindowDimmed(true);
        View view = LayoutInflater.from(this).inflate(R.layout.popup_window_share, null);
        // -1 is MATCH_PARENT, so the popup spans the full width and is 360dp tall.
        PopupWindow playerWindow = new PopupWindow(view, -1, UtilsSize.dpToPx(this, 360));
        EditText etContent = view.findViewById(R.id.et_content);
        RecyclerView rvContent = view.findViewById(R.id.recycler_view);
        // When the current text is one of the presets, the EditText is left empty and the preset
        // is marked in the list instead.
        boolean isFirst = shareService.isPresetText(shareText);
        // The text is set before the TextWatcher is added, so prefilling doesn't set textEdited.
        if (!isFirst) etContent.setText(content);
        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                shareText = s.toString();
                textEdited = true;
            }
        });
        ShareTextAdapter textAdapter = new ShareTextAdapter(shareService.getPresetTexts(), isFirst ? shareText : "");
        textAdapter.setOnTextSelectListener(text -> {
            // An empty selection falls back to whatever is in the EditText. Picking a preset
            // clears textEdited, so confirm keeps the preset instead of the typed text.
            if (TextUtils.isEmpty(text)) {
                shareText = etContent.getText().toString();
            } else {
                shareText = text;
                textEdited = false;
            }
        });
        rvContent.setAdapter(textAdapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(view.getContext());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        rvContent.setLayoutManager(layoutManager);
        view.findViewById(R.id.tv_confirm).setOnClickListener(v -> {
            // The last action wins: typing after a pick sets textEdited and takes the EditText
            // content, while a pick after typing clears it and keeps the preset.
            if (textEdited) shareText = etContent.getText().toString();
            if (viewPager != null && fragments.size() > viewPager.getCurrentItem()) {
                ShareFragment fragment = (ShareFragment) fragments.get(viewPager.getCurrentItem());
                // setContentText ignores empty text, so confirming with an empty box leaves the
                // card unchanged.
                fragment.setContentText(shareText);
            }
            playerWindow.dismiss();
        });
        playerWindow.setAnimationStyle(R.style.popup_window_anim_style);
        playerWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_share_popup));
        // Making the popup focusable lets the EditText receive input; with a background drawable
        // set, touching outside dismisses the popup.
        playerWindow.setFocusable(true);
        playerWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        // Runs for both confirm and outside dismissal, restoring the window alpha in either case.
        playerWindow.setOnDismissListener(() -> {
            setWindowDimmed(false);
        });
    }

    @Override
    public void init() {
        StatusBarUtils.setup(this);
        ShareLogger.logShareShow();
        shareService = AppServiceLocator.getInstance().createInstance(CityDeleter.class);
        shareService.init();
        shareService.addListener(shareListener = new CityDeleter.ShareListener() {
            @Override
            public void onShareFailed(int platform, String tips) {
                super.onShareFailed(platform, tips);
                // Toasts are posted through runOnUiThread, so the callbacks can be delivered on
                // any thread.
                runOnUiThread(() -> ToastUtils.show(tips));
                ShareLogger.logShareResult(false, logEnabled, platform);
            }

            @Override
            public void onShareSuccess(int platform) {
                super.onShareSuccess(platform);
                runOnUiThread(() -> ToastUtils.show("分享成功"));
                ShareLogger.logShareResult(true, logEnabled, platform);
            }

            @Override
            public void onShareStart() {
            }
        });
        area = (Area) getIntent().getSerializableExtra(AREA_KEY);
        initViewPager();
    }

    @Override
    public void onDestroy() {
        if (shareService != null) {
            shareService.removeListener(shareListener);
            shareService.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Called on every resume, after super, with true and an empty string.
        if (shareService != null) shareService.updateState(true, "");
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_share;
    }
}
