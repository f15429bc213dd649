package com.weather.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.weather.app.bean.DailyBean;

import java.util.List;

import cm.lib.utils.UtilsSize;

/**
 * The empty band of a 15-day trend column that the TemperatureLineView laid over the columns draws
 * into; its top tells the line view where to sit.
 */
public class TemperatureSpaceView extends View {

    public static final int HEIGHT_DP = 100;

    private List<DailyBean.TemperatureBean> data;

    public TemperatureSpaceView(Context context) {
        this(context, null);
    }

    public TemperatureSpaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTemperatureData(List<DailyBean.TemperatureBean> data) {
        this.data = data;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // No data leaves no band.
        int height = data == null || data.isEmpty() ? 0 : UtilsSize.dpToPx(getContext(), HEIGHT_DP);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), height);
    }
}
