/*
 * Shows a preview grid of at most eight photo nodes for one group, each cell a quarter of the
 * screen width less 20dp. updateData trims the incoming list and records how many photos the last
 * cell stands for, and binding then marks that cell as a "more" cell. Tapping a normal cell flips
 * its selection and reports it through the PhotoSelectListener. Tapping the "more" cell instead
 * opens SelectPhotoActivity for the group position stored by updateData.
 */
package app.zensaza.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quameza.app.R;
import com.quameza.app.main.zensaza.SelectPhotoActivity;
import com.quameza.app.main.zensaza.viewholder.ChildViewHolder;

import app.cache.tree.TreeNode;
import f.d.a.k.AppContext;
import app.peldelor.PhotoSelectListener;
import app.tools.DebugLog;
import app.tools.ScreenUtils2;

import java.util.ArrayList;
import java.util.List;

public class SelectPhotoChildAdapter extends RecyclerView.Adapter<ChildViewHolder> {

    public static final int MAX_VISIBLE_COUNT = 8;
    public List<TreeNode> items;
    public PhotoSelectListener callback;
    public int itemWidth;
    /**
     * This is the group position passed to updateData, and it is what the "more" cell sends to
     * SelectPhotoActivity, not the cell's own index.
     */
    public int position;
    /**
     * Number of photos the last visible cell represents, or 0 when every photo fits.
     */
    public int hiddenCount;

    public SelectPhotoChildAdapter() {
        items = new ArrayList<>();
        // Computed once per adapter: on a 1080px-wide screen where 20dp is 60px, each cell is
        // (1080 - 60) / 4 = 255px.
        itemWidth = (ScreenUtils2.getScreenWidth(AppContext.getApplication()) - ScreenUtils2.dpToPx(AppContext.getApplication(), 20.0F)) / 4;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ChildViewHolder holder, int position) {
        TreeNode node = null;
        if (position >= 0 && items != null && items.size() > position) {
            node = items.get(position);
        }
        if (node == null) return;
        // With 12 photos, items holds 8 and hiddenCount is 5, so only the cell at index 7 becomes
        // the "more" cell.
        boolean isMore = position == items.size() - 1 && hiddenCount > 0;
        holder.bindData(node, isMore, hiddenCount);
        TreeNode finalNode = node;
        holder.itemView.setOnClickListener(v -> {
            if (isMore) {
                SelectPhotoActivity.start(holder.itemView.getContext(), this.position);
            } else {
                // Selection is stored on the node object itself, so the change outlives this view
                // holder and survives rebinding.
                finalNode.setSelected(!finalNode.isSelected());
                if (callback != null) {
                    callback.onItemClick(finalNode, position);
                }
            }
        });
    }

    @NonNull
    @Override
    public ChildViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ChildViewHolder(
                LayoutInflater.from(parent.getContext()).inflate(R.layout.item_photo_selected_child, parent, false),
                itemWidth
        );
    }

    @Override
    public void onViewRecycled(@NonNull ChildViewHolder holder) {
        super.onViewRecycled(holder);
        holder.clearImage();
    }

    public void setCallback(PhotoSelectListener callback) {
        this.callback = callback;
    }

    public void updateData(List<TreeNode> photos, int position) {
        DebugLog.logInfo(SelectPhotoChildAdapter.class.getSimpleName(), "updateData position="+position);
        this.position = position;
        items.clear();
        int total = photos == null ? 0 : photos.size();
        hiddenCount = 0;
        if (total > 0) {
            if (photos.size() > MAX_VISIBLE_COUNT) {
                items.addAll(photos.subList(0, MAX_VISIBLE_COUNT));
                // the last visible cell stands for itself and all photos not shown
                hiddenCount = total - MAX_VISIBLE_COUNT + 1;
            } else {
                items.addAll(photos);
            }
        }
        // The cell count can change, so the whole list is refreshed.
        notifyDataSetChanged();
    }
}
