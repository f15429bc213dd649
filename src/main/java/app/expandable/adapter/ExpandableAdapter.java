package app.expandable.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 两级可展开的RecyclerView adapter: 每个组占一行, 展开的组在其后接着显示所有子项.
 * Subclasses build rows either with create/bind (createGroupViewHolder, bindGroup, ...) or with
 * onCreate/bind...ViewHolder; each pair hands on to the other by default. Positions passed to
 * binds and listeners are flat adapter positions.
 */
public abstract class ExpandableAdapter<G extends ExpandableAdapter.ExpandableChild<C>, C,
        GVH extends ExpandableAdapter.BaseChildViewHolder, CVH extends RecyclerView.ViewHolder>
        extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static final int TYPE_GROUP = 1;
    public static final int TYPE_CHILD = 2;

    public final Set<G> expandedGroups = new HashSet<>();
    public OnItemClickListener<G, C> onItemClickListener;
    public ExpandableListener<G, C> expandableListener;

    /**
     * 组数据需要实现的接口
     */
    public interface ExpandableChild<T> {
        boolean hasChildren();

        int getChildCount();

        T getChildAt(int position);
    }

    public interface OnItemClickListener<G, C> {
        void onChildClick(G group, C child, int position);

        void onGroupViewClick(G group, View view, int position);

        /**
         * true keeps the group from expanding or folding.
         */
        boolean onInterceptGroupClick(G group, int position);

        void onGroupClick(G group, int position);

        boolean onGroupExpandChange(G group, boolean expanded, int position);
    }

    public interface ExpandableListener<G, C> {
        void onGroupClick(G group, int flatPosition);

        boolean onGroupLongClick(G group, int flatPosition);

        /**
         * Asked before a group expands (true) or folds (false); true keeps it as it is.
         */
        boolean onGroupCheckedChange(G group, boolean checked, int flatPosition);

        void onChildClick(G group, C child, int flatPosition);

        void onChildViewClick(G group, View childView, int flatPosition);
    }

    /**
     * 组的ViewHolder
     */
    public static class BaseChildViewHolder extends RecyclerView.ViewHolder {
        public View selectView;

        public BaseChildViewHolder(View itemView) {
            super(itemView);
        }

        public void onExpandStateChanged(RecyclerView.Adapter adapter, boolean expanded) {
            updateExpandIcon(adapter, expanded);
        }

        public void updateExpandIcon(RecyclerView.Adapter adapter, boolean expanded) {
        }

        /**
         * A click on this view reports the group as clicked without expanding or folding it.
         */
        public void bindSelectView(View view) {
            selectView = view;
        }
    }

    public abstract int getGroupCount();

    public G getGroup(int groupIndex) {
        return null;
    }

    public G getGroupItem(int groupIndex) {
        return getGroup(groupIndex);
    }

    public GVH createGroupViewHolder(ViewGroup parent, int viewType) {
        return onCreateGroupViewHolder(parent, viewType);
    }

    public CVH createChildViewHolder(ViewGroup parent, int viewType) {
        return onCreateChildViewHolder(parent, viewType);
    }

    public GVH onCreateGroupViewHolder(ViewGroup parent, int viewType) {
        return null;
    }

    public CVH onCreateChildViewHolder(ViewGroup parent, int viewType) {
        return null;
    }

    public void bindGroup(GVH holder, G group, boolean expanded, int position) {
        bindGroupViewHolder(holder, group, expanded, position);
    }

    public void bindChild(CVH holder, G group, C child, int position) {
        bindChildViewHolder(holder, group, child, position);
    }

    public void bindGroupViewHolder(GVH holder, G group, boolean expanded, int position) {
    }

    public void bindChildViewHolder(CVH holder, G group, C child, int position) {
    }

    public void bindGroupPayloads(GVH holder, G group, boolean expanded, List<Object> payloads, int position) {
        bindGroup(holder, group, expanded, position);
    }

    public void bindChildPayloads(CVH holder, G group, C child, List<Object> payloads, int position) {
        bindChild(holder, group, child, position);
    }

    public void setOnItemClickListener(OnItemClickListener<G, C> listener) {
        this.onItemClickListener = listener;
    }

    public void setClickListener(ExpandableListener<G, C> listener) {
        this.expandableListener = listener;
    }

    public boolean isGroupExpanded(G group) {
        return expandedGroups.contains(group);
    }

    public void expandGroup(G group) {
        if (expandedGroups.add(group)) {
            int index = getGroupIndex(group);
            if (index >= 0 && group.getChildCount() > 0) {
                notifyItemRangeInserted(getFlatPosition(index) + 1, group.getChildCount());
            }
        }
    }

    public void collapseGroup(G group) {
        int index = getGroupIndex(group);
        int from = index >= 0 ? getFlatPosition(index) + 1 : -1;
        if (expandedGroups.remove(group) && from > 0 && group.getChildCount() > 0) {
            notifyItemRangeRemoved(from, group.getChildCount());
        }
    }

    public int getGroupIndex(G group) {
        for (int i = 0; i < getGroupCount(); i++) {
            if (getGroupItem(i).equals(group)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * 组在列表中的行号
     */
    public int getFlatPosition(int groupIndex) {
        int position = 0;
        for (int i = 0; i < groupIndex; i++) {
            G group = getGroupItem(i);
            position += 1 + (isGroupExpanded(group) ? group.getChildCount() : 0);
        }
        return position;
    }

    /**
     * {groupIndex, childIndex}; childIndex is -1 for a group row.
     */
    public int[] getPositions(int flatPosition) {
        int position = 0;
        for (int i = 0; i < getGroupCount(); i++) {
            if (position == flatPosition) {
                return new int[]{i, -1};
            }
            position++;
            G group = getGroupItem(i);
            if (isGroupExpanded(group)) {
                int count = group.getChildCount();
                if (flatPosition < position + count) {
                    return new int[]{i, flatPosition - position};
                }
                position += count;
            }
        }
        return new int[]{-1, -1};
    }

    @Override
    public int getItemCount() {
        return getFlatPosition(getGroupCount());
    }

    @Override
    public int getItemViewType(int position) {
        return getPositions(position)[1] < 0 ? TYPE_GROUP : TYPE_CHILD;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return viewType == TYPE_GROUP ? createGroupViewHolder(parent, viewType) : createChildViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        onBindViewHolder(holder, position, Collections.emptyList());
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        int[] positions = getPositions(position);
        G group = getGroupItem(positions[0]);
        if (positions[1] < 0) {
            bindGroupWithListener((GVH) holder, group, payloads, position);
        } else {
            bindChildWithListener((CVH) holder, group, group.getChildAt(positions[1]), payloads, position);
        }
    }

    public void bindGroupWithListener(GVH holder, G group, List<Object> payloads, int position) {
        holder.itemView.setOnClickListener(v -> onGroupRowClick(holder, group));
        holder.itemView.setOnLongClickListener(v -> expandableListener != null
                && expandableListener.onGroupLongClick(group, holder.getAdapterPosition()));
        bindGroupPayloads(holder, group, isGroupExpanded(group), payloads, position);
        if (holder.selectView != null) {
            holder.selectView.setOnClickListener(v -> {
                int flat = holder.getAdapterPosition();
                if (onItemClickListener != null) {
                    onItemClickListener.onGroupViewClick(group, v, flat);
                }
                if (expandableListener != null) {
                    expandableListener.onGroupClick(group, flat);
                }
            });
        }
    }

    public void bindChildWithListener(CVH holder, G group, C child, List<Object> payloads, int position) {
        holder.itemView.setOnClickListener(v -> {
            int flat = holder.getAdapterPosition();
            if (onItemClickListener != null) {
                onItemClickListener.onChildClick(group, child, flat);
            }
            if (expandableListener != null) {
                expandableListener.onChildClick(group, child, flat);
            }
        });
        bindChildPayloads(holder, group, child, payloads, position);
    }

    private void onGroupRowClick(GVH holder, G group) {
        int flat = holder.getAdapterPosition();
        boolean expand = !isGroupExpanded(group);
        boolean intercept = false;
        if (onItemClickListener != null) {
            intercept = onItemClickListener.onInterceptGroupClick(group, flat);
        }
        if (expandableListener != null) {
            intercept |= expandableListener.onGroupCheckedChange(group, expand, flat);
        }
        if (!intercept) {
            if (expand) {
                expandGroup(group);
            } else {
                collapseGroup(group);
            }
            holder.onExpandStateChanged(this, expand);
            if (onItemClickListener != null) {
                onItemClickListener.onGroupExpandChange(group, expand, flat);
            }
        }
        if (onItemClickListener != null) {
            onItemClickListener.onGroupClick(group, flat);
        }
        if (expandableListener != null) {
            expandableListener.onGroupClick(group, flat);
        }
    }
}
