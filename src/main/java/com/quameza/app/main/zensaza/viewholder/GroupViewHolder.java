/*
 * Binds one folder row: a title, a selected-count toggle and a nested four-column grid of the
 * folder's TreeNodes. A tap on a child goes to TreeGroup.onChildSelectChanged, and a tap on the
 * count toggles the whole group. Both then run onFolderUpdated, which hands the changed group to
 * the ZensaZaMgr presenter by folder index, redraws the count and icon, and pushes the children
 * back into the child adapter. The holder keeps no selection state of its own; the TreeGroup
 * carries it.
 */
package com.quameza.app.main.zensaza.viewholder;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quameza.app.R;

import app.cache.tree.TreeGroup;
import app.cache.tree.TreeNode;
import f.d.a.k.AppContext;
import app.zensaza.ZensaZaMgr;
import app.peldelor.PhotoSelectListener;
import app.zensaza.adapter.SelectPhotoChildAdapter;
import app.tools.DebugLog;
import app.tools.ScreenUtils2;

import java.util.List;

public class GroupViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.tv_folder_name)
    public TextView tvFolderName;
    @BindView(R.id.tv_select_count)
    public TextView tvSelectCount;
    @BindView(R.id.recycler_view)
    public RecyclerView recyclerView;
    public SelectPhotoChildAdapter adapter;
    public ZensaZaMgr presenter;

    public GroupViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        // Each holder gets its own presenter from AppContext. onFolderUpdated skips the presenter
        // step when this is null.
        presenter = AppContext.getInstance().createInstance(ZensaZaMgr.class);
        RecyclerView.ItemAnimator itemAnimator = recyclerView.getItemAnimator();
        // Change animations are off, so the full updateData refresh after every tap redraws cells
        // in place instead of cross-fading them.
        if (itemAnimator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) (itemAnimator)).setSupportsChangeAnimations(false);
        }

        adapter = new SelectPhotoChildAdapter();
        recyclerView.setAdapter(adapter);
        GridLayoutManager layoutManager = new GridLayoutManager(itemView.getContext(), 4);
        recyclerView.setLayoutManager(layoutManager);

    }


    public void bindData(TreeGroup treeGroup, int folderIndex, boolean isLastItem) {
        if (treeGroup == null) {
            return;
        }
        // The cast needs MarginLayoutParams from the parent. The last folder gets a 100dp bottom
        // margin and every other row is reset to 0, which matters because rows are recycled.
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) itemView.getLayoutParams();
        layoutParams.bottomMargin = ScreenUtils2.dpToPx(itemView.getContext()
                , isLastItem ? 100.0F : 0.0F);
        itemView.setLayoutParams(layoutParams);
        tvFolderName.setText(treeGroup.getTitle());
        List<TreeNode> children = treeGroup.getChildren();
        updateSelectCount(treeGroup);
        adapter.updateData(children, folderIndex);
        // The listener and the click handler are replaced on every bind and capture this bind's
        // treeGroup and folderIndex, so taps act on the folder the row currently shows.
        adapter.setCallback(new PhotoSelectListener() {
            @Override
            public void onItemClick(TreeNode t, int position) {
                // Exceptions from the selection change or the refresh are printed and dropped, so
                // a failing tap stops partway instead of crashing the list.
                try {
                    DebugLog.logInfo(GroupViewHolder.class.getSimpleName(), "bindData setOnItemClickListener");
                    treeGroup.onChildSelectChanged(t, position);
                    refreshFolder(GroupViewHolder.this, treeGroup, folderIndex);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onItemLongClick(TreeNode t, int position) {

            }
        });

        tvSelectCount.setOnClickListener(v -> {
            DebugLog.logInfo(GroupViewHolder.class.getSimpleName(), "bindData setOnClickListener");
            // Flips the group's own selected flag and leaves the effect on the children to
            // TreeGroup. The redraw then reads the result back.
            treeGroup.setSelected(!treeGroup.isSelected());
            onFolderUpdated(treeGroup, folderIndex);
        });
    }

    public static void refreshFolder(GroupViewHolder holder, TreeGroup treeGroup, int folderPosition) {
        holder.onFolderUpdated(treeGroup, folderPosition);
    }

    private void onFolderUpdated(TreeGroup treeGroup, int folderIndex) {
        if (treeGroup == null) {
            return;
        }
        try {
            // The presenter is updated first, keyed by folderIndex. The header and the grid are
            // then redrawn from the same group object.
            if (presenter != null) {
                presenter.replaceGroup(treeGroup, folderIndex);
            }
            updateSelectCount(treeGroup);
            if (adapter != null) {
                adapter.updateData(treeGroup.getChildren(), folderIndex);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void updateSelectCount(TreeGroup treeGroup) {
        if (treeGroup == null) {
            return;
        }
        int selectedImageCount = treeGroup.getSelectedCount();
        List<TreeNode> children = treeGroup.getChildren();
        // The format string takes the selected count, then the total, and null children count as a
        // total of 0. For example, 3 of 10 selected fills in 3 and 10.
        tvSelectCount.setText(String.format(tvSelectCount.getResources()
                        .getString(R.string.private_photo_selected_count),
                selectedImageCount,
                children != null ? children.size() : 0));
        int selectedStateDrawable;
        // Zero selected is tested first, so it always gets the unselected icon whatever
        // isAllSelected returns. 10 of 10 gets the full icon and 3 of 10 the half icon.
        if (selectedImageCount == 0) {
            selectedStateDrawable = R.drawable.icon_page_unselected;
        } else if (treeGroup.isAllSelected()) {
            selectedStateDrawable = R.drawable.icon_page_selected;
        } else {
            selectedStateDrawable = R.drawable.icon_helf_selected;
        }
        Drawable drawable = tvSelectCount.getResources().getDrawable(
                selectedStateDrawable,
                null
        );
        tvSelectCount.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, drawable, null);
    }
}
