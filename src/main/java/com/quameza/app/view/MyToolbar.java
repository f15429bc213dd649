package com.quameza.app.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.quameza.app.R;

/**
 * Title bar of the cleaner pages: close icon on the left, title, optional text on the right.
 * Without a close listener the close icon finishes the hosting activity.
 */
public class MyToolbar extends FrameLayout {

    public ImageView ivClose;
    public TextView tvTitle;
    public TextView tvRight;

    public View.OnClickListener closeListener;

    public MyToolbar(Context context) {
        this(context, null);
    }

    public MyToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.layout_my_toolbar, this, true);
        new MyToolbar_ViewBinding(this);
    }

    public void setTitle(String title) {
        tvTitle.setText(title);
    }

    /**
     * The right text shows only once it is set.
     */
    public void setRightText(String text) {
        tvRight.setText(text);
        tvRight.setVisibility(VISIBLE);
    }

    public void setOnRightClickListener(View.OnClickListener listener) {
        tvRight.setVisibility(VISIBLE);
        tvRight.setOnClickListener(listener);
    }

    public void setOnClickCloseListener(View.OnClickListener listener) {
        closeListener = listener;
    }

    public void onViewClicked() {
        if (closeListener != null) {
            closeListener.onClick(ivClose);
        } else if (getContext() instanceof Activity) {
            ((Activity) getContext()).finish();
        }
    }
}
