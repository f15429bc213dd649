/*
 * Drives the scanning progress list: loadItems fills one OptionItem per title and icon pair with
 * enabled set to false, and selectItem or selectAll later set enabled to true and redraw the list.
 * In each row, enabled decides whether a progress bar or the check mark is shown, so enabled marks
 * a finished scan step.
 */
package app.ui.wechat;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quameza.app.R;

import app.cache.select.OptionItem;

import java.util.ArrayList;
import java.util.List;

public class ScanAdapter extends RecyclerView.Adapter<ScanAdapter.ScanViewHolder> {

    public List<OptionItem> items = new ArrayList<>();
    /**
     * titles and icons are read by the same index in loadItems, so icons must hold at least as
     * many entries as titles.
     */
    public String[] titles = {"垃圾缓存", "微信小程序", "聊天文件"};
    public int[] icons = {R.drawable.icon_lajihuancun, R.drawable.icon_weixinxiaochengxu, R.drawable.icon_liaotianwenjian};

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ScanViewHolder holder, int position) {
        OptionItem item = items.get(position);
        // The item's value holds a drawable resource id, copied from icons in loadItems.
        holder.appIcon.setImageResource(item.getValue());
        holder.checkBox.setVisibility(item.isEnabled() ? View.VISIBLE : View.GONE);
        holder.progressBar.setVisibility(item.isEnabled() ? View.GONE : View.VISIBLE);
        holder.appName.setText(item.getLabel());
    }

    @NonNull
    @Override
    public ScanViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_wechat_scaning, parent, false);
        return new ScanViewHolder(inflate);
    }

    /**
     * Appends without clearing and without notifying the adapter, so calling it twice gives six
     * rows and the rows only appear after the next refresh.
     */
    public void loadItems() {
        for (int i = 0; i < titles.length; i++) {
            OptionItem item = new OptionItem();
            item.setEnabled(false);
            item.setValue(icons[i]);
            item.setLabel(titles[i]);
            items.add(item);
        }
    }

    public class ScanViewHolder extends RecyclerView.ViewHolder {
        public ImageView appIcon;
        public TextView appName;
        public TextView size;
        public ImageView checkBox;
        public ProgressBar progressBar;
        public ScanViewHolder(@NonNull View itemView) {
            super(itemView);
            appIcon = itemView.findViewById(R.id.iv_app_icon);
            appName = itemView.findViewById(R.id.tv_app_name);
            size = itemView.findViewById(R.id.tv_size);
            checkBox = itemView.findViewById(R.id.iv_check_box);
            progressBar = itemView.findViewById(R.id.progress_bar);
        }
    }

    /**
     * A position outside items throws IndexOutOfBoundsException from List.get; the whole list is
     * redrawn rather than the single row.
     */
    public void selectItem(int position) {
        OptionItem optionItem = items.get(position);
        optionItem.setEnabled(true);
        notifyDataSetChanged();
    }

    public void selectAll() {
        for (OptionItem item : items) {
            item.setEnabled(true);
        }
        notifyDataSetChanged();
    }
}
