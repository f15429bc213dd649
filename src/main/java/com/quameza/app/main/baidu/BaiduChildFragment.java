/*
 * Shows one news channel as a pull-to-refresh list that keeps loading as it scrolls. The channel
 * id is read from the "channel" argument in onViewCreated, and the first onResume builds the
 * adapter, a NewsService instance and the refresh-layout callbacks. Pull-to-refresh calls
 * refreshNews and load-more calls loadNews; results come back through the NewsListener callbacks,
 * which replace or append adapter data and close the matching spinner. The fragment removes itself
 * as a listener in onDestroy.
 */
package com.quameza.app.main.baidu;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.baidu.mobads.nativecpu.IBasicCPUData;
import com.quameza.app.R;
import com.quameza.app.view.FixBugLinearLayoutManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import sdk.news.core.ServiceManager;
import sdk.news.core.service.NewsService;
import sdk.news.core.service.NewsListener;
import sdk.news.ui.list.NewsAdapter;
import sdk.news.ui.list.DividerItemDecoration;

import app.ui.base.BaseFragment;

import java.util.List;

public class BaiduChildFragment extends BaseFragment implements NewsListener {

    /**
     * After this many milliseconds a load-more spinner is closed with success false, whether or
     * not more news has arrived.
     */
    public final int refreshDelayMillis = 1500;

    @BindView(R.id.recycle_view)
    public RecyclerView mRecyclerView;
    @BindView(R.id.refresh_layout)
    public SmartRefreshLayout smartRefreshLayout;
    public boolean isSetContent = false;
    /**
     * This default survives only when getArguments() is null, because the call then throws and is
     * caught; a bundle without "channel" makes getInt return 0.
     */
    public int channelId = 1001;

    public NewsService newsService;

    @Override
    public int getLayoutResId() {
        return R.layout.fragmen_baidu_child;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        try {
            channelId = getArguments().getInt("channel");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Content is built once per fragment instance, on the first resume rather than at view
        // creation; later resumes skip it.
        if (isSetContent) {
            return;
        }
        isSetContent = true;
        setupContent();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // newsService is created only in setupContent, so it is still null if the fragment was
        // never resumed.
        if (newsService != null) {
            newsService.removeListener(this);
        }
    }

    public NewsAdapter adapter;

    private void setupContent() {
        adapter = new NewsAdapter(getContext(), "hot", "view_news");
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setLayoutManager(new FixBugLinearLayoutManager(getContext()));

        // 设置分割线
        mRecyclerView.addItemDecoration(new DividerItemDecoration(
                getContext(),
                1,
                (int) getResources().getDimension(R.dimen.baidu_divider_height),
                0x333333,
                (int) getResources().getDimension(R.dimen.baidu_divider_padding)
        ));


        newsService = ServiceManager.getInstance().createInstance(NewsService.class);
        // The adapter's own load-more trigger also calls loadNews, alongside the refresh layout's
        // load-more listener below.
        adapter.setOnLoadMoreListener(newsService::loadNews);
        // 设置 channel
        newsService.setChannel(channelId, "view_tab");
        //设置 listener
        newsService.addListener(BaiduChildFragment.this);
        adapter.startLoad();

        smartRefreshLayout.autoRefresh();
        smartRefreshLayout.setEnableAutoLoadMore(true);
        smartRefreshLayout.setOnRefreshListener(refreshLayout -> {
            // Reading the field into a local once makes the null check and the call use the same
            // reference.
            NewsService newsService1 = newsService;
            if (newsService1 != null && smartRefreshLayout != null) {
                newsService1.refreshNews();
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            NewsService newsService1 = newsService;
            if (newsService1 != null) {
                newsService1.loadNews();
            }
            // Runs on the main thread's looper; after 1500 ms the spinner is closed as
            // unsuccessful even if onMoreNewsLoaded already closed it.
            new Handler().postDelayed(() -> {
                if (smartRefreshLayout != null) {
                    smartRefreshLayout.finishLoadMore(false);
                }
            }, refreshDelayMillis);

        });


    }


    @Override
    public void onNewsLoaded(List<IBasicCPUData> list) {

        if (adapter != null) {
            adapter.setNews(list);
        }
        if (smartRefreshLayout != null) {
            smartRefreshLayout.finishRefresh();
        }

    }

    @Override
    public void onNewsFailed() {
        if (smartRefreshLayout != null) {
            smartRefreshLayout.finishLoadMore();
            smartRefreshLayout.finishRefresh();
        }
    }

    @Override
    public void onMoreNewsLoaded(List<IBasicCPUData> list) {
        if (adapter != null) {
            adapter.addNews(list);
        }
        if (smartRefreshLayout != null) {
            smartRefreshLayout.finishLoadMore();
        }
    }
}
