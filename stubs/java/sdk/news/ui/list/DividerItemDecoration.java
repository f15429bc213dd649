// Stand-in for the maker SDK's sdk.news.ui.list.DividerItemDecoration: a line of the given height and
// colour after each item, inset by padding at both ends (orientation as in LinearLayoutManager).
package sdk.news.ui.list;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class DividerItemDecoration extends RecyclerView.ItemDecoration {
    private final int mOrientation;
    private final int mHeight;
    private final int mPadding;
    private final Paint mPaint = new Paint();

    public DividerItemDecoration(Context context, int orientation, int height, int color, int padding) {
        mOrientation = orientation;
        mHeight = height;
        mPadding = padding;
        mPaint.setColor(color);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (mOrientation == LinearLayoutManager.VERTICAL) {
            outRect.set(0, 0, 0, mHeight);
        } else {
            outRect.set(0, 0, mHeight, 0);
        }
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (mOrientation == LinearLayoutManager.VERTICAL) {
                c.drawRect(child.getLeft() + mPadding, child.getBottom(), child.getRight() - mPadding, child.getBottom() + mHeight, mPaint);
            } else {
                c.drawRect(child.getRight(), child.getTop() + mPadding, child.getRight() + mHeight, child.getBottom() - mPadding, mPaint);
            }
        }
    }
}
