/*
 * Holds a group header's views for the expandable list and, through updateExpandIcon, swaps the
 * indicator drawable when the base adapter reports an expand or collapse.
 */
package app.ui.wechat;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quameza.app.R;

import app.expandable.adapter.ExpandableAdapter;

public class GroupViewHolder2 extends ExpandableAdapter.BaseChildViewHolder {
    public ImageView indicator;
    public TextView name;
    public ImageView selectStatus;
    public View line;
    public TextView size;

    public GroupViewHolder2(View view) {
        super(view);
        indicator = itemView.findViewById(R.id.iv_indicator);
        name = itemView.findViewById(R.id.tv_name);
        selectStatus = itemView.findViewById(R.id.iv_select_status);
        line = itemView.findViewById(R.id.view_line);
        size = itemView.findViewById(R.id.tv_size);
    }

    @Override
    public void updateExpandIcon(RecyclerView.Adapter adapter, boolean  isExpanded) {
        // Expanded shows ic_unexpanded and collapsed shows ic_expand, the same pairing bindGroup
        // uses, so the icon stays consistent after a toggle.
        indicator.setImageResource(isExpanded ? R.drawable.ic_unexpanded : R.drawable.ic_expand);
    }

}
