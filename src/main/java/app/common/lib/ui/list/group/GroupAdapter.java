package app.common.lib.ui.list.group;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quameza.app.R;

import app.clean.item2.CleanGroup;
import app.clean.item2.CleanItem;
import app.common.lib.ui.expandable.adapter.ChildAdapter;
import app.expandable.adapter.ExpandableAdapter;
import app.tools.SizeFormatter;

import java.util.ArrayList;
import java.util.List;

/**
 * Expandable list of clean groups with a tick per group and per item; the optional ChildAdapter
 * row closes the list.
 */
public class GroupAdapter extends ExpandableAdapter<CleanGroup, CleanItem, GroupAdapter.GroupViewHolder, GroupAdapter.ItemViewHolder> {

    private static final int TYPE_FOOTER = 3;

    private final List<CleanGroup> groups = new ArrayList<>();
    private OnDataChangedListener onDataChangedListener;
    private ChildAdapter childAdapter;

    public interface OnDataChangedListener {
        void onDataChanged();
    }

    public List<CleanGroup> getGroups() {
        return groups;
    }

    public void addGroup(CleanGroup group) {
        groups.add(group);
        notifyDataSetChanged();
        dataChanged();
    }

    public void setOnDataChangedListener(OnDataChangedListener listener) {
        this.onDataChangedListener = listener;
    }

    public void setChildAdapter(ChildAdapter childAdapter) {
        this.childAdapter = childAdapter;
        notifyDataSetChanged();
    }

    private void dataChanged() {
        if (onDataChangedListener != null) {
            onDataChangedListener.onDataChanged();
        }
    }

    @Override
    public int getGroupCount() {
        return groups.size();
    }

    @Override
    public CleanGroup getGroup(int groupIndex) {
        return groups.get(groupIndex);
    }

    @Override
    public int getItemCount() {
        return super.getItemCount() + (childAdapter == null ? 0 : 1);
    }

    @Override
    public int getItemViewType(int position) {
        if (childAdapter != null && position == getItemCount() - 1) {
            return TYPE_FOOTER;
        }
        return super.getItemViewType(position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_FOOTER) {
            return childAdapter.createViewHolder(parent);
        }
        return super.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        if (getItemViewType(position) == TYPE_FOOTER) {
            childAdapter.bindViewHolder(holder);
            return;
        }
        super.onBindViewHolder(holder, position, payloads);
    }

    @Override
    public GroupViewHolder onCreateGroupViewHolder(ViewGroup parent, int viewType) {
        return new GroupViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_clean_group, parent, false));
    }

    @Override
    public ItemViewHolder onCreateChildViewHolder(ViewGroup parent, int viewType) {
        return new ItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_clean_child, parent, false));
    }

    @Override
    public void bindGroupViewHolder(GroupViewHolder holder, CleanGroup group, boolean expanded, int position) {
        holder.tvTitle.setText(group.getTitle());
        holder.tvSize.setText(SizeFormatter.formatSize(group.getChildrenSize()));
        holder.ivArrow.setRotation(expanded ? 180 : 0);
        holder.ivCheck.setSelected(group.isChecked());
        holder.ivCheck.setOnClickListener(v -> {
            group.setChecked(!group.isChecked());
            notifyDataSetChanged();
            dataChanged();
        });
    }

    @Override
    public void bindChildViewHolder(ItemViewHolder holder, CleanGroup group, CleanItem child, int position) {
        holder.ivIcon.setImageDrawable(child.getIcon());
        holder.tvName.setText(child.getLabel());
        holder.tvSize.setText(SizeFormatter.formatSize(child.getSize()));
        holder.ivCheck.setSelected(child.isChecked());
        holder.ivCheck.setOnClickListener(v -> {
            child.setChecked(!child.isChecked(), true);
            notifyDataSetChanged();
            dataChanged();
        });
    }

    public static class GroupViewHolder extends ExpandableAdapter.BaseChildViewHolder {
        public TextView tvTitle;
        public TextView tvSize;
        public ImageView ivArrow;
        public ImageView ivCheck;

        public GroupViewHolder(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tv_title);
            tvSize = itemView.findViewById(R.id.tv_size);
            ivArrow = itemView.findViewById(R.id.iv_arrow);
            ivCheck = itemView.findViewById(R.id.iv_check);
        }

        @Override
        public void updateExpandIcon(RecyclerView.Adapter adapter, boolean expanded) {
            ivArrow.setRotation(expanded ? 180 : 0);
        }
    }

    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        public ImageView ivIcon;
        public TextView tvName;
        public TextView tvSize;
        public ImageView ivCheck;

        public ItemViewHolder(View itemView) {
            super(itemView);
            ivIcon = itemView.findViewById(R.id.iv_icon);
            tvName = itemView.findViewById(R.id.tv_name);
            tvSize = itemView.findViewById(R.id.tv_size);
            ivCheck = itemView.findViewById(R.id.iv_check);
        }
    }
}
