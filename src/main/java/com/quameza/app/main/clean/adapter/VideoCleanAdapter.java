/*
 * Shows a flat list of video scan categories, each with an icon, a name from a string resource and
 * a status image that spins while that category is loading. setItems fills the list. The full bind
 * only starts the spin; a partial rebind whose first payload is Boolean false stops it and shows a
 * finished icon.
 */
package com.quameza.app.main.clean.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quameza.app.R;

import app.clean.video.VideoCleanInfo;

import java.util.ArrayList;
import java.util.List;

public class VideoCleanAdapter extends RecyclerView.Adapter<VideoCleanAdapter.ItemViewHolder> {

    public Context context;

    /**
     * Loaded once in the constructor and shared by every row that starts it.
     */
    public Animation rotateAnimation;

    public List<VideoCleanInfo> items;

    public VideoCleanAdapter(Context context) {
        this.context = context;
        this.rotateAnimation = AnimationUtils.loadAnimation(context, R.anim.rotate_anim);
    }

    /**
     * items is created on the first call and reused after; before that call getItemCount returns
     * 0.
     */
    public void setItems(List<VideoCleanInfo> datas) {
        if (items == null) {
            items = new ArrayList<>();
        }
        items.clear();
        if (datas != null && !datas.isEmpty()) {
            items.addAll(datas);
        }
        notifyDataSetChanged();
    }


    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {
        VideoCleanInfo item = items.get(position);
        if (item != null) {
            holder.indicatorView.setImageResource(item.getIconResId());
            // getDescribeId must be a string resource id; context.getString throws if it is not
            // found.
            holder.nameView.setText(context.getString(item.getDescribeId()));
            if (item.isLoading()) {
                // Only loading rows are touched here; stopping is left to the payload path below.
                holder.selectStatusView.startAnimation(rotateAnimation);
            }
        }
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, int position, @NonNull List<Object> payloads) {
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            // Only the first payload is read, and it must be a Boolean or the cast throws; a true
            // payload changes nothing.
            boolean isLoading = (boolean) payloads.get(0);
            // 刷新结束
            if (!isLoading) {
                holder.selectStatusView.clearAnimation();
                holder.selectStatusView.setImageResource(R.drawable.icon_saomiaowancheng);
            }
        }
    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.listitem_video_group, parent, false);
        return new ItemViewHolder(view);
    }


    public class ItemViewHolder extends RecyclerView.ViewHolder {

        public ImageView indicatorView;
        public TextView nameView;
        public ImageView selectStatusView;

        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);

            indicatorView = itemView.findViewById(R.id.iv_indicator);
            nameView = itemView.findViewById(R.id.tv_name);
            selectStatusView = itemView.findViewById(R.id.iv_select_status);
        }
    }
}
