/*
 * Shows a storage breakdown screen. init connects a scan manager to this activity's listener,
 * fills a recycler view with grouped file lists, starts a scan, and shows the storage source's
 * name and label. When the scan delivers its group map, the listener passes it to the adapter and
 * resizes five bars in a LinearLayout by setting their weights from per-type sizes. Released space
 * only refreshes the list. The listener is detached on a finishing pause and at destroy, and a tap
 * on the right-hand text opens the recycle screen.
 */
package com.quameza.app.main.evmelix;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quameza.app.R;
import com.quameza.app.view.FixBugLinearLayoutManager;

import app.cache.bean.FileItem;
import f.d.a.k.AppContext;
import app.metrics.MetricsSource;
import f.d.a.k.photo.PhotoPageListener;
import f.d.a.k.photo.PhotoPageMgr;
import app.ui.base.BaseActivity;
import app.evmelix.detail.adapter.SpaceCategoryAdapter;
import app.tools.DebugLog;

import java.util.List;
import java.util.WeakHashMap;

public class EvmeLixActivity extends BaseActivity {
    @BindView(R.id.recycler_view)
    public RecyclerView recyclerView;

    @BindView(R.id.tv_space_info)
    public TextView tvSpaceInfo;

    @BindView(R.id.view_picture)
    public View viewPicture;

    @BindView(R.id.view_video)
    public View viewVideo;

    @BindView(R.id.view_audio)
    public View viewAudio;

    @BindView(R.id.view_other)
    public View viewOther;

    @BindView(R.id.view_can_use)
    public View viewCanUse;


    public SpaceCategoryAdapter adapter;
    public PhotoPageMgr scanManager;
    public MetricsSource spaceStorage;

    /**
     * Callbacks from the scan manager. Each one null-checks the adapter and the managers, because
     * a callback can arrive before init has assigned them.
     */
    public PhotoPageListener scanListener = new PhotoPageListener() {
        @Override
        public void onSizeReleased(long size) {
            super.onSizeReleased(size);
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }

        @Override
        public void onGroupMapLoaded(WeakHashMap<Integer, List<FileItem>> groupMap) {
            super.onGroupMapLoaded(groupMap);
            if (adapter != null) {
                adapter.setData(groupMap);
            }
            if (spaceStorage != null && scanManager != null) {
                // Type codes: 0 picture, 1 video, 2 audio, 3 document, 4 rarely used file
                long videoSize = scanManager.getTypeSize(1);
                long photoSize = scanManager.getTypeSize(0);
                long audioSize = scanManager.getTypeSize(2);
                long wordSize = scanManager.getTypeSize(3);
                long fileSize = scanManager.getTypeSize(4);
                long timestamp = spaceStorage.getTimestamp();
                long duration = spaceStorage.getDuration();

                // Each weight is a byte count divided by the timestamp value, so the bars share
                // the row in proportion. Example: timestamp 100, duration 40, photo 20, video 10
                // and audio 5 give picture 0.2, video 0.1, audio 0.05, can-use 0.4 and other 0.25,
                // which sum to 1.
                float videoWeight = videoSize * 1f / timestamp;
                float photoWeight = photoSize * 1f / timestamp;
                float audioWeight = audioSize * 1f / timestamp;
                // wordWeight and fileWeight are only logged and no view receives them. The other
                // bar takes whatever remains after the duration, video, photo and audio sizes.
                float wordWeight = wordSize * 1f / timestamp;
                float fileWeight = fileSize * 1f / timestamp;
                float canUseWeight = duration * 1f / (timestamp * 1f);
                float otherWeight = (timestamp - duration - videoSize - photoSize - audioSize) * 1f / (timestamp * 1f);

                DebugLog.logInfo(EvmeLixActivity.class.getSimpleName(), "scanComplete videoWeight=" + videoWeight + ",pictureWeight=" + photoWeight + ",audioWeight=" + audioWeight + ",wordWeight=" + wordWeight + ",fileWeight=" + fileWeight + ",canUseWeight=" + canUseWeight);
                if (viewAudio == null) {
                    return;
                }
                // View.post queues the weight changes on the main thread, so the views are touched
                // from the UI thread whatever thread delivered the callback. viewAudio serves only
                // as the post target, which is why it is null-checked above.
                viewAudio.post(() -> {
                    setViewWeight(viewPicture, photoWeight);
                    setViewWeight(viewVideo, videoWeight);
                    setViewWeight(viewAudio, audioWeight);
                    setViewWeight(viewOther, otherWeight);
                    setViewWeight(viewCanUse, canUseWeight);
                });
            }
        }
    };


    public static void start(Context context) {
        Intent intent = new Intent(context, EvmeLixActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_scrolling;
    }

    /**
     * The listener is added before init and scanPhotos, so callbacks from either reach this
     * screen. The adapter is attached before the scan so the loaded map has a target. spaceStorage
     * is created after the scan starts, so a group map arriving earlier skips the bar update
     * through the null check.
     */
    @Override
    public void init() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(view -> finish());

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowTitleEnabled(false);
        }

        scanManager = AppContext.getFactory().createInstance(PhotoPageMgr.class);
        scanManager.addListener(scanListener);
        scanManager.init();

        FixBugLinearLayoutManager layoutManager = new FixBugLinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);

        adapter = new SpaceCategoryAdapter(this, scanManager.createGroupMap());
        recyclerView.setAdapter(adapter);
        scanManager.scanPhotos();

        spaceStorage = AppContext.getFactory().createInstance(MetricsSource.class);
        tvSpaceInfo.setText(String.format(getString(R.string.space_info), spaceStorage.getName(), spaceStorage.getLabel()));
    }

    /**
     * The view's parent must be a LinearLayout, since the params are cast to
     * LinearLayout.LayoutParams. Reassigning the params makes the view lay out again with the new
     * weight. A null view is ignored.
     */
    private void setViewWeight(View view, float value) {
        if (view == null) {
            return;
        }
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        LinearLayout.LayoutParams param = (LinearLayout.LayoutParams) layoutParams;
        param.weight = value;
        view.setLayoutParams(param);
    }

    @Override
    public void onPause() {
        super.onPause();

        // Only a finishing pause clears the scan data, so opening another screen keeps the
        // results; the listener is also detached at destroy.
        if (isFinishing()) {
            if (scanManager != null) {
                scanManager.removeListener(scanListener);
                scanManager.clearData();
            }
        }
    }

    /**
     * Removes the listener before super.onDestroy. This repeats the finishing-pause removal and
     * also covers a destroy that had no finishing pause before it.
     */
    @Override
    public void onDestroy() {
        if (scanManager != null) {
            scanManager.removeListener(scanListener);
        }
        super.onDestroy();
    }

    /**
     * Bound by the view binding to the tv_space_right view. It opens the recycle screen with the
     * space argument.
     */
    @OnClick(R.id.tv_space_right)
    public void onViewClicked() {
        RecycleActivity.start(this, "space");
    }
}
