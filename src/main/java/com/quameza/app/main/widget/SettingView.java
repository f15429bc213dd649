/*
 * Row view that shows an icon and a name, read from the name and icon XML attributes and applied
 * after setting_view is inflated into itself. The one-argument constructor reads no attributes, so
 * init gets a zero icon id and a null name.
 */
package com.quameza.app.main.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.quameza.app.R;

public class SettingView extends LinearLayout {
    public int iconRes;
    public String name;
    public ImageView iconView;
    public TextView nameView;

    public SettingView(Context context) {
        super(context);
        init(context);
    }

    public SettingView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        final TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.SettingView);
        name = attributes.getString(R.styleable.SettingView_name);
        // When no icon attribute is given, this fallback id is used as it stands.
        iconRes = attributes.getResourceId(R.styleable.SettingView_icon, 1000);
        init(context);

    }


    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.setting_view, this, true);
        iconView = findViewById(R.id.iv_icon);
        nameView = findViewById(R.id.tv_name);

        // iconRes and name must be set before init runs, since it applies them only once; later
        // changes to the fields do not update the views.
        iconView.setImageResource(iconRes);
        nameView.setText(name);
    }

}
