/*
 * Shows a warning icon tinted with risk_tip_view_color. Each constructor loads the vector
 * drawable, tints it, draws it into a bitmap 2.4 times a 15dp size and sets that bitmap as the
 * image. The static helpers convert dp to pixels and draw any drawable into a new bitmap.
 * AnimationEndAction wraps a Runnable so it can be used as an animator end listener.
 */
package com.quameza.app.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import com.quameza.app.R;

public class RiskTipView extends AppCompatImageView {

    public RiskTipView(Context context) {
        super(context);
        initRiskIcon(context);
    }

    public RiskTipView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initRiskIcon(context);
    }

    public RiskTipView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initRiskIcon(context);
    }


    /**
     * Returns null for a null drawable. An opaque drawable gets RGB_565, which has no alpha
     * channel; any other opacity gets ARGB_8888 so transparent pixels survive.
     */
    public static Bitmap drawableToBitmap(Drawable drawable, int w, int h) {
        if (drawable == null) {
            return null;
        }
        // 创建新的Bitmap.
        Bitmap bitmap = drawToBitmap(drawable, w, h, drawable.getOpacity() != PixelFormat.OPAQUE
                ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565);
        return bitmap;
    }

    public static Bitmap drawToBitmap(Drawable drawable, int w, int h, Bitmap.Config config) {
        // Each case only breaks, so the switch never changes or rejects config.
        switch (config) {
            case ALPHA_8:
            case RGB_565:
            case ARGB_4444:
            case ARGB_8888:
            case RGBA_F16:
                break;
        }
        // Sizes of zero or less become 1, because createBitmap rejects non-positive dimensions.
        int width = w > 0 ? w : 1;
        int height = h > 0 ? h : 1;
        Bitmap bitmap = Bitmap.createBitmap(width, height, config);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * 单位转换，dp转px
     */
    public static int dpToPx(int dpValue) {
        // Density comes from the application rather than the view's context, so 15dp at density
        // 3.0 gives 45 px.
        float density = f.d.a.k.AppContext.getApplication().getResources().getDisplayMetrics().density;
        return Math.round((float) dpValue * density);
    }

    private void initRiskIcon(Context context) {
        Drawable drawable = VectorDrawableCompat.create(context.getResources(), R.drawable.svg_danger, null);
        // If the vector fails to load, the tint is skipped, drawableToBitmap returns null and the
        // view is given a null bitmap.
        if (drawable != null)
            drawable.setColorFilter(ContextCompat.getColor(context, R.color.risk_tip_view_color), PorterDuff.Mode.SRC_ATOP);


        // At density 3.0, size is 45 and the bitmap is (int)(45 * 2.4) = 108 px square.
        int size = dpToPx(15);
        Bitmap riskTipBitmap = drawableToBitmap(drawable, (int) (size * 2.4f), (int) (size * 2.4f));
        setImageBitmap(riskTipBitmap);
    }


    /**
     * Keeps its owner but uses only endAction. onAnimationEnd also fires after an animator is
     * cancelled, so the Runnable runs in that case too.
     */
    public static class AnimationEndAction extends AnimatorListenerAdapter {
        public RiskTipView owner;
        public AnimationEndAction(RiskTipView owner, Runnable endAction) {
            this.owner = owner;
            this.endAction = endAction;
        }
        public Runnable endAction;

        @Override
        public final void onAnimationEnd(Animator animation) {
            if (endAction != null) {
                endAction.run();
            }
        }
    }
}
