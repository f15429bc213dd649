/*
 * Shows every photo node of one group in a grid of ZensaZaChildViewHolder cells, with no "more"
 * cell. Outside select mode, a tap opens ZensaZaDetailActivity at the node's flat position.
 * ZensaZaMgr derives that position from the node, the group position given to the constructor, the
 * cell index and the group's level. In select mode, a tap flips the node's selection and reports
 * it to the PhotoSelectListener, and long presses are reported only outside select mode.
 */
package app.zensaza.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.quameza.app.R;
import com.quameza.app.main.zensaza.ZensaZaDetailActivity;
import com.quameza.app.main.zensaza.viewholder.ZensaZaChildViewHolder;

import app.cache.tree.TreeGroup;
import app.cache.tree.TreeNode;
import f.d.a.k.AppContext;
import app.zensaza.ZensaZaMgr;
import app.peldelor.PhotoSelectListener;
import app.tools.ScreenUtils2;

import java.util.ArrayList;
import java.util.List;

public class ZensaZaListAdapter extends RecyclerView.Adapter<ZensaZaChildViewHolder> {

    /**
     * Group position fixed at construction, which replaceItems and setItems leave unchanged.
     */
    public int position;
    public List<TreeNode> items;
    public int itemWidth;
    public PhotoSelectListener callback;
    public boolean selectMode;

    public ZensaZaListAdapter(List<TreeNode> photos, int position) {
        this.position = position;
        itemWidth = (ScreenUtils2.getScreenWidth(AppContext.getApplication()) - ScreenUtils2.dpToPx(AppContext.getApplication(), 20.0F)) / 4;
        items = new ArrayList<>();
        if (photos != null && !photos.isEmpty()) {
            items.addAll(photos);
        }
    }

    @Nullable
    private TreeNode getItem(int pos) {
        if (items != null && pos >= 0 && pos < items.size()) {
            return items.get(pos);
        }
        return null;
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ZensaZaChildViewHolder holder, int pos) {
        TreeNode node = getItem(pos);
        if (node == null) {
            return;
        }
        holder.bindData(node, false, -1, selectMode);
        holder.itemView.setOnClickListener(v -> {
            // Outside select mode the tap only navigates, and it neither changes selection nor
            // calls the callback.
            if (!selectMode) {
                // The level is read from the node's parent group, so a node tapped outside select
                // mode is expected to have a parent.
                TreeGroup group = node.getParent();
                ZensaZaMgr mgr = AppContext.getInstance().createInstance(ZensaZaMgr.class);
                int itemPos = mgr.getFlatPosition(node, position, pos, group.getLevel());
                ZensaZaDetailActivity.start(holder.itemView.getContext(), itemPos, group.getLevel());
                return;
            }
            node.setSelected(!node.isSelected());
            holder.updateSelectState(node.isSelected());
            if (callback != null) {
                callback.onItemClick(node, pos);
            }
        });
        holder.itemView.setOnLongClickListener(v -> {
            if (!selectMode && callback != null) {
                callback.onItemLongClick(node, pos);
            }
            // Returning false leaves the long press unconsumed, so the same touch can also end as
            // a click.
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

    public void replaceItems(List<TreeNode> items) {
        this.items.clear();
        if (items != null && !items.isEmpty()) {
            this.items.addAll(items);
        }
        notifyDataSetChanged();
    }

    public void setItems(List<TreeNode> photos, boolean selectMode) {
        // Setting the mode first means the full refresh in replaceItems binds every cell in the
        // new mode.
        this.selectMode = selectMode;
        replaceItems(photos);
    }
}
