/*
 * Shows file items as a three-column grid of square thumbnails, each with its formatted size, a
 * selection icon and, when mode is 1, a video badge. The constructor fixes one cell edge length.
 * The view holder uses it to size the cell, and the image loader uses it as the requested image
 * size. Tapping the select area passes mode and position to the PhotoPageMgr instance. Tapping the
 * thumbnail in mode 0 opens ImageDetailActivity at that position. Recycled cells have their Glide
 * request cleared.
 */
package app.evmelix.detail.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quameza.app.R;
import com.quameza.app.main.evmelix.ImageDetailActivity;

import app.cache.bean.FileItem;
import f.d.a.k.AppContext;
import f.d.a.k.photo.PhotoPageMgr;
import app.tools.ImageLoader;
import app.tools.ScreenUtils2;
import app.tools.SizeFormatter;
import com.bumptech.glide.Glide;

import java.util.List;

public class ImageDetailAdapter extends BaseSpaceAdapter<RecyclerView.ViewHolder> {

    public List<FileItem> items;
    public Context context;
    public int mode;
    public PhotoPageMgr selectionStore;
    /**
     * Side length in pixels of every cell, computed once in the constructor. For example, a 1080
     * px wide screen with the 40 dp of margins at 120 px gives (1080 - 120) / 3 = 320, and integer
     * division drops any remainder.
     */
    public int itemSize;

    public ImageDetailAdapter(Context context, List<FileItem> items, int mode) {
        this.context = context;
        this.items = items;
        this.mode = mode;
        // One selection store per adapter; every cell's select tap goes to this same instance.
        selectionStore = AppContext.getInstance().createInstance(PhotoPageMgr.class);
        // 每行三列，减去两侧边距后均分屏幕宽度
        itemSize = (ScreenUtils2.getScreenWidth(AppContext.getApplication()) - ScreenUtils2.dp2px(AppContext.getApplication(), 20 * 2.0F)) / 3;
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // With a null list or a null entry the method returns early, so the views keep whatever
        // the last bind put there.
        if (items == null) return;
        FileItem item = items.get(position);
        if (item == null) return;
        String path = item.getPath();
        ImageViewHolder mHolder = (ImageViewHolder) holder;
        // Any mode other than 1 hides the badge, so a reused cell never keeps one from an earlier
        // bind.
        mHolder.videoLayout.setVisibility(mode == 1 ? View.VISIBLE : View.GONE);
        // Requests the image at the cell's own square size, matching the layout size forced in
        // ImageViewHolder.
        ImageLoader.loadImageSized(context, mHolder.thumb, path, itemSize, itemSize);
        mHolder.sizeText.setText(SizeFormatter.format(item.getSize()));

        mHolder.selectIcon.setImageResource(item.isSelect() ? R.drawable.icon_selected : R.drawable.icon_unselected);
        // position is captured at bind time. The icon above reflects item.isSelect() and changes
        // only when the row is bound again.
        mHolder.selectLayout.setOnClickListener(v -> {
            selectionStore.toggleItem(mode, position);
        });

        // Only mode 0 opens the detail screen, passing this row's position; in any other mode a
        // thumbnail tap does nothing.
        mHolder.thumb.setOnClickListener(v -> {
            if (mode == 0) {
                ImageDetailActivity.start(context, 0, position, 100);
            } else if (mode == 1) {

            }
        });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating against parent without attaching gives the root view LayoutParams from the
        // parent, which ImageViewHolder then resizes.
        View v = LayoutInflater.from(context).inflate(R.layout.item_space_detail_img_layout, parent, false);
        return new ImageViewHolder(v);
    }

    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);
        if (holder instanceof ImageViewHolder) {
            ImageViewHolder viewHolder = (ImageViewHolder) holder;
            // Clearing the Glide request when a cell is recycled cancels its pending load, so that
            // load cannot land in the cell after reuse.
            viewHolder.clearImage();
        }
    }

    public class ImageViewHolder extends RecyclerView.ViewHolder {
        public ImageView thumb;
        public TextView sizeText;
        public ImageView selectIcon;
        public LinearLayout videoLayout;
        public LinearLayout selectLayout;

        public ImageViewHolder(@NonNull View itemView) {
            super(itemView);
            thumb = itemView.findViewById(R.id.iv_bg);
            sizeText = itemView.findViewById(R.id.tv_size);
            selectIcon = itemView.findViewById(R.id.iv_select);
            videoLayout = itemView.findViewById(R.id.ll_video);
            selectLayout = itemView.findViewById(R.id.ll_select);
            // getLayoutParams is non-null here because the view was inflated with a parent.
            // Forcing both sides to itemSize makes every cell square regardless of the layout
            // file.
            ViewGroup.LayoutParams layoutParams = itemView.getLayoutParams();
            layoutParams.height = itemSize;
            layoutParams.width = itemSize;
            itemView.setLayoutParams(layoutParams);

        }

        private void clearImage(){
            if (context != null && thumb != null) {
                Glide.with(context).clear(thumb); // 清除图片加载任务
            }
        }
    }
}
