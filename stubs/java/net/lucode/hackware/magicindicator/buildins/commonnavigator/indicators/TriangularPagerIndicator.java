// Stand-in for MagicIndicator's triangle marker (…commonnavigator.indicators.TriangularPagerIndicator):
// a thin line along the bottom with a small triangle under the current title, moving with the pager.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.View;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;

import java.util.List;

public class TriangularPagerIndicator extends View implements IPagerIndicator {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mPath = new Path();
    private final float mDensity;
    private List<View> mTitleViews;
    private float mAnchorX;

    public TriangularPagerIndicator(Context context) {
        super(context);
        mDensity = context.getResources().getDisplayMetrics().density;
        mPaint.setStyle(Paint.Style.FILL);
    }

    public void setLineColor(int lineColor) {
        mPaint.setColor(lineColor);
        invalidate();
    }

    @Override
    public void onPositionDataProvide(List<View> titleViews) {
        mTitleViews = titleViews;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (mTitleViews == null || position < 0 || position >= mTitleViews.size()) {
            return;
        }
        float current = centerOf(mTitleViews.get(position));
        float next = position + 1 < mTitleViews.size() ? centerOf(mTitleViews.get(position + 1)) : current;
        mAnchorX = current + (next - current) * positionOffset;
        invalidate();
    }

    private static float centerOf(View view) {
        return view.getLeft() + view.getWidth() / 2f;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float lineHeight = 1 * mDensity;
        float triangleWidth = 14 * mDensity;
        float triangleHeight = 8 * mDensity;
        float bottom = getHeight();
        canvas.drawRect(0, bottom - lineHeight, getWidth(), bottom, mPaint);
        mPath.reset();
        mPath.moveTo(mAnchorX - triangleWidth / 2, bottom - lineHeight);
        mPath.lineTo(mAnchorX, bottom - lineHeight - triangleHeight);
        mPath.lineTo(mAnchorX + triangleWidth / 2, bottom - lineHeight);
        mPath.close();
        canvas.drawPath(mPath, mPaint);
    }
}
