/*
 * Shows one row per TreeGroup using ZensaZaViewHolder, passing each row a fixed cell width and the
 * adapter-wide select-mode flag. setGroups always turns select mode off, whereas replaceGroups and
 * updateGroup change data without touching the mode. setSelectMode rebinds every row, so all rows
 * switch mode together.
 */
package app.zensaza.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quameza.app.R;
import com.quameza.app.main.zensaza.viewholder.ZensaZaViewHolder;

import app.cache.tree.TreeGroup;

import java.util.ArrayList;
import java.util.List;

public class ZensaZaAdapter extends RecyclerView.Adapter<ZensaZaViewHolder> {

    public List<TreeGroup> groups;
    /**
     * This width comes from the caller and is handed to each view holder unchanged, since the
     * adapter does not compute it.
     */
    public int itemWidth;
    public boolean isSelectMode;

    public ZensaZaAdapter(int width) {
        groups = new ArrayList<>();
        itemWidth = width;
    }

    @Override
    public int getItemCount() {
        return groups.size();
    }

    public void setGroups(List<TreeGroup> groups) {
        isSelectMode = false;
        replaceGroups(groups);
    }

    @Override
    public void onBindViewHolder(@NonNull ZensaZaViewHolder holder, int position) {
        TreeGroup treeGroup = (position >= 0 && groups != null && groups.size() > position) ? groups.get(position) : null;
        // An out-of-range position binds a null group, and the third argument is true only for the
        // final row.
        holder.bindData(treeGroup, position, position == getItemCount() - 1, isSelectMode);
    }

    @NonNull
    @Override
    public ZensaZaViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ZensaZaViewHolder(
                LayoutInflater.from(parent.getContext()).inflate(R.layout.item_photo_selected, parent, false),
                itemWidth
        );
    }

    public void replaceGroups(List<TreeGroup> groups) {
        this.groups.clear();
        if (groups != null && !groups.isEmpty()) {
            this.groups.addAll(groups);
        }
        notifyDataSetChanged();
    }

    public void updateGroup(TreeGroup group, int position) {
        if (group == null || position < 0) {
            return;
        }
        // Positions at or beyond the current size are ignored rather than appended.
        if (groups != null && position < groups.size()) {
            groups.set(position, group);
            notifyItemChanged(position);
        }
    }

    public void setSelectMode(boolean isSelect) {
        isSelectMode = isSelect;
        notifyDataSetChanged();
    }
}
