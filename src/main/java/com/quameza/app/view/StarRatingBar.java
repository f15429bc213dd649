package com.quameza.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.quameza.app.R;

/**
 * Five stars; a tap lights the stars up to the tapped one and reports the rating (1 to 5).
 */
public class StarRatingBar extends LinearLayout {

    public static final int STAR_COUNT = 5;

    public interface OnRatingListener {
        void onRating(int rating);
    }

    public OnRatingListener listener;

    public StarRatingBar(Context context) {
        super(context);
    }

    public StarRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void init() {
        removeAllViews();
        setOrientation(HORIZONTAL);
        for (int i = 0; i < STAR_COUNT; i++) {
            final int rating = i + 1;
            ImageView star = new ImageView(getContext());
            star.setImageResource(R.drawable.ic_star_normal);
            star.setPadding(8, 8, 8, 8);
            star.setOnClickListener(v -> {
                for (int j = 0; j < getChildCount(); j++) {
                    ((ImageView) getChildAt(j)).setImageResource(j < rating ? R.drawable.ic_star_selected : R.drawable.ic_star_normal);
                }
                if (listener != null) {
                    listener.onRating(rating);
                }
            });
            addView(star, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
    }

    public void setListener(OnRatingListener listener) {
        this.listener = listener;
    }

    public void release() {
        listener = null;
    }
}
