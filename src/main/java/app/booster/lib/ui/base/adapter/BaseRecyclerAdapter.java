package app.booster.lib.ui.base.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.weather.app.main.base.adapter.BaseViewHolder;

import app.lib.common.ui.base.model.AppInfoBase;

import java.util.ArrayList;
import java.util.List;

/**
 * List adapter with optional header rows on top. Positions given to onBindItem and getItem are
 * data positions; rows that are AppInfoBase carry their own selection.
 */
public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {

    private static final int TYPE_HEADER_BASE = 10000;

    private final List<T> data = new ArrayList<>();
    private final List<View> headers = new ArrayList<>();
    private boolean allChecked;
    private SelectionListener selectionListener;

    public abstract BaseViewHolder createViewHolder(View view);

    public abstract int getItemLayoutResId(int viewType);

    public abstract void onBindItem(BaseViewHolder holder, int position);

    public T getItem(int position) {
        return data.get(position);
    }

    public List<T> getData() {
        return data;
    }

    public int getDataCount() {
        return data.size();
    }

    public void addItem(int position, T item) {
        if (item instanceof AppInfoBase && allChecked) {
            ((AppInfoBase) item).setSelected(true);
        }
        data.add(position, item);
        notifyItemInserted(position + headers.size());
    }

    public void removeItem(T item) {
        int index = data.indexOf(item);
        if (index < 0) {
            return;
        }
        data.remove(index);
        notifyItemRemoved(index + headers.size());
    }

    public void addHeaderView(View view) {
        headers.add(view);
        notifyItemInserted(headers.size() - 1);
    }

    public void setAllChecked(boolean checked) {
        allChecked = checked;
        for (T item : data) {
            if (item instanceof AppInfoBase) {
                ((AppInfoBase) item).setSelected(checked);
            }
        }
    }

    public void setSelectionListener(SelectionListener listener) {
        this.selectionListener = listener;
    }

    /**
     * Tells the listener when every row is selected or none is.
     */
    public void notifySelectionChanged() {
        if (selectionListener == null || data.isEmpty()) {
            return;
        }
        int selected = 0;
        for (T item : data) {
            if (item instanceof AppInfoBase && ((AppInfoBase) item).isSelected()) {
                selected++;
            }
        }
        allChecked = selected == data.size();
        if (allChecked) {
            selectionListener.onAllSelected();
        } else if (selected == 0) {
            selectionListener.onAllDeselected();
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (position < headers.size()) {
            return TYPE_HEADER_BASE + position;
        }
        return 0;
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType >= TYPE_HEADER_BASE) {
            return new BaseViewHolder(headers.get(viewType - TYPE_HEADER_BASE));
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(getItemLayoutResId(viewType), parent, false);
        return createViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        if (position < headers.size()) {
            return;
        }
        onBindItem(holder, position - headers.size());
    }

    @Override
    public int getItemCount() {
        return headers.size() + data.size();
    }
}
