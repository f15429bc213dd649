/*
 * One page of the download-cleaning screen, listing the FileManager's files for its page type in
 * two collapsible groups. One group is filled by getFiles(pageType, true) and the other by
 * getFiles(pageType, false), and each has its own RecordAdapter, total size and select-all icon.
 * onViewCreated wires the adapters, registers a FileScanListener and starts a scan unless one is
 * running or finished; scan completion and deletions call updateSummary to reload lists and sizes.
 * Selection changes, from the rows through onSelectChanged or from the select-all icons, redraw
 * the icon and call the host's onDataChanged, so the host must implement
 * OnCleanDataChangeListener. onDestroyView stops the manager and unregisters the listener.
 */
package com.quameza.app.main.download_clean;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.quameza.app.R;

import app.file.FileManager;
import app.file.FileScanListener;
import app.tools.SizeFormatter;
import app.ui.base.BaseFragment;
import f.d.a.k.AppContext;
import app.main.core.module.file.record.FileRecord;
import lib.cleaner.app.ui.adapter.RecordAdapter;

import java.util.List;

public class DownloadCleanFragment extends BaseFragment
        implements RecordAdapter.SelectListener {

    /**
     * Argument key read in onCreate. newInstance is what sets pageType; without it the field stays
     * 0.
     */
    public static final String PAGE_TYPE_KEY = "page_type";
    @BindView(R.id.rl_group_week_before)
    public RelativeLayout mRlGroupWeekBefore;
    @BindView(R.id.iv_before_expand)
    public ImageView mIvBeforeExpand;
    @BindView(R.id.rl_top_week_before)
    public RelativeLayout mRlTopWeekBefore;
    @BindView(R.id.tv_week_before_title)
    public TextView mTvWeekBeforeTitle;
    @BindView(R.id.tv_week_before_total_size)
    public TextView mTvWeekBeforeTotalSize;
    @BindView(R.id.iv_week_before_select)
    public ImageView mIvWeekBeforeSelect;
    @BindView(R.id.view_recycler_week_before)
    public RecyclerView mViewRecyclerWeekBefore;
    @BindView(R.id.rl_group_week_in)
    public RelativeLayout mRlGroupWeekIn;
    @BindView(R.id.iv_in_expand)
    public ImageView mIvInExpand;
    @BindView(R.id.rl_top_week_in)
    public RelativeLayout mRlTopWeekIn;
    @BindView(R.id.tv_week_in_title)
    public TextView mTvWeekInTitle;
    @BindView(R.id.tv_week_in_total_size)
    public TextView mTvWeekInTotalSize;
    @BindView(R.id.iv_week_in_select)
    public ImageView mIvWeekInSelect;
    @BindView(R.id.view_recycler_week_in)
    public RecyclerView mViewRecyclerWeekIn;
    @BindView(R.id.ll_none)
    public LinearLayout mLlNone;

    /**
     * Passed to every getFiles and getFilesSize call, so it decides which files this page lists.
     */
    public int pageType;
    /**
     * The host activity, set in onAttach and cleared in onDetach.
     */
    public OnCleanDataChangeListener callback;

    public RecordAdapter beforeAdapter;
    public RecordAdapter inAdapter;
    public FileManager cleanManager;
    public FileScanListener listener;

    public boolean enabled = true;

    public static DownloadCleanFragment newInstance(int pageType) {
        DownloadCleanFragment fragment = new DownloadCleanFragment();
        Bundle args = new Bundle();
        args.putInt(PAGE_TYPE_KEY, pageType);
        fragment.setArguments(args);
        return fragment;
    }

    public static void refreshFragment(DownloadCleanFragment cleanFragment) {
        cleanFragment.updateSummary();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_download_clean;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Any host that does not implement OnCleanDataChangeListener makes attaching fail with a
        // RuntimeException.
        if (context instanceof OnCleanDataChangeListener) {
            callback = (OnCleanDataChangeListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            pageType = getArguments().getInt(PAGE_TYPE_KEY);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mViewRecyclerWeekBefore.setLayoutManager(new LinearLayoutManager(getActivity()));
        mViewRecyclerWeekIn.setLayoutManager(new LinearLayoutManager(getActivity()));

        beforeAdapter = new RecordAdapter();
        inAdapter = new RecordAdapter();
        beforeAdapter.setSelectListener(this);
        inAdapter.setSelectListener(this);

        // true for the adapter behind mViewRecyclerWeekBefore, false for the one behind
        // mViewRecyclerWeekIn.
        beforeAdapter.setWeekBefore(true);
        inAdapter.setWeekBefore(false);

        mViewRecyclerWeekBefore.setAdapter(beforeAdapter);
        mViewRecyclerWeekIn.setAdapter(inAdapter);

        cleanManager = AppContext.getInstance().createInstance(FileManager.class);
        // Scan callbacks. onFinished hops to the UI thread with runOnUiThread and is skipped once
        // the fragment has no activity. onDeleted refreshes directly on whatever thread calls it.
        listener = new FileScanListener() {
            @Override
            public void onFinished() {
                if (getActivity() == null) {
                    return;
                }
                getActivity().runOnUiThread(() -> refreshFragment(DownloadCleanFragment.this));
            }

            @Override
            public void onDeleted() {
                refreshFragment(DownloadCleanFragment.this);
            }
        };
        // The listener is registered before the state check so that a scan finishing right after
        // the check still reaches this page.
        cleanManager.addListener(listener);
        // Finished results are shown at once. Otherwise a scan is started only if none is running,
        // and its finish arrives through the listener.
        if (cleanManager.isFinished()) {
            updateSummary();
        } else if (!cleanManager.isScanning()) {
            cleanManager.start();
        }
        // Select-all toggle: status 273, drawn with the selected icon, clears all, while 274 or
        // any other status, such as a partial selection, selects all. The icon is then redrawn
        // from the new status and the host recomputes its clean button.
        mIvWeekInSelect.setOnClickListener(v -> {
            if (inAdapter.getSelectStatus() == 273) {
                inAdapter.setAllSelected(false);
            } else if (inAdapter.getSelectStatus() == 274) {
                inAdapter.setAllSelected(true);
            } else {
                inAdapter.setAllSelected(true);
            }
            mIvWeekInSelect.setImageResource(getSelectIcon(inAdapter.getSelectStatus()));
            callback.onDataChanged();
        });
        // Same toggle for the other group's adapter and icon.
        mIvWeekBeforeSelect.setOnClickListener(v -> {
            if (beforeAdapter.getSelectStatus() == 273) {
                beforeAdapter.setAllSelected(false);
            } else if (beforeAdapter.getSelectStatus() == 274) {
                beforeAdapter.setAllSelected(true);
            } else {
                beforeAdapter.setAllSelected(true);
            }
            mIvWeekBeforeSelect.setImageResource(getSelectIcon(beforeAdapter.getSelectStatus()));
            callback.onDataChanged();
        });

        // A header tap flips the group's expanded state and swaps the arrow icon to match the new
        // state.
        mRlTopWeekBefore.setOnClickListener(v -> {
            beforeAdapter.setExpanded(!beforeAdapter.isExpanded());
            mIvBeforeExpand.setImageResource(beforeAdapter.isExpanded() ? R.drawable.ic_expand_gray : R.drawable.ic_unexpand_gray);
        });
        mRlTopWeekIn.setOnClickListener(v -> {
            inAdapter.setExpanded(!inAdapter.isExpanded());
            mIvInExpand.setImageResource(inAdapter.isExpanded() ? R.drawable.ic_expand_gray : R.drawable.ic_unexpand_gray);
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume. With the pager's resume-only-current behaviour, that happens
        // when this page becomes the visible one.
        updateSummary();
    }

    @Override
    public void onDestroyView() {
        // Stops the manager and removes the listener before the view is torn down, so scan
        // callbacks stop calling updateSummary for this view.
        if (cleanManager != null) {
            cleanManager.stop();
            cleanManager.removeListener(listener);
        }
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        callback = null;
    }

    /**
     * Maps an adapter select status to an icon: 273 gives the selected icon, 274 the unselected
     * icon and anything else the partial icon.
     */
    private int getSelectIcon(int select) {
        switch (select) {
            case 273:
                return R.drawable.icon_page_selected;
            case 274:
                return R.drawable.icon_page_unselected;
            default:
                return R.drawable.ic_selected_part;
        }
    }

    private void updateSummary() {
        // Returns early when called before onViewCreated has built the adapters and the manager.
        if (beforeAdapter == null || inAdapter == null || cleanManager == null) {
            return;
        }
        List<FileRecord> beforeRecords = cleanManager.getFiles(pageType, true);
        // A null list counts as empty, and an empty group is hidden rather than given an empty
        // list.
        boolean isBeforeEmpty = beforeRecords == null || beforeRecords.size() == 0;
        if (isBeforeEmpty) {
            mRlGroupWeekBefore.setVisibility(View.GONE);
        } else {
            mRlGroupWeekBefore.setVisibility(View.VISIBLE);
            beforeAdapter.setData(beforeRecords);
        }
        List<FileRecord> inRecords = cleanManager.getFiles(pageType, false);
        boolean isInEmpty = inRecords == null || inRecords.size() == 0;
        if (isInEmpty) {
            mRlGroupWeekIn.setVisibility(View.GONE);
        } else {
            mRlGroupWeekIn.setVisibility(View.VISIBLE);
            inAdapter.setData(inRecords);
        }
        // 此处添加空页面。
        if (isBeforeEmpty && isInEmpty) {
            mLlNone.setVisibility(View.VISIBLE);
        } else {
            mLlNone.setVisibility(View.GONE);
        }
        // Both adapters are refreshed even when a group is hidden, after any new data has been
        // set.
        beforeAdapter.refresh();
        inAdapter.refresh();
        // Group totals come from getFilesSize rather than from the lists, and SizeFormatter
        // formats them.
        long beforeTotalSize = cleanManager.getFilesSize(pageType, true);
        long inTotalSize = cleanManager.getFilesSize(pageType, false);
        mTvWeekBeforeTotalSize.setText(SizeFormatter.formatSize(beforeTotalSize));
        mTvWeekInTotalSize.setText(SizeFormatter.formatSize(inTotalSize));
    }

    @Override
    public void onSelectChanged(int selectStatus, boolean isBefore) {
        if (isBefore) {
            mIvWeekBeforeSelect.setImageResource(getSelectIcon(selectStatus));
        } else {
            mIvWeekInSelect.setImageResource(getSelectIcon(selectStatus));
        }
        if (callback == null) {
            return;
        }
        callback.onDataChanged();
    }

    /**
     * Implemented by the host activity so it can re-read the totals after selection changes.
     */
    public interface OnCleanDataChangeListener {
        void onDataChanged();
    }
}
