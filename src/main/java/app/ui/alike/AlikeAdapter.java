/*
 * Shows a list of FileItem rows in one of two layouts, chosen by the mode string. In "cache" mode
 * each row shows an app icon, a name and a formatted size with a select toggle, using the item's
 * name as a package name. Any other mode shows an image thumbnail loaded from the item's path,
 * with a check toggle. Taps go to an OnAlikeActionListener set by the owner, and in "alike" mode a
 * row tap opens the image viewer. Mode is read both when a holder is built and when it is bound,
 * so updateItems changes mode and data together and redraws every row.
 */
package app.ui.alike;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cm.lib.utils.UtilsApp;

import com.quameza.app.R;
import com.quameza.app.main.alike.ALikeDetailActivity;
import com.quameza.app.main.alike.ALikeImgActivity;

import app.cache.bean.FileItem;
import app.tools.SizeFormatter;
import app.tools.ImageLoader;

import java.io.File;
import java.util.List;

/**
 * 相似项展示适配器。
 * 适配场景：缓存列表、相似图片列表，以及其他图片列表。
 */
public class AlikeAdapter extends RecyclerView.Adapter<AlikeAdapter.AlikeViewHolder> {

    /**
     * Receives the select and similar-item taps; when it is null, taps on the toggles do nothing.
     */
    public OnAlikeActionListener listener;
    /** 数据源 */
    public List<FileItem> items;
    /**
     * "cache" picks the app-row layout, "alike" picks the thumbnail layout and adds a row tap that
     * opens the viewer, and any other value picks the thumbnail layout with plain selection.
     */
    public String mode = "cache";
    /**
     * Passed unchanged to the image viewer and to onAlikeItemClick; set through setSourceType.
     */
    public int sourceType;

    /**
     * Leaves items null and mode "cache", so the list shows zero rows until updateItems supplies
     * data.
     */
    public AlikeAdapter() {
    }

    public AlikeAdapter(List<FileItem> items, String mode) {
        this.items = items;
        this.mode = mode;
    }

    @NonNull
    @Override
    public AlikeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        if ("cache".equals(mode)) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_alike_cache, parent, false);
        } else {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_alike_dim_or_screen, parent, false);
        }
        return new AlikeViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull AlikeViewHolder holder, int position) {
        // A null entry returns early, so a recycled holder keeps the content and click listeners
        // from its previous binding.
        FileItem fileItem = items.get(position);
        if (fileItem == null) {
            return;
        }
        Context context = holder.itemView.getContext();
        if ("cache".equals(mode)) {
            // When the name is null the icon and label keep their previous content, but size and
            // selection are still bound.
            String packageName = fileItem.getName();
            if (packageName != null) {
                Drawable icon = UtilsApp.getAppIcon(context, packageName);
                // Clear the image when no icon is found for the package.
                if (icon != null) {
                    holder.iconView.setImageDrawable(icon);
                } else {
                    holder.iconView.setImageDrawable(null);
                }
                holder.nameView.setText(UtilsApp.getAppName(context, packageName));
            }
            long memorySize = fileItem.getSize();
            holder.sizeView.setText(SizeFormatter.formatSize(memorySize));
            holder.selectView.setSelected(fileItem.isSelect());
            // The lambda captures the position at bind time; if rows move without a rebind, the
            // callback reports the old index.
            holder.selectView.setOnClickListener(v -> {
                if (this.listener != null) {
                    this.listener.onItemSelect(fileItem, position);
                }
            });
        } else {
            // The path is wrapped as a file Uri, and a null path makes the File constructor throw.
            Uri uri = Uri.fromFile(new File(fileItem.getPath()));
            ImageLoader.with(context).load(uri).into(holder.thumbView);
            holder.checkView.setSelected(fileItem.isSelect());
            if (mode.equals("alike")) {
                holder.itemView.setOnClickListener(v -> {
                    // The holder's context is cast to Activity, so the list must sit inside an
                    // Activity; the viewer reports back under ALikeDetailActivity.REQUEST_CODE.
                    ALikeImgActivity.start((Activity) holder.itemView.getContext(), sourceType, position, ALikeDetailActivity.REQUEST_CODE);
                });
                // In alike mode the check toggle reports through onAlikeItemClick with the source
                // type instead of onItemSelect.
                holder.checkView.setOnClickListener(v -> {
                    if (this.listener != null) {
                        this.listener.onAlikeItemClick(fileItem, position, sourceType);
                    }
                });
            } else {
                holder.checkView.setOnClickListener(v -> {
                    if (this.listener != null) {
                        this.listener.onItemSelect(fileItem, position);
                    }
                });
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Both values come from the current mode, so every row has the same type at any one time,
        // and a mode change makes RecyclerView stop reusing holders of the other type.
        return "cache".equals(mode) ? 0 : 1;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return items == null ? 0 : items.size();
    }

    /**
     * 更新数据源与类型并刷新列表
     *
     * @param items 数据源，为 null 或空时忽略
     * @param mode  类型
     */
    public void updateItems(List<FileItem> items, String mode) {
        // Null or empty input keeps the old list and the old mode, so an empty update never clears
        // the screen.
        if (items == null || items.size() == 0) {
            return;
        }
        this.mode = mode;
        this.items = items;
        notifyDataSetChanged();
    }

    /**
     * An inner class so the constructor can read the adapter's mode; only the views of the current
     * layout are looked up and the rest stay null.
     */
    public class AlikeViewHolder extends RecyclerView.ViewHolder {
        public ImageView thumbView;    /* 缩略图 */
        public ImageView selectView;   /* 勾选框 */
        public ImageView checkView;    /* 勾选框 */
        public TextView nameView;      /* 应用名 */
        public TextView sizeView;      /* 大小 */
        public ImageView iconView;     /* 应用图标 */

        public AlikeViewHolder(@NonNull View itemView) {
            super(itemView);
            // Holders are filled by the mode at creation time, so binding a holder under a
            // different mode would reach views left null.
            if ("cache".equals(AlikeAdapter.this.mode)) {
                iconView = itemView.findViewById(R.id.iv_item_icon);
                nameView = itemView.findViewById(R.id.tv_item_name);
                sizeView = itemView.findViewById(R.id.tv_item_size);
                selectView = itemView.findViewById(R.id.iv_select);
            } else {
                thumbView = itemView.findViewById(R.id.iv_item_img);
                checkView = itemView.findViewById(R.id.iv_item_select);
            }
        }
    }

    /**
     * 设置来源
     */
    public void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }

    /**
     * 设置选中监听
     */
    public void setListener(OnAlikeActionListener listener) {
        this.listener = listener;
    }

    public interface OnAlikeActionListener {
        /**
         * item 点击回调
         */
        void onItemSelect(FileItem item, int position);

        /**
         * 相似项的事件回调
         */
        void onAlikeItemClick(FileItem item, int position, int sourceType);
    }
}
