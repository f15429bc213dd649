/*
 * Shows one channel of a scrolling feed backed by an IAdDataSource. The channel id arrives in the
 * arguments in onViewCreated. The adapter, data source and pull gestures are wired up on the first
 * onResume after each view creation. Refresh and load-more gestures call the data source. Its
 * callbacks (refresh, loadedMore, error) push items into the adapter and close the
 * SmartRefreshLayout indicators. onViewCreated must reset mHasLoad before onResume runs, or a
 * recreated view would stay empty.
 */
package com.weather.app.main.baidu;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cm.scene.core.SceneFactory;
import cm.scene.core.lock.IAdDataSource;
import cm.scene.core.lock.IAdDataSourceListener;
import com.quameza.app.view.FixBugLinearLayoutManager;
import cm.scene.main.lock.LockAdapter2;
import cm.scene.main.lock.RecycleViewDivider;

import com.baidu.mobads.nativecpu.IBasicCPUData;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.weather.app.R;
import com.weather.app.main.base.BaseFragment;

import java.util.List;

public class BaiduChildFragment extends BaseFragment implements IAdDataSourceListener {
    @BindView(R.id.recycle_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout smartRefreshLayout;

    private LockAdapter2 mAdapter;
    private IAdDataSource mAdDataSource;
    /**
     * Delay in milliseconds (1500) before the load-more indicator is closed without waiting for a
     * callback.
     */
    private final int VALUE_INT_LOAD_TIME = 1500;

    /**
     * Stays 1001 only if reading the arguments throws. A Bundle without the "channel" key yields
     * 0.
     */
    private int mChannel = 1001;
    /**
     * Makes initPaging run once per created view, not on every resume.
     */
    private boolean mHasLoad = false;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Cleared so a recreated view is populated again on the next onResume. The old data source
        // stops calling this fragment, because initPaging will create a new one.
        mHasLoad = false;
        if (mAdDataSource != null) {
            mAdDataSource.removeListener(this);
        }
        try {
            // getArguments() can be null, and the resulting exception is caught, leaving mChannel
            // at its previous value.
            mChannel = getArguments().getInt("channel");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mHasLoad) {
            return;
        }
        mHasLoad = true;
        initPaging();
    }

    private void initPaging() {
        mAdapter = new LockAdapter2(getContext(), "hot", "view_news");
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setLayoutManager(new FixBugLinearLayoutManager(getContext()));
        mRecyclerView.addItemDecoration(new RecycleViewDivider(getContext(),
                LinearLayoutManager.VERTICAL, (int) getResources().getDimension(R.dimen.baidu_divider_height), 0x333333,
                (int) getResources().getDimension(R.dimen.baidu_divider_padding))
        );

        //广告数据源
        mAdDataSource = SceneFactory.getInstance().createInstance(IAdDataSource.class);

        // The method reference captures the data source created just above, so the adapter's
        // load-more requests go to that instance.
        mAdapter.setListener(mAdDataSource::loadMore);

        //初始化
        mAdDataSource.init(getActivity(), mChannel, "view_tab");
        //添加listener
        mAdDataSource.addListener(this);
        //开始请求广告
        mAdapter.requestAd();

        smartRefreshLayout.autoRefresh();
        smartRefreshLayout.setEnableAutoLoadMore(true);
        smartRefreshLayout.setOnRefreshListener(refreshLayout -> {
            if (mAdDataSource != null && smartRefreshLayout != null) {
                mAdDataSource.refreshData();
            }
        });

        smartRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            if (mAdDataSource != null) {
                mAdDataSource.loadMore();
            }

            // Closes the load-more state as unsuccessful after 1500 ms even if loadedMore never
            // arrives. The null check covers the binding having cleared the field during the
            // delay.
            new Handler().postDelayed(() -> {
                if (smartRefreshLayout != null) {
                    smartRefreshLayout.finishLoadMore(false);
                }
            }, VALUE_INT_LOAD_TIME);
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mAdDataSource != null) {
            mAdDataSource.removeListener(this);
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragmen_baidu_child;
    }

    /**
     * Replaces the adapter's items and ends the pull-to-refresh animation. Both null checks allow
     * a callback that arrives before initPaging or after unbinding.
     */
    @Override
    public void refresh(List<IBasicCPUData> data) {
        if (mAdapter != null) {
            mAdapter.refresh(data);
        }

        if (smartRefreshLayout != null) {
            smartRefreshLayout.finishRefresh();
        }
    }

    @Override
    public void loadedMore(List<IBasicCPUData> data) {
        if (mAdapter != null) {
            mAdapter.loadedMore(data);
        }

        if (smartRefreshLayout != null) {
            smartRefreshLayout.finishLoadMore();
        }
    }

    /**
     * The failed request is unknown here, so both the refresh and the load-more indicators are
     * closed.
     */
    @Override
    public void error() {
        if (smartRefreshLayout != null) {
            smartRefreshLayout.finishRefresh();
            smartRefreshLayout.finishLoadMore();
        }
    }


}
