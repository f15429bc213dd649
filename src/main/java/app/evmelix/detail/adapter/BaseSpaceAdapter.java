/*
 * Declares an empty abstract RecyclerView adapter base, generic in V, that adds no members.
 */
package app.evmelix.detail.adapter;

import androidx.recyclerview.widget.RecyclerView;

public abstract class BaseSpaceAdapter<V> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


}
