/*
 * Binds one square thumbnail cell in a grid of tree nodes. The constructor fixes the image size
 * once, and on each bind bindData redraws the selector, an overflow count or the video marks from
 * a TreeNode. clearImage cancels the Glide load on the image view when the cell is reused.
 */
package com.quameza.app.main.zensaza.viewholder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quameza.app.R;

import app.cache.tree.LegacyFileNode;
import app.cache.tree.TreeNode;
import app.tools.ImageLoader;

public class ChildViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.iv_img)
    public ImageView ivImg;
    @BindView(R.id.iv_select)
    public ImageView ivSelect;
    @BindView(R.id.tv_last_count)
    public TextView tvLastCount;
    @BindView(R.id.iv_video)
    public ImageView ivVideo;
    @BindView(R.id.view_bg)
    public View viewBg;

    public int itemSize;

    public ChildViewHolder(View itemView, int itemSize) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.itemSize = itemSize;
        // Width and height both take itemSize, so every cell is square, and bindData requests the
        // same size from ImageLoader.
        ViewGroup.LayoutParams layoutParams = ivImg.getLayoutParams();
        layoutParams.width = itemSize;
        layoutParams.height = itemSize;
        ivImg.setLayoutParams(layoutParams);
    }


    public void bindData(TreeNode treeNode, boolean isHaveImages, int groupSize) {
        // A null node or an image view with no context skips the whole bind, leaving whatever the
        // recycled cell showed before.
        if (treeNode == null || ivImg == null || ivImg.getContext() == null) {
            return;
        }
        ivSelect.setImageResource(treeNode.isSelected() ?
                R.drawable.icon_selected :
                R.drawable.icon_unselected);
        // isHaveImages switches the cell to overflow mode: the selector hides, the count shows,
        // and the video marks below are hidden too. So a video in that slot shows only the count,
        // and the count text is filled in even when it is hidden.
        ivSelect.setVisibility(isHaveImages ? View.GONE : View.VISIBLE);
        tvLastCount.setVisibility(isHaveImages ? View.VISIBLE : View.GONE);
        tvLastCount.setText(String.format(
                tvLastCount.getResources().getString(R.string.last_photo_count),
                groupSize
        ));
        Context context = ivImg.getContext();
        ImageView imageView = ivImg;
        String url = treeNode.getFilePath();
        ImageLoader.loadImageSized(context, imageView, url, itemSize, itemSize);
        boolean isVideo = treeNode instanceof LegacyFileNode;
        viewBg.setVisibility(isVideo&&!isHaveImages?View.VISIBLE:View.GONE);
        ivVideo.setVisibility(isVideo && !isHaveImages?View.VISIBLE:View.GONE);
    }

    public void clearImage() {
        if (ivImg != null && ivImg.getContext() != null) {
            com.bumptech.glide.Glide.with(ivImg.getContext())
                    .clear(ivImg);
        }
    }
}
