/*
 * Binds one square thumbnail cell for the ZensaZa grid. Unlike ChildViewHolder, the caller's
 * selected flag decides whether the selector shows, and the video marks ignore overflow mode.
 * updateSelectState can flip only the selector icon without reloading the image.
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

public class ZensaZaChildViewHolder extends RecyclerView.ViewHolder {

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

    public ZensaZaChildViewHolder(View itemView, int itemSize) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.itemSize = itemSize;
        // The image view is sized to itemSize on both sides once here, and bindData asks
        // ImageLoader for the same size.
        ViewGroup.LayoutParams layoutParams = ivImg.getLayoutParams();
        layoutParams.width = itemSize;
        layoutParams.height = itemSize;
        ivImg.setLayoutParams(layoutParams);
    }


    /**
     * treeNode must be non-null, because getFilePath and isSelected are called on it without a
     * check.
     */
    public void bindData(TreeNode treeNode, boolean isHaveImages, int groupSize,boolean selected) {

        tvLastCount.setVisibility(isHaveImages ? View.VISIBLE : View.GONE);
        tvLastCount.setText(String.format(
                tvLastCount.getResources().getString(R.string.last_photo_count),
                groupSize
        ));
        Context context = ivImg.getContext();
        ImageView imageView = ivImg;
        String url = treeNode.getFilePath();
        ImageLoader.loadImageSized(context, imageView, url, itemSize, itemSize);

        // The selector shows only when selected is true and the cell is not in overflow mode, so
        // selected=true with isHaveImages=true still hides it. Its icon is set either way.
        ivSelect.setVisibility(selected&&!isHaveImages ? View.VISIBLE : View.GONE);
        updateSelectState(treeNode.isSelected());
        boolean isVideo = treeNode instanceof LegacyFileNode;
        // Video marks follow only the node type, so an overflow cell holding a LegacyFileNode
        // shows both the count and the marks.
        viewBg.setVisibility(isVideo?View.VISIBLE:View.GONE);
        ivVideo.setVisibility(isVideo ?View.VISIBLE:View.GONE);
    }

    public void clearImage() {
        if (ivImg != null && ivImg.getContext() != null) {
            com.bumptech.glide.Glide.with(ivImg.getContext())
                    .clear(ivImg);
        }
    }

    public void updateSelectState(boolean selected){
        // Once unbind has cleared the views, the call is ignored.
        if (ivSelect == null){
            return;
        }
        ivSelect.setImageResource(selected ?
                R.drawable.icon_selected :
                R.drawable.icon_unselected);
    }
}
