package app.common.lib.ui.base.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.weather.app.main.base.adapter.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * List adapter with optional header views above the items. Subclasses give the item layout, the
 * holder and the binding; positions passed to them are item indexes (headers not counted).
 */
public abstract class BaseAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {

    public static final int TYPE_HEADER_BASE = -1000;

    public interface OnItemClickListener {
        void onItemClick(int position, View view);
    }

    public List<T> items = new ArrayList<>();
    public List<View> headerViews = new ArrayList<>();
    public OnItemClickListener onItemClickListener;

    public abstract BaseViewHolder createViewHolder(View view);

    public abstract int getItemLayoutId(int viewType);

    public abstract void bindItem(BaseViewHolder holder, int position);

    public void setItems(List<T> items) {
        this.items = items == null ? new ArrayList<>() : items;
    }

    public T getItem(int position) {
        return items.get(position);
    }

    public void addHeaderView(View view) {
        headerViews.add(view);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        return position < headerViews.size() ? TYPE_HEADER_BASE - position : 0;
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType <= TYPE_HEADER_BASE) {
            return new BaseViewHolder(headerViews.get(TYPE_HEADER_BASE - viewType));
        }
        return createViewHolder(LayoutInflater.from(parent.getContext()).inflate(getItemLayoutId(viewType), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        if (position >= headerViews.size()) {
            bindItem(holder, position - headerViews.size());
        }
    }

    @Override
    public int getItemCount() {
        return headerViews.size() + items.size();
    }
}
