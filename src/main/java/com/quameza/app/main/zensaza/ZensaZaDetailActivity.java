/*
 * Shows the items of one type from the album manager in a swipeable pager with a position label,
 * and lets the user delete or unhide the current item after a dialog confirms. The launch intent
 * carries a start index and a type, and the list is fetched once in init. A manager listener,
 * registered in init and removed in onDestroy, drops deleted or hidden items from the pager and
 * closes the screen when none remain.
 */
package com.quameza.app.main.zensaza;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import cm.logic.utils.ToastUtils;

import com.quameza.app.R;
import com.quameza.app.main.base.BaseDialog;
import com.quameza.app.main.zensaza.dialog.ZensaZaDeleteDialog;

import app.cache.tree.TreeNode;
import f.d.a.k.AppContext;
import app.zensaza.ZensaZaListener;
import app.zensaza.ZensaZaMgr;
import app.report.PrivateLogger;
import app.ui.base.BaseActivity;
import app.zensaza.adapter.PhotoDetailPagerAdapter;

import java.util.List;

public class ZensaZaDetailActivity extends BaseActivity {

    public PhotoDetailPagerAdapter adapter;

    /**
     * getTypeName treats 1 as pictures (图片) and any other value as videos (视频).
     */
    public int photoType;
    @BindView(R.id.viewpager)
    public ViewPager viewpager;
    @BindView(R.id.tv_num)
    public TextView tvNum;
    public ZensaZaMgr albumManager;
    public ZensaZaListener listener;
    public static final String EXTRA_POSITION = "position";
    public static final String EXTRA_PHOTO_TYPE = "photo_type";

    @Override
    public int getLayoutResId() {
        return R.layout.activity_private_photo_detail;
    }

    public static void start(Context context, int position, int photoType) {
        if (context == null) return;
        Intent intent = new Intent(context, ZensaZaDetailActivity.class);
        intent.putExtra(EXTRA_POSITION, position);
        intent.putExtra(EXTRA_PHOTO_TYPE, photoType);
        context.startActivity(intent);
    }

    @Override
    public void init() {
        // Missing extras fall back to index 0 and type 1.
        int position = getIntent().getIntExtra(EXTRA_POSITION, 0);
        photoType = getIntent().getIntExtra(EXTRA_PHOTO_TYPE, 1);

        albumManager = AppContext.getFactory().createInstance(ZensaZaMgr.class);
        List<TreeNode> nodes = albumManager.getAllItems(photoType);

        // With nothing to show, the screen closes at once, before any listener or page callback is
        // registered.
        if (nodes == null || nodes.isEmpty()) {
            finish();
            return;
        }

        adapter = new PhotoDetailPagerAdapter(this, nodes);
        viewpager.setAdapter(adapter);
        // The start index is clamped into range, e.g. position 7 with 5 items becomes 4, shown as
        // 5 of 5.
        if (position < 0) {
            position = 0;
        } else if (position >= nodes.size()) {
            position = nodes.size() - 1;
        }

        //展示当前位置
        viewpager.setCurrentItem(position);
        // The label is 1-based: index 0 is passed as 1.
        tvNum.setText(String.format(getString(R.string.picture_progress_info), position + 1, nodes.size()));

        listener = new ZensaZaListener() {
            @Override
            public void onItemDeleted(TreeNode node) {
                super.onItemDeleted(node);
                onPhotoRemoved(ZensaZaDetailActivity.this, node);
            }

            @Override
            public void onItemHidden(TreeNode node) {
                super.onItemHidden(node);
                onPhotoRemoved(ZensaZaDetailActivity.this, node);
            }
        };
        albumManager.addListener(listener);

        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Swiping only refreshes the label; the new position is read back from the pager.
                onPageChanged(ZensaZaDetailActivity.this);
            }
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    public static void onPhotoRemoved(ZensaZaDetailActivity activity, TreeNode node) {
        activity.removePhoto(node);
    }

    public static void onPageChanged(ZensaZaDetailActivity activity) {
        activity.updateProgress();
    }


    private void updateProgress() {
        // Posted so the label is written after the pager has applied the change; the null check
        // covers a view cleared before the post runs.
        tvNum.post(() -> {
            if (tvNum == null) return;
            int count = adapter.getCount();
            int index = viewpager.getCurrentItem() + 1;
            tvNum.setText(String.format(getString(R.string.picture_progress_info), index, count));
        });
    }

    private void removePhoto(TreeNode node) {
        if (node == null) return;
        if (adapter == null) return;
        if (tvNum == null) return;
        // The current page is read before removal because the adapter's list shrinks afterwards.
        int index = viewpager.getCurrentItem();
        adapter.removeItem(node);
        if (adapter.getCount() == 0) {
            finish();
            return;
        }
        // Moves one page back from the removed item, e.g. removing the item at index 2 selects
        // index 1.
        viewpager.setCurrentItem(index - 1);
        updateProgress();
    }

    @Override
    public void onDestroy() {
        if (albumManager != null) {
            albumManager.removeListener(listener);
        }
        super.onDestroy();
    }

    @OnClick({R.id.ll_delete, R.id.ll_visible})
    public void onViewClicked(View view) {
        if (adapter == null || albumManager == null) return;
        // The node is captured at click time, so the dialog's later action applies to the item
        // shown when the button was tapped, even if the page changes meanwhile.
        TreeNode node = adapter.getItem(viewpager.getCurrentItem());
        switch (view.getId()) {
            case R.id.ll_delete:
                BaseDialog deleteDialog = ZensaZaDeleteDialog.showDeleteDialog(this, this.photoType);
                if (deleteDialog == null) break;
                deleteDialog.setListener(type -> {
                    // Only a result type of -1 carries on to the delete; any other value leaves
                    // the item untouched.
                    if (type != -1) return;
                    // A false return shows a failure toast and stops; otherwise a success toast
                    // names the type, e.g. 删除图片成功 for type 1.
                    if (!albumManager.deleteItem(node, photoType)) {
                        ToastUtils.showShortToast(this, "删除" + getTypeName() + "失败");
                        return;
                    }
                    ToastUtils.showShortToast(this, "删除" + getTypeName() + "成功");
                });
                break;
            case R.id.ll_visible:
                BaseDialog shareDialog = ZensaZaDeleteDialog.showShareDialog(this, this.photoType);
                if (shareDialog == null) break;
                shareDialog.setListener(type -> {
                    if (type != -1) return;
                    if (!albumManager.makeItemVisible(node, photoType)) {
                        ToastUtils.showShortToast(this, "取消隐藏" + getTypeName() + "失败");
                        return;
                    }
                    ToastUtils.showShortToast(this, "取消隐藏" + getTypeName() + "成功");
                    // Restores are logged only after makeItemVisible reports success.
                    PrivateLogger.logRestore(photoType);
                });
                break;
        }
    }

    private String getTypeName() {
        return this.photoType == 1 ? "图片" : "视频";
    }
}
