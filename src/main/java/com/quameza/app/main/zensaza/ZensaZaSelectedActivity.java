/*
 * Loads all photo or video groups through ZensaZaMgr, shows them in a vertical list, and calls
 * moveItemsToGone when the bottom button is pressed. init registers a ZensaZaListener, shows a
 * loading dialog and starts the scan. onAllGroupsLoaded fills the adapter and closes the dialog
 * 400 ms later, and onGroupReplaced updates one row. onDestroy removes the listener and any
 * pending dismissal.
 */
package com.quameza.app.main.zensaza;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;
import butterknife.OnClick;

import cm.logic.utils.ToastUtils;

import com.quameza.app.R;
import com.quameza.app.view.MyToolbar;

import app.cache.tree.TreeGroup;
import f.d.a.k.AppContext;
import app.zensaza.ZensaZaListener;
import app.zensaza.ZensaZaMgr;
import app.report.PrivateLogger;
import app.tools.DialogHelper;
import app.ui.base.BaseActivity;
import app.zensaza.adapter.GroupAdapter;

import java.util.List;

public class ZensaZaSelectedActivity extends BaseActivity {

    public static void start(Context context, int type) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, ZensaZaSelectedActivity.class);
        intent.putExtra(TYPE_KEY, type);
        context.startActivity(intent);
    }

    public static final String TYPE_KEY = "type";
    @BindView(R.id.recycler_view)
    public RecyclerView recyclerView;
    @BindView(R.id.my_toolbar)
    public MyToolbar myToolbar;
    @BindView(R.id.tv_gone)
    public TextView tvGone;

    public ZensaZaMgr photoManager;
    public ZensaZaListener listener;

    public int type;
    /**
     * Held in a field so onDestroy can remove exactly the Runnable that was posted.
     */
    public Runnable dismissLoading = DialogHelper::dismissDialog;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_private_photo_selected;
    }

    @Override
    public void init() {
        // A missing extra means 1, the photo mode; any other value selects the video title and the
        // video scan.
        type = getIntent().getIntExtra(TYPE_KEY, 1);
        photoManager = AppContext.getInstance().createInstance(ZensaZaMgr.class);
        myToolbar.setTitle(getString(type == 1 ? R.string.photo_text : R.string.video_text));
        RecyclerView.ItemAnimator itemAnimator = recyclerView.getItemAnimator();
        // Turning off change animations makes single-item updates redraw in place instead of
        // cross-fading.
        if (itemAnimator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
        }
        GroupAdapter adapter = new GroupAdapter();
        recyclerView.setAdapter(adapter);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);

        myToolbar.setOnRightClickListener(view -> {
            // Select-all is ignored until the manager reports that loading is done. After that it
            // flips the manager-wide selection and reloads every group into the adapter.
            if (photoManager == null || !photoManager.isLoaded()) {
                return;
            }
            photoManager.setAllSelected(!photoManager.isAllSelected());
            adapter.setGroups(photoManager.getAllGroups());
            refreshButtonState();
        });

        // The listener is kept in a field so onDestroy removes the same instance.
        photoManager.addListener(listener = new ZensaZaListener() {
            @Override
            public void onAllGroupsLoaded(List<TreeGroup> onGroups) {
                adapter.setGroups(onGroups);
                if (tvGone != null) {
                    // tvGone is used only to post on; the 400 ms delay keeps the dialog up briefly
                    // after the list fills.
                    tvGone.postDelayed(dismissLoading, 400);
                }
            }

            @Override
            public void onGroupReplaced(TreeGroup group, int position) {
                adapter.updateGroup(group, position);
                refreshButtonState();
            }
        });

        DialogHelper.showDialog(this, "正在加载...");
        if (type == 1) {
            photoManager.scanImages();
        } else {
            photoManager.scanVideos();
        }
        // The button starts gray; only refreshButtonState turns it blue, once getTotalCount is
        // above zero.
        tvGone.setBackgroundResource(R.drawable.bg_btn_gray_private_photo);
    }

    @Override
    public void onDestroy() {
        if (photoManager != null) {
            photoManager.removeListener(listener);
        }

        if (tvGone != null) {
            tvGone.removeCallbacks(dismissLoading);
        }
        super.onDestroy();
    }

    @OnClick(R.id.tv_gone)
    public void onViewClicked() {
        // A zero total does nothing, matching the gray button; a failed move shows a toast and
        // keeps the screen open.
        if (photoManager.getTotalCount() <= 0) {
            return;
        }
        if (!photoManager.moveItemsToGone(type)) {
            ToastUtils.showShortToast(this, "隐藏失败");
            return;
        }
        PrivateLogger.logAddSuccess(type);
        finish();
    }


    /**
     * Called after select-all and after a group replacement, not after the first load.
     */
    private void refreshButtonState() {
        if (tvGone != null && photoManager != null) {
            boolean enabled = photoManager.getTotalCount() > 0;
            tvGone.setBackgroundResource(enabled ? R.drawable.bg_btn_blue_private_photo : R.drawable.bg_btn_gray_private_photo);
        }
    }

}
