/*
 * Adds check state to a two-level expandable list. Groups and their children can be checked, and a
 * group shows unchecked, partial or checked according to how many of its children are in the set.
 * All selection lives in one HashSet of CheckedItem pairs, where a null child marks a checked
 * childless group, and the set is cleared on a full data change. Clicks on a holder's click view
 * go through updateGroup or updateChild. These consult the optional CheckListener and change the
 * set through addCheckedItem, which enforces maxCheckedNum and single-select. Affected rows are
 * then refreshed with the PAYLOAD marker, so the payload binders redraw only check state.
 */
package app.expandable.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * 具有可勾选状态的展开adapter
 */
public abstract class ExpandableCheckAdapter<GroupBean extends ExpandableCheckAdapter.GroupItem<ChildBean>,
        ChildBean,
        GroupViewHolder extends ExpandableCheckAdapter.GroupViewHolder2,
        ChildViewHolder extends ExpandableCheckAdapter.ChildViewHolder2> extends ExpandableAdapter<GroupBean, ChildBean, GroupViewHolder, ChildViewHolder> {

    public static final String TAG = "f";


    /**
     * 组的check状态
     */
    // 未勾选
    public static final int STATE_UNCHECKED = 0;
    // 部分勾选
    public static final int STATE_PARTIAL = 1;
    // 已勾选
    public static final int STATE_CHECKED = 2;

    /**
     * The adapter itself is the payload object, so a payload list containing it can be told apart
     * from other payloads and triggers a check-state-only rebind.
     */
    public final Object PAYLOAD = this;  // payload标识
    /**
     * Entries are compared by group and child equality, so adding an equal pair returns false and
     * it cannot count twice toward maxCheckedNum.
     */
    public final Set<CheckedItem<GroupBean, ChildBean>> checkedItems = new HashSet<>();
    /**
     * At least 1, as the constructor enforces. A value of 1 makes addCheckedItem replace the
     * current selection instead of refusing the new item.
     */
    public int maxCheckedNum;
    /**
     * Optional; while null, no check or uncheck request is blocked.
     */
    public CheckListener<GroupBean, ChildBean> checkListener;


    /**
     * 勾选状态监听器
     */
    public interface CheckListener<GroupBean extends GroupItem<ChildBean>, ChildBean> {

        /**
         * 是否拦截组的勾选或取消勾选
         */
        boolean onGroupCheckRequest(GroupBean group, boolean check);

        /**
         * 是否拦截子item的勾选或取消勾选
         */
        boolean onChildCheckRequest(GroupBean group, ChildBean child, boolean check);
    }

    /**
     * ViewHolder实现该接口后，可以参与点击事件来完成勾选和状态刷新。
     */
    public interface CheckableViewHolder {

        /**
         * 设置该view的被勾选状态
         */
        void setCheckState(int checkState);

        /**
         * 指定某个view做为这个view的触发点击事件
         */
        View getClickView();
    }

    /**
     * 组item需要实现的接口
     */
    public interface GroupItem<ChildItem> extends ExpandableAdapter.ExpandableChild<ChildItem> {

        /**
         * 返回所有子节点
         */
        List<ChildItem> getChildren();
    }

    /**
     * 已勾选的item封装(支持两级勾选)
     */
    public static class CheckedItem<GroupBean, ChildBean> {

        /**
         * Must be non-null, since equals and hashCode dereference it directly.
         */
        public GroupBean group;
        public ChildBean child;

        public CheckedItem(GroupBean group, ChildBean child) {
            this.group = group;
            this.child = child;
        }

        /**
         * A checked group has no child, so its key is the group; isGroupChecked and isChildChecked
         * compare this key with their target.
         */
        public Object getKey() {
            //child为null是GroupItem
            return child == null ? group : child;
        }

        public ChildBean getChild() {
            return child;
        }

        public GroupBean getGroup() {
            return group;
        }

        @Override
        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            } else if (obj != null && obj.getClass() == CheckedItem.class) {
                CheckedItem that = (CheckedItem) obj;

                if (!this.group.equals(that.group)) {
                    return false;
                } else if (this.child != null) {
                    return this.child.equals(that.child);
                } else {
                    return that.child == null;
                }
            } else {
                return false;
            }
        }

        @Override
        public int hashCode() {
            // Combines the group hash with the child hash (0 for a group entry), consistent with
            // equals, so equal pairs hash alike in the set.
            int code = this.group.hashCode() * 31;
            return code + (this.child == null ? 0 : this.child.hashCode());
        }
    }

    public ExpandableCheckAdapter(int maxCheckedNum) {
        // A cap of zero or less is rejected here, because with it addCheckedItem would refuse
        // every item.
        if (maxCheckedNum <= 0) {
            throw new IllegalArgumentException("invalid maxCheckedNum " + maxCheckedNum);
        }

        this.maxCheckedNum = maxCheckedNum;

        // onChanged fires on notifyDataSetChanged, when items and positions may all be new, so the
        // selection is dropped. Item-level notifications, including the PAYLOAD refreshes, do not
        // reach this callback.
        registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                checkedItems.clear();
            }
        });
    }

    /**
     * 取消选中所有的集合
     */
    private void deselectAll() {
        // Removing through the iterator lets the loop empty the set while walking it; removing
        // from the set directly would throw ConcurrentModificationException on the next step.
        Iterator<CheckedItem<GroupBean, ChildBean>> iterator = this.checkedItems.iterator();

        while (iterator.hasNext()) {
            CheckedItem<GroupBean, ChildBean> item = iterator.next();
            // position holds {group index, child index}. The group state is read before and after
            // the removal to tell whether the parent row needs a redraw.
            int[] position = findPositions(item);
            GroupItem<ChildBean> groupItem = getGroupItem(position[0]);
            int groupState = getGroupState((GroupBean) groupItem);
            iterator.remove();
            int groupPosition = getFlatPosition(position[0]);
            // For a group entry position[1] is -1, so this refreshes the group row itself. For a
            // child at index 2 under a group at flat position 5, it refreshes row 8, since
            // children are counted as the rows right after their group.
            this.notifyItemChanged(groupPosition + position[1] + 1, PAYLOAD); // 更新被取消勾选的节点

            int newGroupState = getGroupState((GroupBean) groupItem);
            // Only a removed child can shift its parent's summary state, and only then is the
            // parent row notified.
            if (position[1] >= 0 && newGroupState != groupState) {
                this.notifyItemChanged(groupPosition, PAYLOAD); // 更新父节点的UI
            }
        }
    }

    /**
     * 获取元素的选中状态
     */
    private int getGroupState(GroupBean group) {
        // With children, the state comes from a count. Of 3 children, 0 checked gives
        // STATE_UNCHECKED, 1 or 2 give STATE_PARTIAL and 3 give STATE_CHECKED. A childless group
        // counts as checked only through its own entry.
        if (group.hasChildren()) {
            // 有孩子节点的
            int checkedChildrenCount = 0;

            ChildBean child;
            // The update clause runs after the body assigns child, so each child is counted
            // exactly once.
            for (Iterator iterator = group.getChildren().iterator(); iterator.hasNext(); checkedChildrenCount += this.isChildChecked(child) ? 1 : 0) {
                child = (ChildBean) iterator.next();
            }

            if (checkedChildrenCount == 0) {
                return STATE_UNCHECKED;
            } else {
                return checkedChildrenCount == group.getChildCount() ? STATE_CHECKED : STATE_PARTIAL;
            }

        } else {
            return this.isGroupChecked(group) ? STATE_CHECKED : STATE_UNCHECKED;
        }

    }

    /**
     * 检查这个组是否包含在集合中
     */
    private boolean isGroupChecked(GroupBean target) {
        // Linear scan over every checked entry comparing keys; it returns false as soon as the
        // iterator is exhausted.
        Iterator iterator = this.checkedItems.iterator();

        CheckedItem item;
        do {
            if (!iterator.hasNext()) {
                return false;
            }

            item = (CheckedItem) iterator.next();
        } while (!item.getKey().equals(target));

        return true;
    }

    /**
     * 检查这个子元素是否包含在集合中
     */
    private boolean isChildChecked(ChildBean target) {
        for (CheckedItem<GroupBean, ChildBean> checkedItem : checkedItems) {
            // 判断是否包含
            if (checkedItem.getKey().equals(target)) return true;
        }
        return false;
    }

    /**
     * 获取子元素的选中状态
     */
    private int getChildState(ChildBean child) {
        return isChildChecked(child) ? STATE_CHECKED : STATE_UNCHECKED;
    }

    /**
     * 查找某个元素的位置
     */
    private int[] findPositions(CheckedItem<GroupBean, ChildBean> target) {
        // -1 means not found. A group entry keeps -1 as its child index, which callers use both to
        // tell groups apart and in the +1 row arithmetic.
        int[] ret = new int[]{-1, -1};

        for (int i = 0; i < getGroupCount(); ++i) {
            if (getGroupItem(i).equals(target.getGroup())) {
                ret[0] = i;
                break;
            }
        }

        if (target.getChild() != null) {
            // indexOf relies on the child's equals to find its place in the group's current
            // children list.
            ret[1] = getGroupItem(ret[0]).getChildren().indexOf(target.getChild());
        }

        return ret;
    }

    /**
     * 勾选或者取消勾选所有子节点
     */
    private void setGroupChildren(GroupViewHolder groupHolder, GroupBean group, int groupPosition, boolean checked) {
        // Checking a collapsed group expands it first; unchecking leaves the expansion as it is.
        if (checked && !this.isGroupExpanded(group)) {
            this.expandGroup(group);
        }

        List<ChildBean> children = group.getChildren();
        // The clicked group's adapter position is the base, and child i is refreshed at base + i +
        // 1.
        int baseChildIndex = groupHolder.getAdapterPosition();
        int oldGroupState = getGroupState(group);

        for (int i = 0; i < children.size(); ++i) {
            ChildBean child = children.get(i);
            if (checked) {
                // A child is added only if it is not already checked and the listener does not
                // block it. addCheckedItem may still refuse it once the cap is reached, but the
                // row is refreshed either way.
                if (!this.isChildChecked(child) && !this.allowChild(group, child, true)) {
                    this.selectChild(group, child);
                    this.notifyItemChanged(baseChildIndex + i + 1, PAYLOAD);
                }
            } else if (this.isChildChecked(child) && !this.allowChild(group, child, false)) {
                // The row is refreshed only when an entry was actually removed.
                if (this.deselectChild(group, child)) {
                    this.notifyItemChanged(baseChildIndex + i + 1, PAYLOAD);
                }
            }
        }

        int newGroupState = this.getGroupState(group);
        if (newGroupState != oldGroupState) {
            // The group holder is updated directly because it is the row that was clicked.
            groupHolder.setCheckState(newGroupState);
        }

    }

    /**
     * 添加子元素到集合中
     */
    private boolean selectChild(GroupBean group, ChildBean child) {
        CheckedItem<GroupBean, ChildBean> newItem = new CheckedItem<>(group, child);
        return this.addCheckedItem(newItem);
    }

    /**
     * 检查监听器是否拦截组的勾选或者取消勾选
     */
    private boolean allowGroup(GroupBean group, boolean check) {
        // True means the listener blocks the change. Callers proceed only on false, so with no
        // listener nothing is blocked.
        return this.checkListener != null && this.checkListener.onGroupCheckRequest(group, check);
    }

    /**
     * 检查监听器是否拦截子元素的勾选或者取消勾选
     */
    private boolean allowChild(GroupBean group, ChildBean child, boolean check) {
        return this.checkListener != null && this.checkListener.onChildCheckRequest(group, child, check);
    }

    /**
     * 取消组勾选
     */
    private boolean deselectGroup(GroupBean group) {
        // A group entry is the pair with a null child.
        return this.deselectChild(group, (ChildBean) null);
    }

    /**
     * 取消子元素勾选
     */
    private boolean deselectChild(GroupBean group, ChildBean child) {
        CheckedItem<GroupBean, ChildBean> targetItem = new CheckedItem<>(group, child);
        // Returns whether an equal pair was present, which callers use to decide whether anything
        // needs redrawing.
        return this.checkedItems.remove(targetItem);
    }

    /**
     * 当子元素被点击/勾选时，需要同步刷新父组件或者勾选其他子项的状态
     */
    private void updateChild(ChildViewHolder holder, GroupBean group, ChildBean child) {
        // Toggles the clicked child. A checked child is removed and any other child is added, each
        // only if the listener does not block it and the set actually changes. The group row is
        // notified only when its summary state shifts; for example, checking the last of 3
        // children moves it from partial to checked.
        int oldGroupState = getGroupState(group);
        int checkState = getChildState(child);
        boolean needUpdate = false;

        if (checkState == STATE_CHECKED) {
            // 监听器未拦截，并且成功取消勾选
            if (!this.allowChild(group, child, false) && this.deselectChild(group, child)) {
                needUpdate = true;
                holder.setCheckState(getChildState(child));
            }
        } else {
            if (!this.allowChild(group, child, true) && this.selectChild(group, child)) {
                needUpdate = true;
                holder.setCheckState(getChildState(child));
            }
        }

        if (needUpdate) {
            int newGroupState;
            newGroupState = getGroupState(group);
            if (newGroupState != oldGroupState) {
                // getGroupIndex followed by getFlatPosition converts the group into its row in the
                // flat list.
                this.notifyItemChanged(this.getFlatPosition(this.getGroupIndex(group)), PAYLOAD);
            }
        }

    }

    private void updateGroup(GroupBean group, GroupViewHolder holder, int position) {
        // For a group with children, STATE_CHECKED unchecks them all, while unchecked or partial
        // checks them all. A childless group toggles its own entry, subject to the listener.
        int newState = getGroupState(group);
        if (group.hasChildren()) {
            if (newState != STATE_UNCHECKED && newState != STATE_PARTIAL) {
                this.setGroupChildren(holder, group, position, false);
            } else {
                this.setGroupChildren(holder, group, position, true);
            }
        } else if (isGroupChecked(group)) {
            // 取消勾选
            if (!this.allowGroup(group, false) && deselectGroup(group)) {
                holder.setCheckState(getGroupState(group));
            }

        } else {
            // 勾选
            if (!this.allowGroup(group, true) && this.selectGroup(group)) {
                holder.setCheckState(getGroupState(group));
            }

        }
    }

    /**
     * 选择组
     */
    private boolean selectGroup(GroupBean group) {
        return this.selectChild(group, (ChildBean) null);
    }

    /**
     * 添加选中item到集合
     */
    private boolean addCheckedItem(CheckedItem<GroupBean, ChildBean> newItem) {
        // 单选模式，每次都要取消其他的选择
        if (this.maxCheckedNum == 1) {
            // With a cap of 1, every earlier selection is cleared, and its rows refreshed, so the
            // new item replaces it instead of being refused.
            this.deselectAll();
        } else if (maxCheckedNum <= checkedItems.size()) {
            // 数量超过最大
            return false;
        }

        // Returns false for a duplicate pair or when the cap is already reached; for example, with
        // a cap of 3 and 3 entries, a fourth item is refused.
        return this.checkedItems.add(newItem);
    }

    @Override
    public void bindChildWithListener(ChildViewHolder holder, GroupBean group, ChildBean child, List<Object> payloads, int nestedPosition) {
        // After the base binding, shows the child's check state and wires its click view to toggle
        // it. Holders without a click view get no listener.
        super.bindChildWithListener(holder, group, child, payloads, nestedPosition);
        ((CheckableViewHolder) holder).setCheckState(getChildState(child));
        if (holder.getClickView() != null) {
            holder.getClickView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ExpandableCheckAdapter.this.updateChild(holder, group, child);
                }
            });
        }
    }

    /**
     * 获取所有的勾选项
     */
    public final Set<CheckedItem<GroupBean, ChildBean>> getCheckedItems() {
        // Returns the set itself, so a caller changing it alters the selection without any row
        // refresh.
        return this.checkedItems;
    }

    /**
     * 获得总的勾选数量
     */
    public final int getCheckedCount() {
        return this.checkedItems.size();
    }

    /**
     * Full child bind used when no payload is present. It redraws the check state and reattaches
     * the toggle listener, since a reused holder may still carry one for a different child.
     */
    @Override
    public void bindChild(ChildViewHolder holder, GroupBean group, ChildBean child, int nestedPosition) {
        ((CheckableViewHolder) holder).setCheckState(getChildState(child));
        if (holder.getClickView() != null) {
            holder.getClickView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ExpandableCheckAdapter.this.updateChild(holder, group, child);
                }
            });
        }
    }

    @Override
    public void bindChildPayloads(ChildViewHolder holder, GroupBean group, ChildBean child, List<Object> payloads, int nestedPosition) {
        // A null or empty payload list means a full rebind. A non-empty list redraws only the
        // check state, and only when PAYLOAD is among the payloads.
        if (payloads != null && payloads.size() != 0) {
            if (payloads.contains(PAYLOAD)) {
                ((CheckableViewHolder) holder).setCheckState(this.getChildState(child));
            }

        } else {
            this.bindChild(holder, group, child, nestedPosition);
        }
    }

    @Override
    public void bindGroup(GroupViewHolder holder, GroupBean group, boolean expanded, int position) {
        holder.setCheckState(getGroupState(group));
        // The click handler resolves the group index from the holder's adapter position at click
        // time, not from the position passed in at bind.
        if (holder.getClickView() != null) {
            holder.getClickView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 更新item
                    ExpandableCheckAdapter.this.updateGroup(group, holder, getPositions(holder.getAdapterPosition())[0]);
                }
            });
        }
    }

    @Override
    public void bindGroupPayloads(GroupViewHolder holder, GroupBean group, boolean expanded, List<Object> payloads, int position) {
        // Same payload rule as for children: PAYLOAD alone refreshes the group's summary state
        // without rebinding its listener.
        if (payloads != null && payloads.size() != 0) {
            if (payloads.contains(PAYLOAD)) {
                holder.setCheckState(this.getGroupState(group));
            }

        } else {
            this.bindGroup(holder, group, expanded, position);
        }
    }

    /**
     * 自动填充已勾选的item，刷新必要的item
     */
    public final void setCheckedItems(List<CheckedItem<GroupBean, ChildBean>> items) {
        // The cleared rows and the rows that end up checked are notified. Each add still obeys
        // the cap and single-select rules, so in single mode only the last item stays checked.
        this.deselectAll();
        if (items != null && items.size() > 0) {
            Iterator iterator = items.iterator();
            while (iterator.hasNext()) {
                // Items are added through addCheckedItem, so duplicates and items beyond the cap
                // are dropped before any row is notified.
                this.addCheckedItem((CheckedItem) iterator.next());
            }
            for (CheckedItem<GroupBean, ChildBean> item : this.checkedItems) {
                int[] position = findPositions(item);
                int groupPosition = getFlatPosition(position[0]);
                // For a group entry position[1] is -1, so this targets the group row; child
                // entries also get their parent row refreshed on the next line.
                this.notifyItemChanged(groupPosition + position[1] + 1, PAYLOAD);
                if (position[1] >= 0) {
                    this.notifyItemChanged(groupPosition, PAYLOAD);
                }
            }
        }
    }

    /**
     * 让viewholder自己实现CheckableViewHolder，表明自己支持勾选
     */
    public abstract static class GroupViewHolder2 extends ExpandableAdapter.BaseChildViewHolder implements CheckableViewHolder {
        /**
         * Group holders must still supply setCheckState and getClickView, since both are called
         * directly on them.
         */
        public GroupViewHolder2(View itemView) {
            super(itemView);
        }
    }

    /**
     * 让viewholder自己实现CheckableViewHolder，表明自己支持勾选
     */
    public abstract static class ChildViewHolder2 extends RecyclerView.ViewHolder implements CheckableViewHolder {
        public ChildViewHolder2(View itemView) {
            super(itemView);
        }
    }

    public final void setCheckListener(CheckListener<GroupBean, ChildBean> listener) {
        // The new listener is consulted only on later clicks; current selections are not
        // re-checked against it.
        this.checkListener = listener;
    }
}
