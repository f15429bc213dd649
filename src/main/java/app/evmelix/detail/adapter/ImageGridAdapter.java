/*
 * Shows a group's files as a three-column grid of square, rounded thumbnails, each with a
 * selection icon. The owner fills it through setItems and installs an ImageActionListener. Taps on
 * the thumbnail or on the icon go to that listener with the item and its position. The adapter
 * never changes selection state itself. Cell size is computed once per adapter from the screen
 * width and applied to each holder when it is created.
 */
package app.evmelix.detail.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quameza.app.R;

import app.cache.bean.FileItem;
import app.tools.ImageLoader;
import app.tools.ScreenUtils2;
import f.d.a.k.AppContext;

import java.util.ArrayList;
import java.util.List;

public class ImageGridAdapter extends RecyclerView.Adapter<ImageGridAdapter.ImageThumbViewHolder> {

    public List<FileItem> items = new ArrayList<>();

    /**
     * Screen width minus the dp2px value of 30, split three ways with integer division; for
     * example, a 1080 px screen where 30 converts to 90 gives (1080 - 90) / 3 = 330 px per cell.
     */
    public int itemSize = (ScreenUtils2.getScreenWidth(AppContext.getApplication()) - ScreenUtils2.dp2px(AppContext.getApplication(),30.0F)) / 3;
    public ImageActionListener listener;

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ImageThumbViewHolder holder, int position) {
        FileItem item = items.get(position);
        if (item != null) {
            // Loads from the item's delete path, scaled to an itemSize square with a corner value
            // of 5.
            ImageLoader.loadRoundedImage(holder.thumb.getContext(), holder.thumb, item.getDeletePath(),itemSize,itemSize, 5);
            holder.selectIcon.setImageResource(item.isSelect() ? R.drawable.icon_selected : R.drawable.icon_unselected);
            // Listeners are replaced on every bind, so a recycled holder reports the item and
            // position from its latest bind; with no listener set, taps do nothing.
            holder.selectIcon.setOnClickListener(v -> {
                if (listener != null) listener.onSelectToggle(item, position);
            });
            holder.thumb.setOnClickListener(v -> {
                if (listener != null) listener.onThumbClick(item, position);
            });
        }
    }

    @NonNull
    @Override
    public ImageThumbViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recycle_child_item_layout, parent, false);
        return new ImageThumbViewHolder(view);
    }

    public void setListener(ImageActionListener listener) {
        this.listener = listener;
    }

    /**
     * Copies into the adapter's own list, so a null or empty argument leaves the grid empty, and
     * later edits to the caller's list don't show until the next call.
     */
    public void setItems(List<FileItem> children) {
        items.clear();
        if (children != null && !children.isEmpty()) {
            items.addAll(children);
        }
        notifyDataSetChanged();
    }

    public interface ImageActionListener {
        void onThumbClick(FileItem item, int position);

        void onSelectToggle(FileItem item, int position);
    }

    public class ImageThumbViewHolder extends RecyclerView.ViewHolder {
        public ImageView thumb, selectIcon;

        public ImageThumbViewHolder(@NonNull View itemView) {
            super(itemView);
            thumb = itemView.findViewById(R.id.iv_bg);
            selectIcon = itemView.findViewById(R.id.iv_select);
            // The view was inflated with the parent and attachToRoot false, so it already carries
            // layout params that can be resized here; this inner class reads itemSize from its
            // adapter.
            ViewGroup.LayoutParams params = itemView.getLayoutParams();
            params.width = itemSize;
            params.height = itemSize;
            itemView.setLayoutParams(params);
        }
    }
}
