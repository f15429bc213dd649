/*
 * Shows a preview grid of up to eight photo nodes from one group, tracking both the group id and
 * the group's list position. setData or updateData loads the nodes and decides whether the last
 * cell is a "more" cell, and select mode changes what a tap does. Taps and long presses reach the
 * PhotoSelectListener. The exception is the "more" cell, which instead opens
 * ZensaZaGoneListActivity and, after a delay, clears every selection through ZensaZaMgr.
 */
package app.zensaza.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quameza.app.R;
import com.quameza.app.main.zensaza.ZensaZaGoneListActivity;
import com.quameza.app.main.zensaza.viewholder.ZensaZaChildViewHolder;

import app.cache.tree.TreeNode;
import f.d.a.k.AppContext;
import app.zensaza.ZensaZaMgr;
import app.peldelor.PhotoSelectListener;
import app.tools.DebugLog;
import app.tools.ScreenUtils2;

import java.util.ArrayList;
import java.util.List;

public class ZensaZaChildAdapter extends RecyclerView.Adapter<ZensaZaChildViewHolder> {

    public static final int MAX_PREVIEW_COUNT = 8;
    public int groupId;
    public List<TreeNode> items;
    public PhotoSelectListener callback;
    public int itemWidth;
    /**
     * Group position from the last updateData call, sent together with groupId when the "more"
     * cell is tapped.
     */
    public int position;
    public int hiddenCount;
    public boolean selectMode;

    public ZensaZaChildAdapter(int groupId) {
        this.groupId = groupId;
        items = new ArrayList<>();
        itemWidth = (ScreenUtils2.getScreenWidth(AppContext.getApplication()) - ScreenUtils2.dpToPx(AppContext.getApplication(), 20.0F)) / 4;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ZensaZaChildViewHolder holder, int position) {
        TreeNode node = null;
        if (position >= 0 && items != null && items.size() > position) {
            node = items.get(position);
        }
        if (node == null) return;
        // For 9 photos, 8 are shown and hiddenCount is 2, so the cell at index 7 is the "more"
        // cell.
        boolean isMore = position == items.size() - 1 && hiddenCount > 0;
        holder.bindData(node, isMore, hiddenCount, selectMode);
        TreeNode finalNode = node;
        holder.itemView.setOnClickListener(v -> {
            if (isMore) {
                ZensaZaGoneListActivity.launch(holder.itemView.getContext(), this.position, groupId);
                // deselectAll runs 200ms after the launch call, posted on the cell view's message
                // queue.
                holder.itemView.postDelayed(() -> AppContext.getInstance().createInstance(ZensaZaMgr.class).deselectAll(), 200);
            } else {
                // Outside select mode the tap leaves the node's flag alone, but it is still
                // reported to the callback.
                if (selectMode) {
                    finalNode.setSelected(!finalNode.isSelected());
                    holder.updateSelectState(finalNode.isSelected());
                }
                if (callback != null) {
                    callback.onItemClick(finalNode, position);
                }
            }
        });
        holder.itemView.setOnLongClickListener(v -> {
            if (!selectMode && callback != null) {
                callback.onItemLongClick(finalNode, position);
            }
            // Returning false leaves the long press unconsumed, so the view can still treat the
            // same touch as a normal click on release.
            return false;
        });
    }

    @NonNull
    @Override
    public ZensaZaChildViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ZensaZaChildViewHolder(
                LayoutInflater.from(parent.getContext()).inflate(R.layout.item_photo_selected_child, parent, false),
                itemWidth
        );
    }

    @Override
    public void onViewRecycled(@NonNull ZensaZaChildViewHolder holder) {
        super.onViewRecycled(holder);
        holder.clearImage();
    }

    public void setCallback(PhotoSelectListener callback) {
        this.callback = callback;
    }

    public void updateData(List<TreeNode> photos, int position) {
        DebugLog.logInfo(ZensaZaChildAdapter.class.getSimpleName(), "updateData position=" + position);
        this.position = position;
        items.clear();
        int total = photos == null ? 0 : photos.size();
        hiddenCount = 0;
        if (total > 0) {
            if (photos.size() > MAX_PREVIEW_COUNT) {
                items.addAll(photos.subList(0, MAX_PREVIEW_COUNT));
                // the last preview cell stands for itself and all photos not shown
                hiddenCount = total - MAX_PREVIEW_COUNT + 1;
            } else {
                items.addAll(photos);
            }
        }
        // The cell count can change, so the whole list is refreshed.
        notifyDataSetChanged();
    }

    public void setData(List<TreeNode> photos, int position, boolean selectMode) {
        // The mode is set before updateData, because updateData ends in a full rebind that reads
        // it.
        this.selectMode = selectMode;
        updateData(photos, position);
    }
}
