/*
 * A plain RecyclerView holder that only wraps the item view for reuse.
 */
package com.weather.app.main.base.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class BaseViewHolder extends RecyclerView.ViewHolder {
    public BaseViewHolder(View itemView) {
        super(itemView);
    }
}
