/*
 * Shows a list of file groups, each row a header with a select icon, a title and an expandable
 * child list. setItems copies only groups that have children into the items list and refreshes the
 * whole list. onCreateViewHolder always builds an ImageGroupViewHolder, and onBindViewHolder casts
 * to that type without checking. Binding fills the header, sends select-icon taps to the external
 * listener, makes a row tap toggle expansion, and passes the group to the holder's bindGroup.
 */
package com.quameza.app.main.evmelix.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quameza.app.R;

import app.cache.bean.FileItemGroup;
import app.evmelix.detail.adapter.ImageGroupViewHolder;

import java.util.ArrayList;
import java.util.List;

public class ExRecycleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Once setItems has run, this holds only groups with at least one child; setItems clears and
     * refills this same list object rather than replacing it.
     */
    public List<FileItemGroup> items = new ArrayList<>();
    public Context context;
    public OnItemClickListener listener;
    public interface OnItemClickListener {
        void onItemClick(FileItemGroup item, int position);
    }
    public ExRecycleAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }
    /**
     * Null or empty input leaves the adapter empty. For example, groups with child counts 3, 0 and
     * 2 give two rows, so adapter positions index the filtered list, not the input list.
     */
    public void setItems(List<FileItemGroup> items) {
        this.items.clear();
        if (items != null && !items.isEmpty()) {
            for (FileItemGroup item : items) {
                if (item.getChildCount()==0)continue;
                this.items.add(item);
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        FileItemGroup group = items.get(position);
        if (group != null) {
            ImageGroupViewHolder imageHolder = (ImageGroupViewHolder) holder;
            imageHolder.selectIcon.setImageResource(group.isAllSelected() ? R.drawable.icon_page_selected : R.drawable.icon_page_unselected);
            imageHolder.dateText.setText(group.getTitle());
            imageHolder.selectIcon.setOnClickListener(view -> {
                if (listener!=null){
                    // Position is the value captured when the row was bound, not re-read when the
                    // tap happens.
                    listener.onItemClick(group, position);
                }
            });
            // Expansion state is kept only in the holder's view visibility, not in the group or
            // the adapter.
            imageHolder.itemView.setOnClickListener(view -> this.toggleExpand(imageHolder));
            imageHolder.bindGroup(group, position);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_recycle_child_layout, parent, false);
        return new ImageGroupViewHolder(view);
    }
    /**
     * Reads the child list's current visibility and flips the row: collapsed hides the child list,
     * shows the split view and the up arrow; expanded does the reverse with the down arrow.
     */
    private void toggleExpand(ImageGroupViewHolder holder) {
        if (holder == null) {
            return;
        }
        if (holder.childRecycler.getVisibility() == View.VISIBLE) {
            holder.childRecycler.setVisibility(View.GONE);
            holder.splitView.setVisibility(View.VISIBLE);
            holder.arrowIcon.setImageResource(R.drawable.icon_up);
        } else {
            holder.splitView.setVisibility(View.GONE);
            holder.childRecycler.setVisibility(View.VISIBLE);
            holder.arrowIcon.setImageResource(R.drawable.icon_down);
        }
    }
}
