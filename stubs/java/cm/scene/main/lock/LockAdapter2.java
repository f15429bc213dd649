// Stand-in for the old scene SDK's news list adapter (cm.scene.main.lock.LockAdapter2): one row
// per news item (its title), a tap opens it, and reaching the last row asks for more.
package cm.scene.main.lock;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.mobads.nativecpu.IBasicCPUData;

import java.util.ArrayList;
import java.util.List;

import cm.lib.utils.UtilsSize;
import cm.tt.cmmediationchina.CMMediationFactory;
import cm.tt.cmmediationchina.core.in.IMediationMgr;

public class LockAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context mContext;
    private final String mScene;
    private final String mAdKey;
    private final List<IBasicCPUData> mData = new ArrayList<>();
    private Listener mListener;

    public interface Listener {
        void loadMore();
    }

    public LockAdapter2(Context context, String scene, String adKey) {
        mContext = context;
        mScene = scene;
        mAdKey = adKey;
    }

    public void setListener(Listener listener) {
        mListener = listener;
    }

    /** Asks for the native ad shown among the news. */
    public void requestAd() {
        CMMediationFactory.getInstance().createInstance(IMediationMgr.class).requestAdAsync(mAdKey, mScene);
    }

    public void refresh(List<IBasicCPUData> data) {
        mData.clear();
        loadedMore(data);
    }

    public void loadedMore(List<IBasicCPUData> data) {
        if (data != null) {
            mData.addAll(data);
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView textView = new TextView(mContext);
        int padding = UtilsSize.dpToPx(mContext, 16);
        textView.setPadding(padding, padding, padding, padding);
        textView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new RecyclerView.ViewHolder(textView) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        IBasicCPUData item = mData.get(position);
        ((TextView) holder.itemView).setText(item.getTitle());
        holder.itemView.setOnClickListener(item::handleClick);
        if (position == mData.size() - 1 && mListener != null) {
            mListener.loadMore();
        }
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }
}
