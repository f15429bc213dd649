/*
 * Holds the views of one result card so an adapter can fill them. The constructor passes the item
 * view to the parent holder and then to ButterKnife.bind, which assigns each annotated field the
 * child view with the matching id; fields stay null until that call returns.
 */
package com.quameza.app.main.result;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.result.ui.ResultViewHolder;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quameza.app.R;

public class CardViewHolder extends ResultViewHolder {

    public CardViewHolder(@NonNull View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    @BindView(R.id.iv_icon)
    public ImageView ivIcon;
    @BindView(R.id.fl_icon_container)
    public FrameLayout flIconContainer;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.tv_content)
    public TextView tvContent;
    @BindView(R.id.tv_execute)
    public TextView tvExecute;
    @BindView(R.id.cardView)
    public CardView mCardView;
    @BindView(R.id.item_bg)
    public ConstraintLayout mConstraintLayout;
    @BindView(R.id.item_ad_view)
    public FrameLayout mFrameLayout;
}
