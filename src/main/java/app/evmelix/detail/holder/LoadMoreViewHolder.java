/*
 * Bare RecyclerView holder that wraps the view it is given, with no fields or binding of its own.
 */
package app.evmelix.detail.holder;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 加载更多ViewHolder
 */
public class LoadMoreViewHolder extends RecyclerView.ViewHolder {
    public LoadMoreViewHolder(@NonNull View itemView) {
        super(itemView);
    }
}
