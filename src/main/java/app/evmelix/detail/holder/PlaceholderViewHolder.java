/*
 * Plain RecyclerView holder that only wraps the passed view; it keeps no fields and binds nothing
 * itself.
 */
package app.evmelix.detail.holder;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 占位ViewHolder
 */
public class PlaceholderViewHolder extends RecyclerView.ViewHolder {
    public PlaceholderViewHolder(@NonNull View itemView) {
        super(itemView);
    }
}
