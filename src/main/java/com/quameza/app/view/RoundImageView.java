/*
 * Clips an image to a rounded rectangle. onLayout records the view size and sets the corner radius
 * to 10dp in pixels. onDraw then builds the rounded path from those values and lets the image draw
 * inside it. Below API 18 the view uses a software layer, because canvas clipPath is not supported
 * with hardware acceleration there.
 */
package com.quameza.app.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import cm.lib.utils.UtilsSize;

public class RoundImageView extends AppCompatImageView {

    /**
     * Holds 12 px only until the first layout replaces it with 10dp in pixels.
     */
    public int cornerRadius = 12;
    public float viewWidth;
    public float viewHeight;

    public RoundImageView(Context context) {
        this(context, null);
        applyLayerType(context, null);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        applyLayerType(context, attrs);
    }

    public RoundImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyLayerType(context, attrs);
    }


    private void applyLayerType(Context context, AttributeSet attrs) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
            setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Until layout has recorded a size larger than the radius, no clip is applied and the
        // image draws with square corners.
        if (viewWidth >= cornerRadius && viewHeight > cornerRadius) {
            Path path = new Path();
            path.moveTo(cornerRadius, 0);
            path.lineTo(viewWidth - cornerRadius, 0);
            // Each corner is a quadratic curve that uses the corner point as its control point;
            // with radius 30, the top-right corner runs from (w - 30, 0) to (w, 30).
            path.quadTo(viewWidth, 0, viewWidth, cornerRadius);
            path.lineTo(viewWidth, viewHeight - cornerRadius);
            path.quadTo(viewWidth, viewHeight, viewWidth - cornerRadius, viewHeight);
            path.lineTo(cornerRadius, viewHeight);
            path.quadTo(0, viewHeight, 0, viewHeight - cornerRadius);
            path.lineTo(0, cornerRadius);
            path.quadTo(0, 0, cornerRadius, 0);
            canvas.clipPath(path);
        }
        super.onDraw(canvas);
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        viewWidth = getWidth();
        viewHeight = getHeight();

        cornerRadius = UtilsSize.dpToPx(getContext(), 10.0F);
    }
}
