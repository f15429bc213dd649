package app.lib.common.ui.base.tree;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows a tree of BaseListAdapter rows: every root, and below each expanded row its children.
 * A row's layout id is its view type.
 */
public class TreeAdapter extends RecyclerView.Adapter<ItemHolder> {

    public final List<BaseListAdapter> roots = new ArrayList<>();
    public final List<BaseListAdapter> items = new ArrayList<>();

    public void setData(List<? extends BaseListAdapter> data) {
        roots.clear();
        roots.addAll(data);
        refresh();
    }

    /**
     * Rebuilds the visible rows from the tree and redraws.
     */
    public void refresh() {
        items.clear();
        for (BaseListAdapter root : roots) {
            addVisible(root);
        }
        notifyDataSetChanged();
    }

    private void addVisible(BaseListAdapter node) {
        node.adapter = this;
        items.add(node);
        if (node.isExpanded()) {
            for (TreeNode child : node.getChildNodes()) {
                if (child instanceof BaseListAdapter) {
                    addVisible((BaseListAdapter) child);
                }
            }
        }
    }

    /**
     * Takes the row out of the tree, updates its parent's sizes and redraws.
     */
    public void remove(BaseListAdapter item) {
        roots.remove(item);
        TreeNode parent = item.getParent();
        if (parent instanceof BaseListAdapter) {
            ((BaseListAdapter) parent).getChildNodes().remove(item);
            ((BaseListAdapter) parent).updateParent();
        }
        refresh();
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).getLayoutId();
    }

    @NonNull
    @Override
    public ItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ItemHolder(LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ItemHolder holder, int position) {
        items.get(position).bindView(holder);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
