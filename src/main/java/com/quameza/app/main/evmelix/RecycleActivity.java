/*
 * Lists image groups in a recycle bin backed by the shared PhotoPageMgr. init() wires the
 * RecyclerView adapter, registers the manager listener and then asks it to load groups; the
 * refresh, delete and restore callbacks push new group lists into the adapter and switch between
 * the content and empty layouts. Row taps, select-all, restore and delete all go through the
 * manager, and onDestroy() unregisters the listener.
 */
package com.quameza.app.main.evmelix;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import cm.lib.core.in.ICMObserver;
import cm.logic.utils.ToastUtils;

import com.quameza.app.R;
import com.quameza.app.main.evmelix.adapter.ExRecycleAdapter;
import com.quameza.app.main.evmelix.dialog.DeleteDialog;
import com.quameza.app.main.evmelix.dialog.ResetDialog;
import com.quameza.app.view.MyToolbar;

import app.cache.bean.FileItemGroup;
import f.d.a.k.AppContext;
import f.d.a.k.photo.PhotoPageMgr;
import f.d.a.k.photo.PhotoPageListener;
import app.report.SimilarReport;
import app.ui.base.BaseActivity;

import java.util.List;

public class RecycleActivity extends BaseActivity {

    public ExRecycleAdapter adapter;
    public PhotoPageMgr imageService;
    public TextView selectAllText;
    public LinearLayout emptyLayout;
    public LinearLayout contentLayout;

    /**
     * Every callback returns early while the adapter is not yet built.
     */
    public PhotoPageListener listener = new PhotoPageListener() {
        @Override
        public void onDeleted(List<FileItemGroup> items) {
            super.onDeleted(items);
            if (adapter == null) {
                return;
            }
            adapter.setItems(items);
            updateEmptyVisibility();
        }

        @Override
        public void onRestored(List<FileItemGroup> items) {
            super.onRestored(items);
            if (adapter == null) {
                return;
            }
            adapter.setItems(items);
            updateEmptyVisibility();

            ResetDialog dialog = ResetDialog.newInstance(RecycleActivity.this);
            if (dialog != null) {
                dialog.show();
            }
        }

        @Override
        public void onGroupsRefreshed(List<FileItemGroup> groups, boolean isAllSelected) {
            super.onGroupsRefreshed(groups, isAllSelected);
            if (adapter == null) {
                return;
            }
            adapter.setItems(groups);
            updateSelectIcon(isAllSelected);
            updateEmptyVisibility();
        }
    };
    public ExRecycleAdapter.OnItemClickListener adapterListener = new ExRecycleAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(FileItemGroup item, int position) {
            if (imageService == null) {
                return;
            }
            imageService.toggleGroup(item);
            if (adapter != null) {
                adapter.notifyItemChanged(position);
            }
            updateSelectIcon(imageService.isAllSelected());
        }
    };

    public String from;

    /**
     * The "from" string is only compared with "alike" when a delete is confirmed, to report the
     * clean type.
     */
    public static void start(Context context, String from) {
        Intent intent = new Intent(context, RecycleActivity.class);
        intent.putExtra("from", from);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_recycle;
    }

    @Override
    public void init() {
        from = getIntent().getStringExtra("from");
        RecyclerView list = findViewById(R.id.rv_recycle);
        TextView recycleButton = findViewById(R.id.bt_recycle);
        TextView deleteButton = findViewById(R.id.bt_delete);
        selectAllText = findViewById(R.id.tv_select);
        MyToolbar toolBar = findViewById(R.id.my_toolbar);
        emptyLayout = findViewById(R.id.ll_empty);
        contentLayout = findViewById(R.id.ll_content);
        toolBar.setTitle("照片回收站");

        adapter = new ExRecycleAdapter(this);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);
        adapter.setListener(adapterListener);

        // Turning off change animations keeps a row from cross-fading when notifyItemChanged
        // redraws it after a toggle.
        RecyclerView.ItemAnimator itemAnimator = list.getItemAnimator();
        if (itemAnimator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
        }

        imageService = AppContext.getFactory().createInstance(PhotoPageMgr.class);
        imageService.addListener(listener);
        // Loading is requested after the listener is added so that callbacks it triggers are
        // received.
        imageService.loadGroups();

        deleteButton.setOnClickListener(v -> {
            // The manager's total size decides whether anything is selected; zero shows a toast
            // instead of the dialog.
            long selectedSize = imageService == null ? 0 : imageService.getTotalSize();
            if (selectedSize == 0) {
                ToastUtils.showShortToast(this, "请选择要删除的照片");
                return;
            }

            DeleteDialog dialog = DeleteDialog.newInstance(this);
            if (dialog == null) {
                return;
            }

            // -1 is the dialog's confirm result
            dialog.setListener(value -> {
                if (value == -1) {
                    if (!from.isEmpty() && from.equals("alike")) {
                        SimilarReport.reportCleanType("recycle");
                    }
                    imageService.deleteSelectedFiles();
                }
            });
            dialog.show();
        });

        recycleButton.setOnClickListener(v -> {
            long selectedSize = imageService == null ? 0 : imageService.getTotalSize();
            if (selectedSize == 0) {
                ToastUtils.showShortToast(this, "请选择要恢复的照片");
                return;
            }

            // Restore runs without a confirmation dialog.
            imageService.restoreSelectedFiles();
        });

        selectAllText.setOnClickListener(v -> {
            // Select-all only calls the manager; the icon changes only in the group-refresh
            // callback and the row-click path.
            imageService.toggleSelectAll();
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ICMObserver observer = imageService;
        if (observer != null) {
            observer.removeListener(listener);
        }
    }

    /**
     * Puts the selected or unselected drawable above the text as its top compound drawable.
     */
    private void updateSelectIcon(boolean isAllSelected) {
        if (selectAllText != null) {
            Drawable drawable = getResources().getDrawable(isAllSelected ? R.drawable.icon_page_selected : R.drawable.icon_page_unselected);
            selectAllText.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
        }
    }

    private void updateEmptyVisibility() {
        if (adapter == null || contentLayout == null || emptyLayout == null) {
            return;
        }
        // Posting runs the count check on the view's message queue after the current callback
        // returns; a nonzero count shows the content and hides the empty view, and zero does the
        // reverse.
        emptyLayout.post(() -> {
            int itemCount = adapter.getItemCount();
            contentLayout.setVisibility(itemCount > 0 ? View.VISIBLE : View.GONE);
            emptyLayout.setVisibility(itemCount > 0 ? View.GONE : View.VISIBLE);
        });
    }
}
