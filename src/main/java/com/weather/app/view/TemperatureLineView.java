package com.weather.app.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.weather.app.bean.DailyBean;

import java.util.List;

import cm.lib.utils.UtilsSize;
import cm.logic.utils.ScreenUtils;

/**
 * The 15-day high and low temperature lines over the trend columns: one point per day in the middle
 * of its column (a sixth of the screen wide, as FifteenDayTrendItem sizes them), each labelled
 * with its degrees.
 */
public class TemperatureLineView extends View {

    private final Paint maxPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint minPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private List<DailyBean.TemperatureBean> data;
    private int offsetX;

    public TemperatureLineView(Context context) {
        this(context, null);
    }

    public TemperatureLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float stroke = UtilsSize.dpToPx(context, 2);
        maxPaint.setColor(Color.parseColor("#FFB74D"));
        maxPaint.setStrokeWidth(stroke);
        minPaint.setColor(Color.parseColor("#4FC3F7"));
        minPaint.setStrokeWidth(stroke);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(UtilsSize.dpToPx(context, 12));
    }

    /**
     * offsetX is the horizontal scroll of the columns in pixels (0 at the first day).
     */
    public void setTemperatureData(List<DailyBean.TemperatureBean> data, int offsetX) {
        this.data = data;
        this.offsetX = offsetX;
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = data == null || data.isEmpty() ? 0 : UtilsSize.dpToPx(getContext(), TemperatureSpaceView.HEIGHT_DP);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (data == null || data.isEmpty()) {
            return;
        }
        float high = -Float.MAX_VALUE;
        float low = Float.MAX_VALUE;
        for (DailyBean.TemperatureBean bean : data) {
            high = Math.max(high, bean.getMax());
            low = Math.min(low, bean.getMin());
        }
        // The labels take a text line above the highest and below the lowest point.
        float pad = textPaint.getTextSize() * 1.5F;
        float scale = (getHeight() - 2 * pad) / Math.max(1F, high - low);
        float column = ScreenUtils.getScreenWidth(getContext()) / 6F;
        float lastX = 0, lastMax = 0, lastMin = 0;
        for (int i = 0; i < data.size(); i++) {
            DailyBean.TemperatureBean bean = data.get(i);
            float x = column * i + column / 2 - offsetX;
            float yMax = pad + (high - bean.getMax()) * scale;
            float yMin = pad + (high - bean.getMin()) * scale;
            if (i > 0) {
                canvas.drawLine(lastX, lastMax, x, yMax, maxPaint);
                canvas.drawLine(lastX, lastMin, x, yMin, minPaint);
            }
            canvas.drawCircle(x, yMax, maxPaint.getStrokeWidth() * 2, maxPaint);
            canvas.drawCircle(x, yMin, minPaint.getStrokeWidth() * 2, minPaint);
            canvas.drawText(Math.round(bean.getMax()) + "°", x, yMax - textPaint.getTextSize() / 2, textPaint);
            canvas.drawText(Math.round(bean.getMin()) + "°", x, yMin + textPaint.getTextSize() * 1.2F, textPaint);
            lastX = x;
            lastMax = yMax;
            lastMin = yMin;
        }
    }
}
