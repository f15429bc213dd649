/*
 * Lists non-image file items as rows, each with a type icon chosen from mode, the file name, its
 * formatted size and a selection icon. Tapping the selection icon passes mode and the bound
 * position to the PhotoPageMgr instance created in the constructor. The row's selected look comes
 * from item.isSelect() at bind time and is not redrawn by the tap itself.
 */
package app.evmelix.detail.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quameza.app.R;

import app.cache.bean.FileItem;
import f.d.a.k.AppContext;
import f.d.a.k.photo.PhotoPageMgr;
import app.tools.SizeFormatter;

import java.util.List;

public class OtherDetailAdapter extends BaseSpaceAdapter<RecyclerView.ViewHolder> {

    public List<FileItem> items;
    public Context context;
    public int mode;
    public PhotoPageMgr selectionStore;

    public OtherDetailAdapter(List<FileItem> items, Context context, int mode) {
        this.items = items;
        this.context = context;
        this.mode = mode;
        selectionStore = AppContext.getInstance().createInstance(PhotoPageMgr.class);

    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // A null list or null entry returns early and leaves the row as it was last bound.
        if (items == null) return;
        FileItem item = items.get(position);
        if (item == null) return;
        OtherViewHolder mHolder = (OtherViewHolder) holder;
        // 根据mode设置默认图标
        int defaultIcon;
        // Every mode other than 2 and 3, including 4, gets the generic file icon. Setting the icon
        // on each bind also replaces one left over from a reused row.
        switch (mode) {
            case 2: // 音频
                defaultIcon = R.drawable.icon_space_audio;
                break;
            case 3: // 文档
                defaultIcon = R.drawable.icon_default_doc;
                break;
            case 4:
            default:
                defaultIcon = R.drawable.icon_default_file;
                break;
        }
        mHolder.icon.setImageResource(defaultIcon);
        mHolder.sizeText.setText(SizeFormatter.format(item.getSize()));
        mHolder.title.setText(item.getName());

        // Uses the page-style selected and unselected drawables rather than the grid drawables
        // used for images.
        mHolder.selectIcon.setImageResource(item.isSelect() ?
                R.drawable.icon_page_selected : R.drawable.icon_page_unselected);
        // The click target is the icon itself, and position is the index captured when this row
        // was bound.
        mHolder.selectIcon.setOnClickListener(v -> {
            selectionStore.toggleItem(mode, position);
        });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates without attaching; RecyclerView adds the row itself.
        View v = LayoutInflater.from(context).inflate(R.layout.item_space_detail_other_layout, parent, false);
        return new OtherViewHolder(v);
    }

    public class OtherViewHolder extends RecyclerView.ViewHolder {
        public ImageView icon;
        public TextView title;
        public TextView sizeText;
        public ImageView selectIcon;

        public OtherViewHolder(@NonNull View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.iv_icon);
            title = itemView.findViewById(R.id.tv_title);
            sizeText = itemView.findViewById(R.id.tv_size);
            selectIcon = itemView.findViewById(R.id.iv_select);
        }
    }
}
