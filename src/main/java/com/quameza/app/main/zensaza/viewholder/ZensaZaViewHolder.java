/*
 * Binds one folder row in one of two modes, chosen on each bind by forAdmin. In admin mode the
 * count header shows, and taps change selection through the TreeGroup. After each change,
 * onFolderUpdated passes the group to the ZensaZaMgr presenter with updateGroup, redraws the
 * header and refreshes the child adapter. Otherwise the header is hidden, and a tap opens
 * ZensaZaDetailActivity at a flat position the presenter computes from the node, folder index,
 * position and group level. A long press in either mode calls refreshType(1) on the presenter.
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
import com.quameza.app.main.zensaza.ZensaZaDetailActivity;

import app.cache.tree.TreeGroup;
import app.cache.tree.TreeNode;
import f.d.a.k.AppContext;
import app.zensaza.ZensaZaMgr;
import app.peldelor.PhotoSelectListener;
import app.zensaza.adapter.ZensaZaChildAdapter;
import app.tools.DebugLog;
import app.tools.ScreenUtils2;

import java.util.List;

public class ZensaZaViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.tv_folder_name)
    public TextView tvFolderName;
    @BindView(R.id.tv_select_count)
    public TextView tvSelectCount;
    @BindView(R.id.recycler_view)
    public RecyclerView recyclerView;
    public ZensaZaChildAdapter adapter;
    public ZensaZaMgr presenter;

    public ZensaZaViewHolder(View itemView, int itemSize) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        // Each holder gets its own presenter from AppContext. onFolderUpdated and the long-press
        // handler skip their presenter call when it is null.
        presenter = AppContext.getInstance().createInstance(ZensaZaMgr.class);
        RecyclerView.ItemAnimator itemAnimator = recyclerView.getItemAnimator();
        // Change animations are off, so refreshing the grid after a tap redraws cells in place
        // rather than cross-fading them.
        if (itemAnimator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) (itemAnimator)).setSupportsChangeAnimations(false);
        }

        // itemSize is the photo type given to ZensaZaAdapter; the child adapter passes it on to
        // the gone list.
        adapter = new ZensaZaChildAdapter(itemSize);
        recyclerView.setAdapter(adapter);
        GridLayoutManager layoutManager = new GridLayoutManager(itemView.getContext(), 4);
        recyclerView.setLayoutManager(layoutManager);

    }


    public void bindData(TreeGroup treeGroup, int folderIndex, boolean isLastItem,boolean forAdmin) {
        if (treeGroup == null) {
            return;
        }
        // The header is hidden outside admin mode, but updateSelectCount still fills it, so a
        // later bind in admin mode shows a current count.
        tvSelectCount.setVisibility(forAdmin?View.VISIBLE:View.GONE);
        // Needs MarginLayoutParams from the parent. The 100dp bottom margin goes only on the last
        // folder and is reset to 0 on the others, because rows are recycled.
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) itemView.getLayoutParams();
        layoutParams.bottomMargin = ScreenUtils2.dpToPx(itemView.getContext()
                , isLastItem ? 100.0F : 0.0F);
        itemView.setLayoutParams(layoutParams);
        tvFolderName.setText(treeGroup.getTitle());
        List<TreeNode> children = treeGroup.getChildren();
        updateSelectCount(treeGroup);
        // forAdmin also goes to the child adapter. The callback and the click handler below are
        // rebuilt on every bind and capture this bind's group, index and mode.
        adapter.setData(children, folderIndex,forAdmin);
        adapter.setCallback(new PhotoSelectListener() {

            @Override
            public void onItemClick(TreeNode t, int position) {
                try {
                    // Outside admin mode a tap only opens the detail screen and never touches
                    // selection; the return skips the refresh.
                    if (!forAdmin){
                        ZensaZaDetailActivity.start(itemView.getContext(),getPresenter(ZensaZaViewHolder.this).getFlatPosition(t,folderIndex,position,treeGroup.getLevel()),treeGroup.getLevel());
                        return;
                    }
                    DebugLog.logInfo(ZensaZaViewHolder.class.getSimpleName(), "bindData setOnItemClickListener");

                    // In admin mode the group first updates its own selection, then refreshFolder
                    // redraws from that changed state. Any exception is printed and dropped.
                    treeGroup.onChildSelectChanged(t, position);
                    refreshFolder(ZensaZaViewHolder.this, treeGroup, folderIndex);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            @Override
            public void onItemLongClick(TreeNode t, int position) {
                if (getPresenter(ZensaZaViewHolder.this) != null) {
                    // Works in both modes and only forwards to refreshType(1); selection is not
                    // changed here.
                    getPresenter(ZensaZaViewHolder.this).refreshType(1);
                }
            }

        });

        tvSelectCount.setOnClickListener(v -> {
            DebugLog.logInfo(ZensaZaViewHolder.class.getSimpleName(), "bindData setOnClickListener");

            treeGroup.setSelected(!treeGroup.isSelected());
            onFolderUpdated(treeGroup, folderIndex);
        });
    }

    public static void refreshFolder(ZensaZaViewHolder holder, TreeGroup treeGroup, int folderPosition) {
        holder.onFolderUpdated(treeGroup, folderPosition);
    }

    private void onFolderUpdated(TreeGroup treeGroup, int folderIndex) {
        if (treeGroup == null) {
            return;
        }
        try {
            if (presenter != null) {
                // Uses updateGroup, keyed by folderIndex, before the header and grid are redrawn
                // from the same group object.
                presenter.updateGroup(treeGroup, folderIndex);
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
        tvSelectCount.setText(String.format(tvSelectCount.getResources()
                        .getString(R.string.private_photo_selected_count),
                selectedImageCount,
                children != null ? children.size() : 0));
        int selectedStateDrawable;
        // Zero selected is tested first, so it always shows the unselected icon. For example, 10
        // of 10 selected shows the full icon and 4 of 10 the half icon.
        if (selectedImageCount == 0) {
            selectedStateDrawable = R.drawable.icon_page_unselected;
        } else if (treeGroup.isAllSelected()) {
            selectedStateDrawable = R.drawable.icon_page_selected;
        } else {
            selectedStateDrawable = R.drawable.icon_helf_selected;
        }
        Drawable drawable = tvSelectCount.getResources().getDrawable(
                selectedStateDrawable
        );
        tvSelectCount.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, drawable, null);
    }

    /**
     * Static accessor used by the anonymous callback. It returns the field as is, which may be
     * null.
     */
    public static ZensaZaMgr getPresenter(ZensaZaViewHolder holder){
        return holder.presenter;
    }
}
