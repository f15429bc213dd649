/*
 * Feeds video-cleaning groups and their child items into an expandable RecyclerView list. The
 * constructor or setGroups copies the caller's list into groups; the base ExpandableAdapter then
 * asks for groups and holders and calls the bind methods, and each row shows its checked flag as a
 * select or unselect icon. Clicking a group's select icon changes nothing itself: it only reports
 * that group's checked state to the SelectListener, and setAllSelected is what rewrites checked
 * flags and refreshes the list.
 */
package com.quameza.app.main.clean.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quameza.app.R;

import app.clean.video.VideoCleanChildItem;
import app.clean.video.VideoCleanGroup;
import app.expandable.adapter.ExpandableAdapter;

import java.util.ArrayList;
import java.util.List;

public class ExAdapter extends ExpandableAdapter<VideoCleanGroup, VideoCleanChildItem,
        ExAdapter.GroupViewHolder2, ExAdapter.VideoChildViewHolder> {
    public Context context;
    public ArrayList<VideoCleanGroup> groups = new ArrayList<>();

    /**
     * Callback set through setListener; it receives a group's checked state as read at the moment
     * its select icon was clicked.
     */
    public interface SelectListener {

        void onCheckedChanged(boolean status);
    }

    public void setAllSelected(boolean status) {
        // The argument is inverted before use, so passing the current checked state, as the select
        // click reports it, flips it: true unchecks the first group and all its children, false
        // checks them. Only groups.get(0) is touched; other groups keep their flags.
        status = !status;
        if (groups != null && groups.size() > 0) {
            groups.get(0).setChecked(status);
            List<VideoCleanChildItem> childs = groups.get(0).getChildren();
            if (childs != null && childs.size() > 0) {
                for (VideoCleanChildItem item : childs) {
                    item.setChecked(status);
                }
            }
        }
        notifyDataSetChanged();
    }

    public SelectListener listener;

    /**
     * The caller's list is copied, so later changes to it are not seen; a null list leaves groups
     * empty and expands nothing.
     */
    public ExAdapter(Context context, List<VideoCleanGroup> list) {
        this.context = context;
        if (list == null) {
            return;
        }
        groups.addAll(list);

        // 默认展开第一个元素
        if (groups.size() > 0) {
            // Expansion happens only here, not in setGroups.
            expandGroup(groups.get(0));
        }
    }

    @Override
    public VideoCleanGroup getGroup(int groupPosition) {
        // Throws IndexOutOfBoundsException for a position outside groups.
        return groups.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return groups == null ? 0 : groups.size();
    }

    @Override
    public GroupViewHolder2 onCreateGroupViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_video_clean_group, parent, false);
        return new GroupViewHolder2(view);
    }

    @Override
    public VideoChildViewHolder onCreateChildViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_video_clean_child, parent, false);
        return new VideoChildViewHolder(view);
    }

    @Override
    public void bindChildViewHolder(VideoChildViewHolder holder,
                                    final VideoCleanGroup group,
                                    final VideoCleanChildItem child,
                                    int pos) {
        // A row with a missing group or child is left showing whatever its recycled holder showed
        // before.
        if (group == null || child == null) {
            return;
        }
        Log.e("klt", "onBindChildViewHolder: item : " + child.isChecked());
        holder.ivIcon.setImageResource(child.getIconResId());
        holder.tvTitle.setText(child.getTitle());

        holder.tvSubTitle.setText(child.getDesc());
        holder.tvSize.setText(child.getSize());
        holder.ivJiantou.setImageResource(child.isChecked() ? R.drawable.icon_wechat_select
                : R.drawable.icon_wechat_unselect);
    }

    @Override
    public void bindGroupViewHolder(final GroupViewHolder2 holder,
                                    final VideoCleanGroup videoCleanGroup,
                                    boolean b,
                                    final int pos) {
        if (videoCleanGroup == null) {
            return;
        }
        Log.e("klt", "onBindChildViewHolder: group : " + videoCleanGroup.isChecked());
        holder.selectStatusView.setImageResource(videoCleanGroup.isChecked() ?
                R.drawable.icon_wechat_select : R.drawable.icon_wechat_unselect);
        // Uses the same flag-to-icon mapping as GroupViewHolder2.onExpandStateChanged, so binding
        // and later expand changes agree.
        holder.indicatorView.setImageResource(b ? R.drawable.ic_unexpanded : R.drawable.ic_expand);

        // A new listener replaces the one from the holder's previous group on every bind; it
        // captures this bind's group and reads isChecked at click time.
        holder.selectStatusView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (listener != null) {
                    listener.onCheckedChanged(videoCleanGroup.isChecked());
                }
            }
        });
    }

    public void setListener(SelectListener listener) {
        this.listener = listener;
    }

    /**
     * Replaces the contents in place rather than swapping the list, and does not expand any group.
     */
    public void setGroups(List<VideoCleanGroup> list) {
        this.groups.clear();
        if (list != null && !list.isEmpty()) {
            groups.addAll(list);
        }
        notifyDataSetChanged();
    }

    public class VideoChildViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_icon)
        public ImageView ivIcon;
        @BindView(R.id.tv_title)
        public TextView tvTitle;
        @BindView(R.id.tv_sub_title)
        public TextView tvSubTitle;
        @BindView(R.id.tv_size)
        public TextView tvSize;
        @BindView(R.id.iv_jiantou)
        public ImageView ivJiantou;
        @BindView(R.id.rl_root)
        public RelativeLayout rlRoot;

        public VideoChildViewHolder(@NonNull View itemView) {
            super(itemView);
            // Fills the @BindView fields through ExAdapter$VideoChildViewHolder_ViewBinding; the
            // returned Unbinder is not kept, so these fields are not cleared here.
            ButterKnife.bind(this, itemView);
        }
    }


    /**
     * Looks up its two images with findViewById; a missing id leaves the field null instead of
     * throwing.
     */
    public class GroupViewHolder2 extends ExpandableAdapter.BaseChildViewHolder {


        public ImageView indicatorView;
        public ImageView selectStatusView;

        public GroupViewHolder2(View itemView) {
            super(itemView);
            indicatorView = itemView.findViewById(R.id.iv_indicator);
            selectStatusView = itemView.findViewById(R.id.iv_select_status);
        }

        @Override
        public void onExpandStateChanged(RecyclerView.Adapter adapter, boolean b) {
            indicatorView.setImageResource(b ? R.drawable.ic_unexpanded : R.drawable.ic_expand);
        }
    }

}
