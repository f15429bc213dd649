package lib.cleaner.app.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quameza.app.R;

import app.main.core.module.file.record.FileRecord;
import app.tools.SizeFormatter;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of downloaded files with a tick each. The tick is the record's finished flag, which
 * FileManager reads as "selected" when it sums and deletes.
 */
public class RecordAdapter extends RecyclerView.Adapter<RecordAdapter.RecordViewHolder> {

    public static final int SELECT_ALL = 273;
    public static final int SELECT_NONE = 274;
    public static final int SELECT_PART = 275;

    private final List<FileRecord> data = new ArrayList<>();
    private SelectListener selectListener;
    private boolean weekBefore;
    private boolean expanded = true;

    public interface SelectListener {
        void onSelectChanged(int selectStatus, boolean isBefore);
    }

    public void setSelectListener(SelectListener selectListener) {
        this.selectListener = selectListener;
    }

    public void setWeekBefore(boolean weekBefore) {
        this.weekBefore = weekBefore;
    }

    public void setData(List<FileRecord> records) {
        data.clear();
        if (records != null) {
            data.addAll(records);
        }
    }

    public void refresh() {
        notifyDataSetChanged();
    }

    /**
     * 273 all selected, 274 none (or no rows), 275 some.
     */
    public int getSelectStatus() {
        int selected = 0;
        for (FileRecord record : data) {
            if (record.isFinished()) {
                selected++;
            }
        }
        if (selected == 0) {
            return SELECT_NONE;
        }
        return selected == data.size() ? SELECT_ALL : SELECT_PART;
    }

    public void setAllSelected(boolean selected) {
        for (FileRecord record : data) {
            record.setFinished(selected);
        }
        notifyDataSetChanged();
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
        notifyDataSetChanged();
    }

    public boolean isExpanded() {
        return expanded;
    }

    @NonNull
    @Override
    public RecordViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_download_record, parent, false);
        return new RecordViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecordViewHolder holder, int position) {
        FileRecord record = data.get(position);
        holder.tvName.setText(record.getPath());
        holder.tvDate.setText(record.getTitle());
        holder.tvSize.setText(SizeFormatter.formatSize(record.getSize()));
        holder.ivSelect.setImageResource(record.isFinished() ? R.drawable.icon_page_selected : R.drawable.icon_page_unselected);
        holder.ivSelect.setOnClickListener(v -> {
            record.setFinished(!record.isFinished());
            notifyItemChanged(holder.getAdapterPosition());
            if (selectListener != null) {
                selectListener.onSelectChanged(getSelectStatus(), weekBefore);
            }
        });
    }

    @Override
    public int getItemCount() {
        return expanded ? data.size() : 0;
    }

    public static class RecordViewHolder extends RecyclerView.ViewHolder {
        public TextView tvName;
        public TextView tvDate;
        public TextView tvSize;
        public ImageView ivSelect;

        public RecordViewHolder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tv_name);
            tvDate = itemView.findViewById(R.id.tv_date);
            tvSize = itemView.findViewById(R.id.tv_size);
            ivSelect = itemView.findViewById(R.id.iv_select);
        }
    }
}
