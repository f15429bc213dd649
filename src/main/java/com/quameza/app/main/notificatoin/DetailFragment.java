/*
 * Lists notification records from NotificationManager2 in a checkable RecyclerView and tracks the
 * user's choice in selectedItems against allItems. The manager drives the screen through
 * cleanListener: loading toggles the progress overlay, onRecordsLoaded rebuilds the selection and
 * adapter from selectAll, and onRefresh swaps the list for the empty layout. Item checkboxes
 * report through itemSelectListener, and the header checkbox sets selectAll. The delete button
 * passes a count to NotificationEndActivity and finishes the host activity. A banner ad is
 * requested in onActivityCreated and placed in adLayout once it loads.
 */
package com.quameza.app.main.notificatoin;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cm.lib.utils.UtilsSize;
import cm.tt.cmmediationchina.CMMediationFactory;
import cm.tt.cmmediationchina.core.im.SimpleMediationMgrListener;
import cm.tt.cmmediationchina.core.in.IMediationConfig;
import cm.tt.cmmediationchina.core.in.IMediationMgr;
import cm.tt.cmmediationchina.core.in.IMediationMgrListener;

import com.quameza.app.R;

import app.automation.NotificationRecord;
import f.d.a.k.AppContext;
import app.notification.NotificationObserver;
import app.notification.NotificationManager2;
import app.ui.base.BaseFragment;
import com.weather.app.main.base.adapter.BaseViewHolder;
import app.tools.AdUtils;

import java.util.ArrayList;
import java.util.List;

public class DetailFragment extends BaseFragment {


    @BindView(R.id.empty_imageview)
    public AppCompatImageView emptyImageview;
    @BindView(R.id.empty_layout)
    public RelativeLayout emptyLayout;
    @BindView(R.id.progress_bar)
    public ProgressBar progressBar;
    @BindView(R.id.progress_layout)
    public FrameLayout progressLayout;
    @BindView(R.id.recycler_view)
    public RecyclerView recyclerView;
    @BindView(R.id.notification_btn_delete)
    public Button notificationBtnDelete;
    @BindView(R.id.bottom_button_container)
    public RelativeLayout bottomButtonContainer;
    @BindView(R.id.tv_select_size)
    public TextView tvSelectSize;
    @BindView(R.id.checkbox)
    public CheckBox checkbox;
    @BindView(R.id.rel_size)
    public RelativeLayout relSize;

    /**
     * Created in onActivityCreated; onViewClicked null-checks it before use.
     */
    public NotificationManager2 notificationCleaner;

    /**
     * Its callbacks null-check each view because they may arrive while the views are not bound.
     */
    public NotificationObserver cleanListener = new NotificationObserver() {
        @Override
        public void onLoadingChanged(boolean isLoading) {
            super.onLoadingChanged(isLoading);
            if (isLoading) {
                showProgressLayout();
            } else {
                hideProgressLayout();
            }
        }

        @Override
        public void onRecordsLoaded(List<NotificationRecord> records) {
            super.onRecordsLoaded(records);
            hideEmptyLayout();
            // Every record's dismissed flag is set to selectAll, and onBindViewHolder reads that
            // flag as the row's checkbox state.
            for (NotificationRecord notification : records) {
                notification.setDismissed(selectAll);
            }
            if (checkbox != null) {
                checkbox.setChecked(selectAll);
            }
            // For example, with selectAll true and 8 records, all 8 go into selectedItems, the
            // text reads "共有8条消息" and the delete button is enabled. With selectAll false, the
            // selection is emptied, the text shows 0 and the button is disabled.
            if (selectAll) {
                if (tvSelectSize != null) {
                    tvSelectSize.setText("共有" + records.size() + "条消息");
                }
                selectedItems.clear();
                selectedItems.addAll(records);
                if (notificationBtnDelete != null) {
                    notificationBtnDelete.setClickable(true);
                    notificationBtnDelete.setSelected(true);
                }
            } else {
                selectedItems.clear();
                if (tvSelectSize != null) {
                    tvSelectSize.setText("共有0条消息");
                }
                if (notificationBtnDelete != null) {
                    notificationBtnDelete.setClickable(false);
                    notificationBtnDelete.setSelected(false);
                }
            }

            // allItems and the new adapter share this list, so the selection counts compare
            // against exactly the rows shown.
            allItems = records;

            // A new adapter is built on each load rather than reusing the old one.
            adapter = new NotificationAdapter(getContext(), records, itemSelectListener);
            if (recyclerView != null) {
                recyclerView.setVisibility(View.VISIBLE);
                recyclerView.setAdapter(adapter);
            }
            if (relSize != null) {
                relSize.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onRefresh() {
            super.onRefresh();
            if (recyclerView != null) {
                recyclerView.setVisibility(View.GONE);
            }
            if (relSize != null) {
                relSize.setVisibility(View.GONE);
            }
            hideProgressLayout();
            showEmptyLayout();
        }

    };


    /**
     * Holds the same record objects as allItems. remove in itemSelectListener relies on the
     * records' equals to find them.
     */
    public List<NotificationRecord> selectedItems = new ArrayList<>();
    public List<NotificationRecord> allItems = new ArrayList<>();

    public NotificationAdapter adapter;

    @BindView(R.id.ad_layout)
    public FrameLayout adLayout;
    public IMediationMgr mediationMgr;
    /**
     * Reacts only to the "view_noti_clean" key requested in onActivityCreated and ignores loads
     * for other keys.
     */
    public IMediationMgrListener adListener = new SimpleMediationMgrListener() {
        @Override
        public void onAdLoaded(IMediationConfig config, Object object) {
            super.onAdLoaded(config, object);
            if (config != null) {
                if ("view_noti_clean".equals(config.getAdKey())) {
                    mediationMgr.showAdView("view_noti_clean", adLayout);
                }
            }
        }

    };

    /**
     * Starts true, so the first load marks every record as selected.
     */
    public boolean selectAll = true;

    private void setupLayoutManager(RecyclerView view) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this.getContext(), RecyclerView.VERTICAL, false);
        view.setLayoutManager(layoutManager);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_notification_blocked;
    }

    /**
     * The delete button is enabled exactly when at least one record is selected. The header
     * checkbox is checked only when the selected count equals the total. For example, 3 of 5
     * selected gives "共有3条消息" with the header unchecked.
     */
    public ItemSelectListener itemSelectListener = new ItemSelectListener() {
        @Override
        public void onItemCheckedChanged(boolean isChecked, NotificationRecord notification) {
            if (isChecked) {
                selectedItems.add(notification);
            } else {
                selectedItems.remove(notification);
            }
            if (selectedItems.size() > 0) {
                notificationBtnDelete.setClickable(true);
                notificationBtnDelete.setSelected(true);
            } else {
                notificationBtnDelete.setClickable(false);
                notificationBtnDelete.setSelected(false);
            }
            tvSelectSize.setText("共有" + selectedItems.size() + "条消息");
            if (selectedItems.size() != allItems.size()) {
                checkbox.setChecked(false);
            } else {
                checkbox.setChecked(true);
            }
        }
    };

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The listener is attached before the ad request below is made.
        mediationMgr = CMMediationFactory.getInstance().createInstance(IMediationMgr.class);
        mediationMgr.addListener(adListener);

        // The screen width is converted to dp for the request; for example, 1080 px at density 3
        // gives 360 dp. The height argument is passed as 0.
        int width = UtilsSize.getScreenWidth(getContext());
        int widthDp = UtilsSize.pxToDp(getContext(), width);
        AdUtils.requestAdWithSize("view_noti_clean", "notification_create", widthDp, 0);


        // The layout manager is set before onRecordsLoaded attaches any adapter.
        setupLayoutManager(recyclerView);
        notificationCleaner = AppContext.getFactory().createInstance(NotificationManager2.class);
        // cleanListener is registered before cancelAll runs.
        notificationCleaner.addListener(cleanListener);
        notificationCleaner.cancelAll();

        // Syncs the header checkbox to selectAll; selectAll is applied to the records on each
        // onRecordsLoaded.
        checkbox.setChecked(selectAll);
        checkbox.setOnClickListener(v -> {
            // Reads the checkbox state after the click has toggled it.
            selectAll = ((CheckBox) v).isChecked();
            notificationCleaner.cancelAll();
        });

        // only on the first visit
        boolean isFirst = PreferenceManager.getDefaultSharedPreferences(AppContext.getApplication()).getBoolean("first_notification_tips", false);
        if (!isFirst) {
            // The preference defaults to false, so a missing key counts as the first visit. It is
            // written as true before sendNotifications, so later visits skip this block.
            PreferenceManager.getDefaultSharedPreferences(AppContext.getApplication()).edit().putBoolean("first_notification_tips", true).apply();
            notificationCleaner.sendNotifications(allItems);
        }


    }


    /**
     * These four helpers null-check their views because the manager's callbacks can arrive after
     * the views are unbound.
     */
    private void showEmptyLayout() {
        if (emptyLayout != null) {
            emptyLayout.setVisibility(View.VISIBLE);
        }
    }

    private void hideEmptyLayout() {
        if (emptyLayout != null) {
            emptyLayout.setVisibility(View.GONE);
        }
    }

    private void showProgressLayout() {
        if (progressLayout != null) {
            progressLayout.setVisibility(View.VISIBLE);
        }
    }

    private void hideProgressLayout() {
        if (progressLayout != null) {
            progressLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroy() {
        // mediationMgr is assigned only in onActivityCreated, so it may still be null here.
        if (mediationMgr != null) {
            mediationMgr.removeListener(adListener);
        }
        super.onDestroy();
    }

    @OnClick(R.id.notification_btn_delete)
    public void onViewClicked() {
        // With selectAll set and every record still selected, the count is the full list and the
        // manager refreshes. Otherwise only the selected records are passed on, and their count is
        // shown.
        if (selectAll && selectedItems.size() == allItems.size()) {
            int cleanSize = allItems.size();
            NotificationEndActivity.start2(getActivity(), cleanSize);
            if (notificationCleaner != null) {
                notificationCleaner.refresh();
            }
        } else {
            int cleanSize = selectedItems.size();
            NotificationEndActivity.start2(getActivity(), cleanSize);
            if (notificationCleaner != null) {

                notificationCleaner.updateNotifications(selectedItems);
            }
        }
        // The host activity finishes after the end screen starts, in either branch.
        getActivity().finish();
    }

    /**
     * Looks up the row views from item_detail once per holder so binds reuse them.
     */
    public static class DetailViewHolder extends BaseViewHolder {
        public TextView titleText;
        public TextView contentText;
        public ImageView appIcon;
        public CheckBox itemCheckBox;
        public RelativeLayout itemLayout;

        public DetailViewHolder(View view) {
            super(view);
            titleText = view.findViewById(R.id.title);
            contentText = view.findViewById(R.id.text);
            appIcon = view.findViewById(R.id.img_app_icon);
            itemCheckBox = view.findViewById(R.id.item_checkbox);
            itemLayout = view.findViewById(R.id.item_rl);
        }
    }

    /**
     * Treats the argument as a package name and returns null when that package is not found.
     */
    private Drawable getAppIcon(String packageName) {
        PackageManager packageManager = getActivity().getPackageManager();
        ApplicationInfo ai;
        Drawable appIcon = null;
        try {
            ai = packageManager.getApplicationInfo(packageName, PackageManager.GET_META_DATA);
            appIcon = packageManager.getApplicationIcon(ai);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return appIcon;
    }


    /**
     * Inner class, so it can call the fragment's getAppIcon and getActivity.
     */
    public class NotificationAdapter extends RecyclerView.Adapter<DetailViewHolder> {

        public Context context;
        public List<NotificationRecord> items;
        public ItemSelectListener itemListener;

        public NotificationAdapter(Context context, List<NotificationRecord> items, ItemSelectListener clickListener) {
            this.context = context;
            this.items = items;
            this.itemListener = clickListener;
        }

        private void replaceItems(List<NotificationRecord> notification) {
            items.clear();
            items = notification;
            notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            // A null list counts as zero rows.
            if (items != null) {
                return items.size();
            } else {
                return 0;
            }
        }

        @Override
        public void onBindViewHolder(DetailViewHolder holder, int position) {
            final NotificationRecord notification = items.get(position);
            // The record's message fills the title view and its subtitle fills the content view;
            // its title is used below as a package name.
            holder.titleText.setText(notification.getMessage());
            holder.contentText.setText(notification.getSubtitle());

            // The null branch clears the drawable so a recycled holder does not keep the previous
            // row's icon.
            if (getAppIcon(notification.getTitle()) != null) {
                holder.appIcon.setImageDrawable(getAppIcon(notification.getTitle()));
            } else {
                holder.appIcon.setImageDrawable(null);
            }
            // The listener below is a click listener, so setting the checked state here does not
            // call it.
            holder.itemCheckBox.setChecked(notification.isDismissed());
            holder.itemCheckBox.setOnClickListener(v -> {
                boolean isChecked = ((CheckBox) v).isChecked();
                // The record's flag is updated before the listener runs, so a later rebind shows
                // the new state.
                notification.setDismissed(isChecked);
                itemListener.onItemCheckedChanged(isChecked, notification);
            });

            holder.itemLayout.setOnClickListener(view -> {
                // The record's title is treated as a package name.
                Intent intent = getActivity().getPackageManager().getLaunchIntentForPackage(notification.getTitle());
                // packages without a launcher activity have no launch intent
                if (intent != null) {
                    getActivity().startActivity(intent);
                }
            });

        }

        @Override
        public DetailViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new DetailViewHolder(LayoutInflater.from(context).inflate(R.layout.item_detail, parent, false));
        }
    }

    /**
     * Called from a row's checkbox click with the new checked state and that row's record.
     */
    public interface ItemSelectListener {
        void onItemCheckedChanged(boolean checked, NotificationRecord notification);
    }

}
