/*
 * Binds one dated group of files. Its children go into a nested three-column ImageGridAdapter that
 * is created once per holder, and child taps come back to this holder. bindGroup must run before
 * any tap, because it installs the listener that either opens the detail screen with the group and
 * child positions or flips the child's selection. After a flip, the group is told, the header icon
 * is redrawn from the group's counts, and only the changed cell is refreshed.
 */
package app.evmelix.detail.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.quameza.app.R;
import com.quameza.app.main.evmelix.ImageDetailActivity;

import app.cache.bean.FileItem;
import app.cache.bean.FileItemGroup;

public class ImageGroupViewHolder extends RecyclerView.ViewHolder {

    public RecyclerView childRecycler;
    public ImageView arrowIcon;
    public TextView dateText;
    public ImageView selectIcon;
    public View splitView;
    public ImageGridAdapter childAdapter;

    public ImageGroupViewHolder(@NonNull View itemView) {
        super(itemView);
        childRecycler = itemView.findViewById(R.id.rv_child_item);
        arrowIcon = itemView.findViewById(R.id.iv_jt);
        dateText = itemView.findViewById(R.id.tv_date);
        selectIcon = itemView.findViewById(R.id.iv_select);
        splitView = itemView.findViewById(R.id.split_view);
        // Without change animations, notifyItemChanged after a toggle redraws the cell in place
        // instead of cross-fading it.
        RecyclerView.ItemAnimator itemAnimator = childRecycler.getItemAnimator();
        if (itemAnimator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
        }
        childAdapter = new ImageGridAdapter();
        childRecycler.setAdapter(childAdapter);
        childRecycler.setLayoutManager(new GridLayoutManager(itemView.getContext(), 3));
    }


    public void bindGroup(FileItemGroup group, int groupPosition) {
        childAdapter.setItems(group.getChildren());
        // A fresh listener on each bind captures this group and its position, so a recycled holder
        // never acts on the group it showed before.
        childAdapter.setListener(new ImageGridAdapter.ImageActionListener() {
            @Override
            public void onThumbClick(FileItem item, int position) {
                ImageDetailActivity.start(itemView.getContext(), groupPosition, position, 101);
            }

            @Override
            public void onSelectToggle(FileItem item, int position) {
                ImageGroupViewHolder.this.toggleSelection(group, item, position);
            }
        });

    }

    private void toggleSelection(FileItemGroup group, FileItem item, int position) {
        if (group != null && item != null) {
            item.setSelect(!item.isSelect());
            group.onChildSelectChanged(item);
            if (selectIcon != null) {
                int count = group.getSelectedCount();
                // The icon has three states: none selected shows the unselected icon, all selected
                // shows the selected one, and anything in between shows the half icon; for
                // example, 2 of 5 selected gives the half icon.
                selectIcon.setImageResource(count == 0 ? R.drawable.icon_page_unselected : (group.isAllSelected() ? R.drawable.icon_page_selected : R.drawable.icon_helf_selected));
            }
        }

        // Runs even when group or item is null, refreshing only the one cell at the bind-time
        // position.
        if (childAdapter != null) {
            childAdapter.notifyItemChanged(position);
        }
    }
}
