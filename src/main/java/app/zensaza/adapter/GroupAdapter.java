/*
 * Supplies a RecyclerView with one row per TreeGroup, each inflated from the photo-selected row
 * layout and filled by GroupViewHolder. The adapter owns its own list. setGroups copies the
 * caller's entries and refreshes every row, while updateGroup swaps one entry in place and
 * refreshes just that row.
 */
package app.zensaza.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quameza.app.R;
import com.quameza.app.main.zensaza.viewholder.GroupViewHolder;

import app.cache.tree.TreeGroup;

import java.util.ArrayList;
import java.util.List;

public class GroupAdapter extends RecyclerView.Adapter<GroupViewHolder> {

    public List<TreeGroup> groups;

    public GroupAdapter() {
        groups = new ArrayList<>();
    }

    @Override
    public int getItemCount() {
        return groups.size();
    }

    @Override
    public void onBindViewHolder(@NonNull GroupViewHolder holder, int position) {
        // An out-of-range position binds a null group instead of throwing. The holder is also told
        // whether this row is the last one, for example position 4 of 5 rows.
        TreeGroup treeGroup = (position >= 0 && groups != null && groups.size() > position) ? groups.get(position) : null;
        holder.bindData(treeGroup, position, position == getItemCount() - 1);
    }

    @NonNull
    @Override
    public GroupViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new GroupViewHolder(
                LayoutInflater.from(parent.getContext()).inflate(R.layout.item_photo_selected, parent, false)
        );
    }

    public void setGroups(List<TreeGroup> groups) {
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
        // A position at or past the end is ignored, so updateGroup never grows the list.
        if (groups != null && position < groups.size()) {
            groups.set(position, group);
            notifyItemChanged(position);
        }
    }
}
