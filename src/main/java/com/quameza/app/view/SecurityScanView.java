package com.quameza.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * The security scan list: the rows are scanned one after another. When a row is reached the
 * listener is told its position and must complete it (getCurrentTopItemView().completeScan...);
 * after the last row the listener hears onScanComplete.
 */
public class SecurityScanView extends LinearLayout {

    public static final long ITEM_SCAN_TIME = 600;

    public interface ScanItemListener {
        void onScanComplete();

        void onItemClick(int position);
    }

    public List<CustomScanItemView> items = new ArrayList<>();
    public ScanItemListener listener;
    public int current = -1;

    public SecurityScanView(Context context) {
        this(context, null);
    }

    public SecurityScanView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setListItemListener(ScanItemListener listener) {
        this.listener = listener;
    }

    public void setCustomScanItemViewList(List<CustomScanItemView> list) {
        removeAllViews();
        items = new ArrayList<>(list);
        for (CustomScanItemView item : items) {
            item.setOnCompleteListener((view, secured) -> post(this::next));
            addView(item, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
    }

    public void startScan() {
        current = -1;
        next();
    }

    public CustomScanItemView getCurrentTopItemView() {
        return items.get(Math.max(0, Math.min(current, items.size() - 1)));
    }

    private void next() {
        current++;
        if (current >= items.size()) {
            if (listener != null) {
                listener.onScanComplete();
            }
            return;
        }
        final int position = current;
        items.get(position).startScan();
        postDelayed(() -> {
            if (listener != null && position == current) {
                listener.onItemClick(position);
            }
        }, ITEM_SCAN_TIME);
    }
}
