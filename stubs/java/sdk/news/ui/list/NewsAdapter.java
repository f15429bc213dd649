// Stand-in for the maker SDK's sdk.news.ui.list.NewsAdapter: a list of news items (their titles); a
// tap opens the item, and reaching the last item asks for the next page.
package sdk.news.ui.list;

import android.content.Context;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.mobads.nativecpu.IBasicCPUData;

import java.util.ArrayList;
import java.util.List;

public class NewsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context mContext;
    private final List<IBasicCPUData> mNews = new ArrayList<>();
    private OnLoadMoreListener mOnLoadMoreListener;

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    /** type and adKey name the feed ("hot") and the ad slot inside it, which never fills here. */
    public NewsAdapter(Context context, String type, String adKey) {
        mContext = context;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        mOnLoadMoreListener = listener;
    }

    /** Asks for the first page. */
    public void startLoad() {
        if (mOnLoadMoreListener != null) {
            mOnLoadMoreListener.onLoadMore();
        }
    }

    public void setNews(List<IBasicCPUData> news) {
        mNews.clear();
        addNews(news);
    }

    public void addNews(List<IBasicCPUData> news) {
        if (news != null) {
            mNews.addAll(news);
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView view = new TextView(mContext);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, mContext.getResources().getDisplayMetrics());
        view.setPadding(padding, padding, padding, padding);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        IBasicCPUData data = mNews.get(position);
        ((TextView) holder.itemView).setText(data.getTitle());
        holder.itemView.setOnClickListener(data::handleClick);
        if (position == mNews.size() - 1 && mOnLoadMoreListener != null) {
            mOnLoadMoreListener.onLoadMore();
        }
    }

    @Override
    public int getItemCount() {
        return mNews.size();
    }
}
