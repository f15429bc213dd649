/*
 * Feeds a ViewPager with full-size pages for a list of TreeNodes, one inflated view per page
 * showing the node's image. Each page view is also the key object the pager tracks, so
 * isViewFromObject compares identity and destroyItem casts the key back to a View. getItemPosition
 * always answers POSITION_NONE. As a result, every notifyDataSetChanged from removeItem or
 * setItems makes the pager drop and rebuild its pages, and a removed node's page does not linger.
 */
package app.zensaza.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;

import com.quameza.app.R;

import app.cache.tree.LegacyFileNode;
import app.cache.tree.TreeNode;
import app.tools.CommonUtils;
import app.tools.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class PhotoDetailPagerAdapter extends PagerAdapter {

    public Context context;
    public List<TreeNode> items;

    public PhotoDetailPagerAdapter(Context context, List<TreeNode> items) {
        this.context = context;
        this.items = new ArrayList<>();
        if (items != null && !items.isEmpty()) {
            this.items.addAll(items);
        }
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Nullable
    public TreeNode getItem(int position) {
        return position >= 0 && position < getCount() ? items.get(position) : null;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View view = LayoutInflater.from(container.getContext()).inflate(R.layout.item_private_photo_detail, container, false);
        TreeNode treeNode = getItem(position);
        // Past the end, an empty page is still added and returned, so the pager has a view to
        // track and later remove.
        if (treeNode == null) {
            container.addView(view);
            return view;
        }
        ImageView ivImg = view.findViewById(R.id.iv_img);
        ImageView ivPlay = view.findViewById(R.id.iv_video_play);
        // Only LegacyFileNode entries show the play overlay, and tapping it opens the node's file
        // path as a video.
        ivPlay.setVisibility(treeNode instanceof LegacyFileNode ? View.VISIBLE : View.GONE);
        ivPlay.setOnClickListener(v -> CommonUtils.openVideo(container.getContext(), treeNode.getFilePath()));
        // A failure while loading the image is only logged, and the page is still added without a
        // picture.
        try {
            ImageLoader.loadImage(context, ivImg, treeNode.getFilePath());
        } catch (Exception e) {
            e.printStackTrace();
        }
        view.setTag(treeNode);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        return POSITION_NONE;
    }

    public void removeItem(TreeNode node) {
        if (node == null) {
            return;
        }
        // Removes the first entry equal to node. An absent node leaves the list unchanged but
        // still triggers a full refresh.
        items.remove(node);
        notifyDataSetChanged();
    }

    public void setItems(List<TreeNode> items) {
        this.items.clear();
        if (items != null && !items.isEmpty()) {
            this.items.addAll(items);
        }
        notifyDataSetChanged();
    }
}
