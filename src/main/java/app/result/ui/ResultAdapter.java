/*
 * Shows result cards in a list that can carry an optional header ad at position 0 and inline
 * native ads. A null entry at index 0, added by showAd, becomes the header, and its holder wraps
 * the supplied ad view. Cards marked active, added by insertAdPlaceholder, become ad slots that
 * the mediation manager fills under the "native_result" key. Filled ad views are cached by slot,
 * so a rebind reuses them instead of requesting another ad. Normal cards show their texts and
 * resources and report their card type to the ItemClickListener on tap.
 */
package app.result.ui;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cm.tt.cmmediationchina.CMMediationFactory;
import cm.tt.cmmediationchina.core.in.IMediationMgr;

import com.quameza.app.R;
import com.quameza.app.main.result.CardViewHolder;

import app.automation.ResultCard;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ResultAdapter extends RecyclerView.Adapter<ResultViewHolder>{

    /**
     * View types: default is for null entries that aren't the header, item is for any card, and ad
     * is for the header.
     */
    public static final int TYPE_DEFAULT = 0;
    public static final int TYPE_ITEM = 1;
    public static final int TYPE_AD = 2;

    public List<ResultCard> items;
    public Context context;
    public Activity activity;
    public IMediationMgr mediationMgr;
    public boolean adShown = false;
    public ItemClickListener clickListener;
    public View adView = null;
    /**
     * Ad views already filled, keyed by slot position counted without the header entry.
     */
    public Map<Integer,View> adViewCache = new HashMap<>();

    public ResultAdapter(List<ResultCard> items, Context context, Activity activity) {
        this.items = items;
        this.context = context;
        this.activity = activity;
        mediationMgr = CMMediationFactory.getInstance().createInstance(IMediationMgr.class);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * An active placeholder is non-null, so it counts as an item; it is told apart only when
     * bound.
     */
    @Override
    public int getItemViewType(int position) {
        if (items.get(position) != null) {
            return TYPE_ITEM;
        } else {
            if (isAdShown() && position == 0) {
                return TYPE_AD;
            }
            return TYPE_DEFAULT;
        }
    }

    public void insertAdPlaceholder(int position) {
        // The position may equal the size, which appends; a larger position is ignored.
        if (items != null && items.size() >= position) {
            ResultCard resultCard = new ResultCard();
            resultCard.setActive(true);
            items.add(position, resultCard);
            notifyItemInserted(position);
        }
    }

    public void showAd(View adView) {
        this.adShown = true;
        this.adView = adView;
        // The header is a null entry that shifts every card down one place, and the whole list is
        // rebound.
        items.add(0, null);
        notifyDataSetChanged();
    }

    public void releaseAd() {
        mediationMgr.releaseAd("native_result");
    }


    public boolean isAdShown() {
        return adShown;
    }

    // 将数据绑定到视图
    @Override
    public void onBindViewHolder(@NonNull ResultViewHolder holder, int position) {
        // The header holder isn't a CardViewHolder and needs no binding; null entries elsewhere
        // are left unbound.
        if (isAdShown() && position == 0) return;
        if (!(holder instanceof CardViewHolder)) return;
        if (items == null || items.size() <= 0 || items.get(position) == null) return;

        if (items.get(position).isActive()) {
            CardViewHolder adHolder = (CardViewHolder) holder;
            adHolder.mConstraintLayout.setVisibility(View.GONE);
            ViewGroup mFrameLayout = adHolder.mFrameLayout;
            // Removing the header shift keeps keys stable: a slot bound at position 3 with the
            // header shown uses key 2, the same key it had at position 2 before the header was
            // inserted.
            int cacheKey = isAdShown() ? position - 1 : position;
            View cacheAdView = adViewCache.get(cacheKey);

            if (cacheAdView != null) {
                // 从缓存中获取已经加载的广告View
                ViewGroup parent = (ViewGroup) cacheAdView.getParent();
                if (parent != null) {
                    parent.removeView(cacheAdView); // 确保广告不再被任何ViewGroup挂载
                }
                // A view can have only one parent, so after it is detached the frame is cleared
                // and given just the cached view.
                mFrameLayout.removeAllViews();
                mFrameLayout.addView(cacheAdView);
                adHolder.mFrameLayout.setVisibility(View.VISIBLE);
            } else {
                // 重新加载广告并缓存
                boolean isShowAd = mediationMgr.showAdView("native_result", adHolder.mFrameLayout);
                if (isShowAd && mFrameLayout.getChildCount() > 0) {
                    View adChildView = mFrameLayout.getChildAt(0);
                    adViewCache.put(cacheKey, adChildView); // 缓存广告View
                    adHolder.mFrameLayout.setVisibility(View.VISIBLE);
                }
            }
        } else {
            CardViewHolder cardViewHolder = (CardViewHolder) holder;
            cardViewHolder.mConstraintLayout.setVisibility(View.VISIBLE);
            cardViewHolder.mFrameLayout.setVisibility(View.GONE);
            ResultCard item = items.get(position);
            cardViewHolder.flIconContainer.setBackgroundResource(item.getIconRes());
            cardViewHolder.tvExecute.setTextColor(item.getColor());
            cardViewHolder.ivIcon.setImageResource(item.getBackgroundRes());
            cardViewHolder.tvTitle.setText(item.getTitle());
            cardViewHolder.tvContent.setText(item.getContent());
            cardViewHolder.tvExecute.setText(item.getActionText());
            // The listener is read at tap time, so one set after binding still receives the card
            // type.
            cardViewHolder.mCardView.setOnClickListener(v -> {
                if (clickListener != null){
                    clickListener.onItemClick(item.getCardType());
                }
            });
        }
    }

    @NonNull
    @Override
    public ResultViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (viewType) {
            case TYPE_ITEM:{
                View listView = inflater.inflate(R.layout.item_complete_card, parent, false);
                return new CardViewHolder(listView);
            }
            case TYPE_AD:
                // adView is set by showAd, which is the only way the ad type can appear.
                return new AdViewHolder(adView);
            // Null entries away from the header still get a card holder, which binding leaves
            // unfilled.
            default:
                View view = inflater.inflate(R.layout.item_complete_card, parent, false);
                return new CardViewHolder(view);
        }
    }

    public interface ItemClickListener {
        void onItemClick(int cardType);
    }

    public void setClickListener(ItemClickListener listener) {
        this.clickListener = listener;
    }
}
