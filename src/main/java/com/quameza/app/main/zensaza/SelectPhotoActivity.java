/*
 * Shows the children of one TreeGroup, fetched from ZensaZaMgr by index, in a four-column grid and
 * lets the user toggle single items or the whole group. Item taps and the toolbar's right button
 * both change selection on the shared photo group, then call refreshViews to update the confirm
 * count and the toggle label. Confirming writes the edited group back to the manager at the same
 * index and closes the screen.
 */
package com.quameza.app.main.zensaza;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quameza.app.R;
import com.quameza.app.view.MyToolbar;

import app.cache.tree.TreeGroup;
import app.cache.tree.TreeNode;
import f.d.a.k.AppContext;
import app.zensaza.ZensaZaMgr;
import app.ui.base.BaseActivity;
import app.peldelor.PhotoSelectListener;
import app.zensaza.adapter.SelectPhotoListAdapter;

public class SelectPhotoActivity extends BaseActivity {
    public static void start(Context context, int position) {
        // A null context or a negative position is dropped silently, so no screen opens.
        if (context == null || position < 0) {
            return;
        }
        Intent intent = new Intent(context, SelectPhotoActivity.class);
        intent.putExtra(POSITION_KEY, position);
        context.startActivity(intent);
    }

    public static final String POSITION_KEY = "position";
    @BindView(R.id.recycler_view)
    public RecyclerView recyclerView;
    @BindView(R.id.tv_confirm)
    public TextView tvConfirm;
    @BindView(R.id.my_toolbar)
    public MyToolbar myToolbar;

    public TreeGroup photo;
    public ZensaZaMgr photoManager;
    public int position;


    @Override
    public int getLayoutResId() {
        return R.layout.activity_select_photo;
    }

    @Override
    public void init() {
        photoManager = AppContext.getInstance().createInstance(ZensaZaMgr.class);
        position = getIntent().getIntExtra(POSITION_KEY, 0);
        // A missing group stops init here, before the grid, adapter and toolbar are set up.
        photo = photoManager.getGroup(position);
        if (photo == null) {
            return;
        }
        // Four columns: ten children lay out as rows of 4, 4 and 2.
        GridLayoutManager manager = new GridLayoutManager(this, 4);
        recyclerView.setLayoutManager(manager);
        refreshViews();
        SelectPhotoListAdapter adapter = new SelectPhotoListAdapter(photo.getChildren());
        recyclerView.setAdapter(adapter);
        adapter.setCallback(new PhotoSelectListener() {
            @Override
            public void onItemClick(TreeNode node, int position) {
                if (photo != null) {
                    photo.onChildSelectChanged(node, position);
                }
                // Only the tapped cell is redrawn; the rest of the grid is not rebound.
                adapter.notifyItemChanged(position);
                refreshViews();
            }

            @Override
            public void onItemLongClick(TreeNode node, int position) {

            }
        });
        myToolbar.setTitle(photo.getTitle());
        myToolbar.setOnRightClickListener((view) -> {
            // Toggles the group: if every child is already selected this deselects all, otherwise
            // it selects all, then every item is rebound.
            boolean allSelected = !photo.isAllSelected();
            photo.setSelected(allSelected);
            refreshViews();
            adapter.replaceItems(photo.getChildren());
        });
    }

    private void refreshViews() {
        // getSelectedCount is the single format argument of select_photo_confirm, and the toolbar
        // label switches to deselect-all only when everything is selected.
        tvConfirm.setText(String.format(getString(R.string.select_photo_confirm), photo.getSelectedCount()));
        myToolbar.setRightText(photo.isAllSelected() ? "全不选" : "全选");
    }

    @OnClick(R.id.tv_confirm)
    public void onViewClicked() {
        if (photoManager != null) {
            photoManager.replaceGroup(photo, position);
        }
        finish();
    }
}
