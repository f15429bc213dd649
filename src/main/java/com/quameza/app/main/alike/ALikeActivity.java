/*
 * Shows a summary screen for a photo scan: it creates a scanner, starts it, and redraws the totals
 * each time the scanner reports a finished stage. Every listener callback funnels into updateUi.
 * updateUi reads per-type sizes and the similar-photo groups from the scanner by string key
 * ("shorts", "cache", "dim", "alike") and fills the bound views. Row clicks open detail screens
 * keyed by the same strings. The scanner is unregistered and reset when the activity finishes or
 * is destroyed, after which dataManager is null and updateUi returns early.
 */
package com.quameza.app.main.alike;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quameza.app.R;
import com.quameza.app.main.evmelix.RecycleActivity;

import app.cache.bean.FileItem;
import f.d.a.k.AppContext;
import app.torredor.ScanApi;
import app.torredor.ScanListener;
import app.report.SimilarReport;
import app.ui.base.BaseActivity;
import app.tools.SizeFormatter;
import app.tools.StorageUtils;
import app.tools.ImageLoader;

import java.util.List;

public class ALikeActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    public Toolbar mToolbar;
    @BindView(R.id.tv_photo_find_unit)
    public TextView mTvPhotoFindUnit;
    @BindView(R.id.tv_photo_find_size)
    public TextView mTvPhotoFindSize;
    @BindView(R.id.tv_alike_item_img_size)
    public TextView mTvAlikeItemImgSize;
    @BindView(R.id.rl_item_img)
    public RelativeLayout mRlItemImg;
    @BindView(R.id.tv_alike_item_dim_size)
    public TextView mTvAlikeItemDimSize;
    @BindView(R.id.rl_item_dim)
    public RelativeLayout mRlItemDim;
    @BindView(R.id.tv_alike_item_cache_size)
    public TextView mTvAlikeItemCacheSize;
    @BindView(R.id.rl_item_cache)
    public RelativeLayout mRlItemCache;
    @BindView(R.id.tv_alike_item_screen_size)
    public TextView mTvAlikeItemScreenSize;
    @BindView(R.id.rl_item_screen)
    public RelativeLayout mRlItemScreen;
    @BindView(R.id.iv_img1)
    public ImageView mIvImg1;
    @BindView(R.id.iv_img2)
    public ImageView mIvImg2;
    @BindView(R.id.iv_img3)
    public ImageView mIvImg3;
    @BindView(R.id.iv_img4)
    public ImageView mIvImg4;
    @BindView(R.id.ll_img_list)
    public LinearLayout mLlImgList;
    @BindView(R.id.ll_alike_item)
    public LinearLayout mLlAlikeItem;
    @BindView(R.id.view_progressbar)
    public ProgressBar mViewProgressbar;
    @BindView(R.id.tv_photo_count)
    public TextView mTvPhotoCount;
    @BindView(R.id.rl_img_alike)
    public RelativeLayout mRlImgAlike;
    /**
     * Spinner for the similar-photo scan alone; it is hidden in onAlikeScanned, separately from
     * mViewProgressbar, which updateUi hides on every redraw.
     */
    @BindView(R.id.alike_progressbar)
    public ProgressBar alikeProgressbar;

    /**
     * Scanner obtained in init and set to null when released in onPause or onDestroy; every redraw
     * checks it first.
     */
    public ScanApi dataManager;
    public ScanListener dataListener;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_alike;
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, ALikeActivity.class);
        context.startActivity(intent);
    }

    /**
     * Static entry so the anonymous listener in init can reach the private updateUi.
     */
    public static void refreshUi(ALikeActivity activity) {
        activity.updateUi();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife.bind locates ALikeActivity_ViewBinding, which fills the @BindView fields and
        // routes the listed clicks to onViewClicked.
        ButterKnife.bind(this);
    }

    @Override
    public void init() {
        setSupportActionBar(mToolbar);
        mToolbar.setNavigationOnClickListener(view -> finish());

        dataManager = AppContext.get().createInstance(ScanApi.class);
        dataManager.init();
        dataManager.startScan();
        // Each callback only triggers a full redraw; the item list handed to onScanFinished is not
        // used, because updateUi reads everything from the scanner again.
        dataListener = new ScanListener() {
            @Override
            public void onScanFinished(java.util.List<FileItem> item) {
                refreshUi(ALikeActivity.this);
            }

            @Override
            public void onAlikeScanned() {
                // The spinner is null once the views are unbound, so a late callback must not
                // touch it. Only the similar-photo scan hides it; the dim and cache scans just redraw
                // with whatever totals exist.
                if (alikeProgressbar != null) {
                    alikeProgressbar.setVisibility(View.GONE);
                }
                refreshUi(ALikeActivity.this);
            }

            @Override
            public void onDimScanned() {
                refreshUi(ALikeActivity.this);
            }

            @Override
            public void onCacheScanned() {
                refreshUi(ALikeActivity.this);
            }
        };
        dataManager.addListener(dataListener);

        // Tapping the thumbnail strip opens the same detail screen as the similar-photo row.
        mLlImgList.setOnClickListener(v -> {
            ALikeDetailActivity.start(this);
        });
    }

    private void updateUi() {
        // A redraw after release, or while the checked views are unbound, stops here because
        // dataManager or those fields are null then.
        if (dataManager == null || mTvPhotoFindSize == null
                || mTvAlikeItemCacheSize == null || mTvAlikeItemDimSize == null
                || mLlImgList == null || mTvAlikeItemImgSize == null) {
            return;
        }
        Log.d("devlog", "updateUi: ");
        // formatSizeParts splits the grand total into parts; index 0 fills the large figure and
        // index 1 the unit label beside it.
        String[] sizeParts = StorageUtils.formatSizeParts(dataManager.getTotalSize());
        mTvPhotoFindSize.setText(String.valueOf(sizeParts[0]));
        mTvPhotoFindUnit.setText(String.valueOf(sizeParts[1]));
        //相似屏幕截图大小
        long size = dataManager.getSize("shorts");
        mTvAlikeItemScreenSize.setText(SizeFormatter.format(size));
        // The first redraw swaps the loading bar for the item rows; later redraws repeat this with
        // no visible change.
        mLlAlikeItem.setVisibility(View.VISIBLE);
        mViewProgressbar.setVisibility(View.GONE);
        //缓存照片大小
        String cache = SizeFormatter.format(dataManager.getSize("cache"));
        mTvAlikeItemCacheSize.setText(cache);
        //低分辨率照片大小
        long size1 = dataManager.getSize("dim");
        mTvAlikeItemDimSize.setText(SizeFormatter.format(size1));
        //相似照片列表
        List<FileItem> dupItems = dataManager.getItems("alike");
        // Thumbnails need at least two groups, and each of the first two groups must hold at least
        // two children, since indexes 0 and 1 are read directly. For example, groups A{a1,a2,a3}
        // and B{b1,b2} show a1, a2, b1 and b2. With exactly one group neither branch runs, and the
        // strip keeps its current visibility.
        if (dupItems == null || dupItems.size() == 0) {
            mLlImgList.setVisibility(View.GONE);
        } else if (dupItems.size() >= 2) {
            mLlImgList.setVisibility(View.VISIBLE);
            String path01 = dupItems.get(0).getChildren().get(0).getPath();
            String path02 = dupItems.get(0).getChildren().get(1).getPath();
            String path03 = dupItems.get(1).getChildren().get(0).getPath();
            String path04 = dupItems.get(1).getChildren().get(1).getPath();
            ImageLoader.with(this).load(path01).into(mIvImg1);
            ImageLoader.with(this).load(path02).into(mIvImg2);
            ImageLoader.with(this).load(path03).into(mIvImg3);
            ImageLoader.with(this).load(path04).into(mIvImg4);
            mTvPhotoCount.setText("99+");
        }
        //相似照片大小
        long size2 = dataManager.getSize("alike");
        mTvAlikeItemImgSize.setText(SizeFormatter.format(size2));
    }

    /**
     * tv_alike_right has no case of its own, so its clicks take the default branch and open the
     * recycle screen for "alike".
     */
    @OnClick({R.id.tv_alike_right, R.id.rl_item_img, R.id.rl_item_dim, R.id.rl_item_cache, R.id.rl_item_screen})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // No report call here, because ALikeDetailActivity.start logs the "alike" action
            // itself.
            case R.id.rl_item_img:
                ALikeDetailActivity.start(this);
                break;
            case R.id.rl_item_dim:
                // These type keys match the ones updateUi passes to getSize.
                SimilarReport.reportMappedAction("dim");
                AlikeItemActivity.start(this, "dim");
                break;
            case R.id.rl_item_cache:
                SimilarReport.reportMappedAction("cache");
                AlikeItemActivity.start(this, "cache");
                break;
            case R.id.rl_item_screen:
                SimilarReport.reportMappedAction("shorts");
                AlikeItemActivity.start(this, "shorts");
                break;
            default:
                SimilarReport.reportAction("recycle");
                RecycleActivity.start(this, "alike");
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // A pause that does not end the activity, such as leaving for a detail screen, keeps the
        // scanner and its listener alive so results still arrive.
        if (!isFinishing()) {
            return;
        }
        if (dataManager != null) {
            dataManager.removeListener(dataListener);
            dataManager.reset();
            // Nulling dataManager here means onDestroy finds nothing left to release, so reset
            // runs only once.
            dataManager = null;
        }
    }

    @Override
    public void onDestroy() {
        // A destroy without finishing, such as a rotation, skips the release in onPause.
        if (dataManager != null) {
            dataManager.removeListener(dataListener);
            dataManager.reset();
            dataManager = null;
        }
        super.onDestroy();
    }

}
