/*
 * Holds the five views of one child row in the chat-cleanup list, looked up once when the holder
 * is built, so WechatAdapter.bindChild only sets icons and text; arrow shows either a selection
 * mark or a plain arrow.
 */
package app.ui.wechat;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quameza.app.R;

public class ChildViewHolder2 extends RecyclerView.ViewHolder {
    public ImageView icon;
    public TextView title;
    public TextView subTitle;
    public TextView size;
    public ImageView arrow;

    public ChildViewHolder2(@NonNull View itemView) {
        super(itemView);
        icon = itemView.findViewById(R.id.iv_icon);
        title = itemView.findViewById(R.id.tv_title);
        subTitle = itemView.findViewById(R.id.tv_sub_title);
        size = itemView.findViewById(R.id.tv_size);
        arrow = itemView.findViewById(R.id.iv_jiantou);
    }
}
