/*
 * Shows every given photo node in a grid with no "more" cell, using the same cell layout and width
 * rule as the preview grid. Each tap flips the node's selected flag and reports it to the
 * PhotoSelectListener. The list is copied on construction and on replaceItems, which refreshes the
 * whole grid.
 */
package app.zensaza.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quameza.app.R;
import com.quameza.app.main.zensaza.viewholder.ChildViewHolder;

import app.cache.tree.TreeNode;
import f.d.a.k.AppContext;
import app.peldelor.PhotoSelectListener;
import app.tools.ScreenUtils2;

import java.util.ArrayList;
import java.util.List;

public class SelectPhotoListAdapter extends RecyclerView.Adapter<ChildViewHolder> {

    public List<TreeNode> items;
    public PhotoSelectListener callback;
    public int itemWidth;

    public SelectPhotoListAdapter(List<TreeNode> photos) {
        items = new ArrayList<>();
        if (photos != null && !photos.isEmpty()) {
            items.addAll(photos);
        }
        itemWidth = (ScreenUtils2.getScreenWidth(AppContext.getApplication()) - ScreenUtils2.dpToPx(AppContext.getApplication(), 20.0F)) / 4;
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ChildViewHolder holder, int position) {
        TreeNode node = null;
        if (items != null && position >= 0 && items.size() > position) {
            node = items.get(position);
        }
        if (node == null) return;
        // Passing false and 0 means no cell is bound as a "more" cell.
        holder.bindData(node, false, 0);
        TreeNode fNode = node;
        holder.itemView.setOnClickListener(v -> {
            fNode.setSelected(!fNode.isSelected());
            if (callback != null) {
                callback.onItemClick(fNode, position);
            }
        });

        // Only the last cell gets a 100dp bottom margin. Every other cell is set back to 0
        // explicitly, because a recycled holder keeps the margin from its previous binding.
        boolean isLast = getItemCount() - 1 == position;
        // The cast holds because rows inflated into a RecyclerView carry
        // RecyclerView.LayoutParams, which extend MarginLayoutParams.
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) holder.itemView.getLayoutParams();
        lp.bottomMargin = ScreenUtils2.dpToPx(holder.itemView.getContext(), isLast ? 100.0F : 0.0F);
        holder.itemView.setLayoutParams(lp);
    }

    @NonNull
    @Override
    public ChildViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ChildViewHolder(
                LayoutInflater.from(parent.getContext()).inflate(R.layout.item_photo_selected_child, parent, false),
                itemWidth
        );
    }

    @Override
    public void onViewRecycled(@NonNull ChildViewHolder holder) {
        super.onViewRecycled(holder);
        holder.clearImage();
    }

    public void setCallback(PhotoSelectListener callback) {
        this.callback = callback;
    }

    public void replaceItems(List<TreeNode> photos) {
        this.items.clear();
        if (photos != null && !photos.isEmpty()) {
            this.items.addAll(photos);
        }
        notifyDataSetChanged();
    }
}
