/*
 * Lists the scan results of one type ("cache", "dim" or "shorts"), lets the user select entries
 * one at a time or all at once, and deletes the selection after a confirmation dialog. init picks
 * the title, empty-state text and layout by type, then loads the items from ScanApi into an
 * AlikeAdapter; any other type string is handled as "cache". Selection changes reach the screen
 * through a ScanListener registered in init and removed in onDestroy. updateSelectState turns the
 * selected size and count into the clean button's label, its enabled state and the select-all
 * check. showAd shows a native ad in fl_ad_container, requesting one first when none is loaded.
 */
package com.quameza.app.main.alike;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cm.tt.cmmediationchina.CMMediationFactory;
import cm.tt.cmmediationchina.core.im.SimpleMediationMgrListener;
import cm.tt.cmmediationchina.core.in.IMediationConfig;
import cm.tt.cmmediationchina.core.in.IMediationMgr;
import cm.tt.cmmediationchina.core.in.IMediationMgrListener;

import com.quameza.app.R;
import com.quameza.app.main.evmelix.dialog.DeleteDialog;
import com.quameza.app.view.MyToolbar;

import app.cache.bean.FileItem;
import app.report.SimilarReport;
import f.d.a.k.AppContext;
import app.torredor.ScanApi;
import app.torredor.ScanListener;
import app.ui.alike.AlikeAdapter;
import app.ui.base.BaseActivity;
import app.tools.AdUtils;
import app.tools.SizeFormatter;

import java.util.List;

public class AlikeItemActivity extends BaseActivity {

    /**
     * Intent extra key for the type string passed to start.
     */
    public static final String ALIKE_ITEM_TYPE = "ALIKE_ITEM_TYPE";

    @BindView(R.id.my_toolbar)
    public MyToolbar mMyToolbar;
    @BindView(R.id.tv_no_find_text)
    public TextView mTvNoFindText;
    @BindView(R.id.tv_select_all)
    public TextView mTvSelectAll;
    @BindView(R.id.tv_cache_text)
    public TextView mTvCacheText;
    @BindView(R.id.ll_center_none)
    public LinearLayout mLlCenterNone;
    @BindView(R.id.bt_alike_item_clean)
    public Button mBtAlikeItemClean;
    @BindView(R.id.iv_select_all)
    public ImageView mIvSelectAll;
    @BindView(R.id.view_recycler)
    public RecyclerView mViewRecycler;

    /**
     * Also the key for every ScanApi call on this screen: loading, toggling, select-all and
     * deletion.
     */
    private String type = "cache";

    private AlikeAdapter adapter;
    private ScanApi alikeMgr;

    private List<FileItem> items;

    private ScanListener alikeMgrListener;
    private IMediationMgr mediationMgr;
    private IMediationMgrListener mediationMgrListener;
    /**
     * Mirrors the select-all toggle; updateSelectState rewrites it whenever a positive count
     * arrives, so it stays true only while every item is selected.
     */
    private boolean allSelected = false;
    /**
     * Ad slot key used for showing the ad, matching load callbacks, requesting and releasing.
     */
    private String adKey = "native_result";

    public static void start(Context context, String type) {
        Intent intent = new Intent(context, AlikeItemActivity.class);
        intent.putExtra(AlikeItemActivity.ALIKE_ITEM_TYPE, type);
        context.startActivity(intent);
    }


    @Override
    public int getLayoutResId() {
        return R.layout.activity_alike_item;
    }

    @Override
    public void init() {
        if (getIntent() != null) {
            type = getIntent().getStringExtra(ALIKE_ITEM_TYPE);
        }
        alikeMgr = AppContext.getInstance().createInstance(ScanApi.class);
        alikeMgrListener = new ScanListener() {
            @Override
            public void onSelectedSizeChanged(long select) {
                if (items != null && adapter != null) {
                    updateSelectState(select, allSelected ? items.size() : 0);
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onSelectionChanged(long select, int selectCount) {
                if (adapter != null) {
                    updateSelectState(select, selectCount);
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onDeleted(long size) {
                updateSelectState(0, 0);
            }
        };
        alikeMgr.addListener(alikeMgrListener);
        // Created with no data; the items are handed over through updateItems once the type is
        // resolved.
        adapter = new AlikeAdapter(null, type);
        // This first pass sets only the UI: cache uses a single-column list, while dim and shorts
        // use a three-column grid.
        switch (type) {
            case "cache":
            default:
                // 缓存数据的处理
                mMyToolbar.setTitle(getString(R.string.alike_item_cache));
                mTvNoFindText.setText(getString(R.string.alike_item_no_find_cache));
                mViewRecycler.setLayoutManager(new LinearLayoutManager(this));
                break;
            case "dim":
                // 1.1 设置标题
                mMyToolbar.setTitle(getString(R.string.alike_item_dim));
                mTvNoFindText.setText(getString(R.string.alike_item_no_find_dim));
                // 1.2 设置列表样式为3列
                mViewRecycler.setLayoutManager(new GridLayoutManager(this, 3));
                break;
            case "shorts":
                // 1.1 设置标题
                mMyToolbar.setTitle(getString(R.string.alike_item_screen));
                mTvNoFindText.setText(getString(R.string.alike_item_no_find_screen));
                // 1.2 设置列表样式为3列
                mViewRecycler.setLayoutManager(new GridLayoutManager(this, 3));
                break;
        }
        // This second pass loads the list under the key matching the type; unknown types fall back
        // to cache, as above.
        switch (type) {
            case "cache":
            default:
                // 缓存数据的处理
                items = alikeMgr.getItems("cache");
                break;
            case "dim":
                items = alikeMgr.getItems("dim");
                break;
            case "shorts":
                items = alikeMgr.getItems("shorts");
                break;
        }
        mViewRecycler.setAdapter(adapter);
        // An empty or null list hides the list and the select-all controls and shows the
        // ll_center_none placeholder instead.
        boolean empty = items == null || items.size() == 0;
        adapter.updateItems(items, type);
        mViewRecycler.setVisibility(empty ? View.GONE : View.VISIBLE);
        mTvSelectAll.setVisibility(empty ? View.GONE : View.VISIBLE);
        mIvSelectAll.setVisibility(empty ? View.GONE : View.VISIBLE);
        mTvCacheText.setVisibility(empty ? View.GONE : View.VISIBLE);
        mLlCenterNone.setVisibility(empty ? View.VISIBLE : View.GONE);
        adapter.setListener(new AlikeAdapter.OnAlikeActionListener() {
            @Override
            public void onItemSelect(FileItem selectData, int selectSize) {
                if (alikeMgr != null) {
                    // Forwards the size the adapter reports to the scan manager under this
                    // screen's type.
                    alikeMgr.toggleSelected(type, selectSize, 0);
                }
            }

            @Override
            public void onAlikeItemClick(FileItem item, int position, int sourceType) {
            }
        });
        mIvSelectAll.setOnClickListener(v -> {
            if (alikeMgr == null || mIvSelectAll == null) {
                return;
            }
            // The flag flips before setSelected, so onSelectedSizeChanged reads the new value when it
            // refreshes.
            allSelected = !allSelected;
            alikeMgr.setSelected(type, allSelected);
            mIvSelectAll.setSelected(allSelected);
        });
        // Starts with the clean button disabled and no size in its label until something is
        // selected.
        updateSelectState(0, 0);
        // 清理对话框
        DeleteDialog dialog = DeleteDialog.newInstanceWithType(this, 0);
        dialog.setListener(which -> {
            if (alikeMgr == null || which != -1) {
                return;
            }
            SimilarReport.reportCleanType(this.type);
            alikeMgr.deleteSelected(type);
            adapter.notifyDataSetChanged();
        });
        mBtAlikeItemClean.setOnClickListener(v -> dialog.show());
    }

    /**
     * If the slot's ad is already loaded, it is shown at once. Otherwise a listener is registered
     * and kept in mediationMgrListener so onDestroy can remove it, and an ad is requested.
     */
    private void showAd() {
        // 广告加载
        FrameLayout adContainer = findViewById(R.id.fl_ad_container);
        mediationMgr = CMMediationFactory.getInstance().createInstance(IMediationMgr.class);

        if (mediationMgr.isAdLoaded(adKey)) {
            mediationMgr.showAdView(adKey, adContainer);
        } else {
            mediationMgr.addListener(mediationMgrListener = new SimpleMediationMgrListener() {
                @Override
                public void onAdLoaded(IMediationConfig adConfig, Object obj) {
                    super.onAdLoaded(adConfig, obj);
                    // Load events for other slots are ignored.
                    if (adConfig == null || !TextUtils.equals(adKey, adConfig.getAdKey())) {
                        return;
                    }
                    mediationMgr.showAdView(adKey, adContainer);
                }
            });
            AdUtils.requestAdWithCheck(adKey, "main_create");
        }
    }


    /**
     * With a positive count, the size is formatted into the button text, the button is enabled,
     * and the toggle is checked only when the count equals items.size(); 4 of 5 leaves it
     * unchecked. A count of zero or less disables the button and leaves the size out of the label.
     */
    private void updateSelectState(long select, int selectCount) {
        // Skips the update before items are loaded or after the views are unbound.
        if (items == null || mIvSelectAll == null || mBtAlikeItemClean == null) {
            return;
        }
        if (selectCount > 0) {
            boolean all = items.size() == selectCount;
            allSelected = all;
            mIvSelectAll.setSelected(all);
            String title = String.format(getString(R.string.alike_item_delete_select), SizeFormatter.formatSize(select));
            mBtAlikeItemClean.setText(title);
            mBtAlikeItemClean.setEnabled(true);
        } else {
            mIvSelectAll.setSelected(false);
            String title = String.format(getString(R.string.alike_item_delete_select), "");
            mBtAlikeItemClean.setText(title);
            mBtAlikeItemClean.setEnabled(false);
        }
    }

    @Override
    public void onDestroy() {
        // Unregisters so the scan manager stops calling into this finished screen.
        if (alikeMgr != null) {
            alikeMgr.removeListener(alikeMgrListener);
        }
        // mediationMgr is set only after showAd has run, so the ad is released and its listener
        // removed only in that case.
        if (mediationMgr != null) {
            mediationMgr.releaseAd(adKey);
            mediationMgr.removeListener(mediationMgrListener);
        }
        super.onDestroy();
    }
}
