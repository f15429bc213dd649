/*
 * Supplies the groups and rows of the chat-cleanup screen to the expandable base adapter and
 * totals the sizes the user picked. Groups are appended through addGroups and served by index
 * through getGroupCount and getGroup, while the bind methods fill the two holder types. The group
 * titled "放心清理" is the only one with selection icons, and a group whose own isExpanded() flag is
 * set is hidden in bindGroup and left out of both size sums.
 */
package app.ui.wechat;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quameza.app.R;

import app.expandable.adapter.ExpandableAdapter;
import app.cache.select.FileListItem;
import app.cache.select.SelectGroup;
import app.tools.StorageUtils;

import java.util.ArrayList;
import java.util.List;

public class WechatAdapter extends ExpandableAdapter<SelectGroup, FileListItem, GroupViewHolder2, ChildViewHolder2> {

    public List<SelectGroup> groups = new ArrayList<>();

    @Override
    public GroupViewHolder2 createGroupViewHolder(ViewGroup parent, int viewType) {
        return new GroupViewHolder2(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_wechat_group, parent, false));
    }

    @Override
    public ChildViewHolder2 createChildViewHolder(ViewGroup parent, int viewType) {
        return new ChildViewHolder2(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_wechat_child, parent, false));
    }

    @Override
    public void bindChild(ChildViewHolder2 holder, SelectGroup group, FileListItem child, int childAdapterPosition) {
        if (child == null) {
            return;
        }
        // Only rows of that group show a selected or unselected mark; rows of every other group
        // show a plain arrow.
        if ("放心清理".equals(group.getTitle())) {
            holder.arrow.setImageResource(child.isSelected() ? R.drawable.icon_wechat_select : R.drawable.icon_wechat_unselect);
        } else {
            holder.arrow.setImageResource(R.drawable.icon_jiantou);
        }
        holder.icon.setImageResource(child.getIconRes());
        holder.title.setText(child.getTitle());
        holder.subTitle.setText(child.getFolderName());
        // The size text comes from child.getTime(), split by formatSizeParts, with its first two
        // parts joined.
        String[] s = StorageUtils.formatSizeParts(child.getTime());
        holder.size.setText(s[0] + s[1]);
    }

    @Override
    public void bindGroup(GroupViewHolder2 holder, SelectGroup group, boolean isExpand, int groupAdapterPosition) {
        if (group == null) {
            return;
        }
        // The group's own isExpanded() flag, not the isExpand argument, hides the header;
        // INVISIBLE keeps the row's space in the layout.
        if (group.isExpanded()) {
            holder.itemView.setVisibility(View.INVISIBLE);
        } else {
            holder.itemView.setVisibility(View.VISIBLE);
            holder.name.setText(group.getTitle());
            holder.indicator.setImageResource(isExpand ? R.drawable.ic_unexpanded : R.drawable.ic_expand);
            if ("放心清理".equals(group.getTitle())) {
                holder.selectStatus.setVisibility(View.VISIBLE);
                holder.selectStatus.setImageResource(group.isSelected() ? R.drawable.icon_wechat_select : R.drawable.icon_wechat_unselect);
            } else {
                holder.selectStatus.setVisibility(View.GONE);
            }
            // selectStatus is passed to the base holder's bindSelectView even when it is GONE.
            holder.bindSelectView(holder.selectStatus);
        }
    }

    public void addGroups(List<SelectGroup> group) {
        groups.addAll(group);
    }

    /**
     * Adds getTime() of each selected child in every group not flagged by isExpanded();
     * sumSafeCleanSize applies the same rule to the "放心清理" group alone.
     */
    public long sumSelectedSize() {
        long size = 0L;
        for (SelectGroup group : groups) {
            if (group.isExpanded()) {
                continue;
            }
            for (FileListItem item : group.getChildren()) {
                if (item.isSelected()) {
                    size += item.getTime();
                }
            }
        }
        return size;
    }

    public long sumSafeCleanSize() {
        long size = 0L;
        for (SelectGroup group : groups) {
            if (group.isExpanded() || !TextUtils.equals(group.getTitle(), "放心清理")) {
                continue;
            }
            for (FileListItem item : group.getChildren()) {
                if (item.isSelected()) {
                    size += item.getTime();
                }
            }
        }
        return size;
    }

    @Override
    public int getGroupCount() {
        return groups.size();
    }

    @Override
    public SelectGroup getGroup(int i) {
        return groups.get(i);
    }
}
