// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout.SmartRefreshLayout): a
// FrameLayout around one content view (and optionally a RefreshHeader view). Pulling the content
// down from its top past a threshold, or autoRefresh(), starts a refresh: the refresh listener runs
// and the header stays out until finishRefresh(). Pulling up at the content's bottom loads more
// while load-more is enabled (auto load-more also when a drag ends at the bottom) until finishLoadMore().
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {
    private final int mTouchSlop;
    private final int mTriggerDistance;
    private RefreshHeader mHeader;
    private OnRefreshListener mRefreshListener;
    private OnLoadMoreListener mLoadMoreListener;
    private boolean mEnableLoadMore;
    private boolean mEnableAutoLoadMore = true;
    private RefreshState mState = RefreshState.None;
    private float mDownY;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mTriggerDistance = (int) (80 * context.getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof RefreshHeader) {
                mHeader = (RefreshHeader) getChildAt(i);
                getChildAt(i).setVisibility(GONE);
            }
        }
    }

    private View getContent() {
        for (int i = 0; i < getChildCount(); i++) {
            if (!(getChildAt(i) instanceof RefreshHeader)) {
                return getChildAt(i);
            }
        }
        return null;
    }

    private void setState(RefreshState state) {
        RefreshState old = mState;
        mState = state;
        if (mHeader != null && old != state) {
            ((View) mHeader).setVisibility(state == RefreshState.None ? GONE : VISIBLE);
            mHeader.onStateChanged(this, old, state);
        }
    }

    private void moveContent(float offset) {
        View content = getContent();
        if (content != null) {
            content.setTranslationY(offset);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownY = ev.getY();
            return false;
        }
        if (ev.getActionMasked() != MotionEvent.ACTION_MOVE || mState != RefreshState.None) {
            return false;
        }
        View content = getContent();
        float dy = ev.getY() - mDownY;
        return (dy > mTouchSlop && (content == null || !content.canScrollVertically(-1)))
                || (dy < -mTouchSlop && mEnableLoadMore && (content == null || !content.canScrollVertically(1)));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float dy = (event.getY() - mDownY) / 2;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (mState == RefreshState.None || mState == RefreshState.PullDownToRefresh || mState == RefreshState.ReleaseToRefresh
                        || mState == RefreshState.PullUpToLoad || mState == RefreshState.ReleaseToLoad) {
                    if (dy >= 0) {
                        setState(dy > mTriggerDistance ? RefreshState.ReleaseToRefresh : RefreshState.PullDownToRefresh);
                    } else if (mEnableLoadMore) {
                        setState(-dy > mTriggerDistance ? RefreshState.ReleaseToLoad : RefreshState.PullUpToLoad);
                    }
                    moveContent(mEnableLoadMore || dy > 0 ? dy : 0);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                moveContent(0);
                if (mState == RefreshState.ReleaseToRefresh) {
                    if (mHeader != null) {
                        mHeader.onReleased(this, (int) dy, mTriggerDistance);
                    }
                    setState(RefreshState.RefreshReleased);
                    startRefresh();
                } else if (mState == RefreshState.ReleaseToLoad || (mState == RefreshState.PullUpToLoad && mEnableAutoLoadMore)) {
                    setState(RefreshState.LoadReleased);
                    startLoadMore();
                } else if (mState != RefreshState.Refreshing && mState != RefreshState.Loading) {
                    setState(RefreshState.None);
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void startRefresh() {
        setState(RefreshState.Refreshing);
        if (mRefreshListener != null) {
            mRefreshListener.onRefresh(this);
        }
    }

    private void startLoadMore() {
        setState(RefreshState.Loading);
        if (mLoadMoreListener != null) {
            mLoadMoreListener.onLoadMore(this);
        }
    }

    /** Starts a refresh at once (on the next frame), as if pulled; false while one is running. */
    @Override
    public boolean autoRefresh() {
        if (mState != RefreshState.None) {
            return false;
        }
        setState(RefreshState.PullDownToRefresh);
        post(() -> {
            if (mState == RefreshState.PullDownToRefresh) {
                startRefresh();
            }
        });
        return true;
    }

    @Override
    public RefreshLayout finishRefresh() {
        if (mState == RefreshState.Refreshing || mState == RefreshState.PullDownToRefresh) {
            setState(RefreshState.RefreshFinish);
            int delay = mHeader == null ? 0 : mHeader.onFinish(this, true);
            postDelayed(() -> {
                if (mState == RefreshState.RefreshFinish) {
                    setState(RefreshState.None);
                }
            }, delay);
        }
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore() {
        return finishLoadMore(true);
    }

    @Override
    public RefreshLayout finishLoadMore(boolean success) {
        if (mState == RefreshState.Loading) {
            setState(RefreshState.LoadFinish);
            setState(RefreshState.None);
        }
        return this;
    }

    @Override
    public RefreshLayout setEnableLoadMore(boolean enabled) {
        mEnableLoadMore = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableAutoLoadMore(boolean enabled) {
        mEnableAutoLoadMore = enabled;
        return this;
    }

    @Override
    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
        mEnableLoadMore = mEnableLoadMore || listener != null;
        return this;
    }
}
