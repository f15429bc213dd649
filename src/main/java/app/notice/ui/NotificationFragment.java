/*
 * Lists the notifications reported by a NotificationManager2, or shows a guide panel while
 * notification access is off. onViewCreated finds the views, registers a NotificationObserver with
 * the controller and sets up the list with its adapter and decorations. onStart switches between
 * the list and the guide on each start, and onDestroy removes the observer. The observer fills the
 * adapter once from the first full load, then keeps it in step with single posts and removals
 * matched by key, and makes every list change on the main thread. The inner adapter binds title,
 * text, post time and an icon loaded on a thread pool, and a tap on a row sends its content intent
 * and asks the controller to remove it.
 */
package app.notice.ui;

import android.app.Activity;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.service.notification.StatusBarNotification;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cm.lib.CMLibFactory;
import cm.lib.core.in.ICMThreadPool;
import cm.lib.core.in.ICMThreadPoolListener;
import cm.lib.utils.UtilsApp;
import cm.lib.utils.UtilsLog;
import cm.lib.utils.UtilsSize;

import com.quameza.app.R;

import app.core.AppConstants;
import f.d.a.k.AppContext;
import app.notification.NotificationManager2;
import app.notification.NotificationObserver;
import app.ui.base.BaseFragment;
import app.booster.core.ui.base.decoration.DividerItemDecoration;
import app.tools.GuideToast;
import app.tools.ListUtils;
import app.tools.NotificationAccessUtils;

import java.util.List;

public class NotificationFragment extends BaseFragment {
    public NotificationAdapter adapter;
    public Context context;
    public RecyclerView recyclerView;
    public NotificationManager2 guideController;
    public NotificationObserver notificationListener;
    public Group group;
    public LinearLayout guideLayout;
    public View guideView;

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_notification;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Kept for onStart, the layout manager and the app-icon fallback in loadIcon.
        this.context = context;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (guideController != null) {
            // Detaches the observer so the controller stops calling into this fragment's adapter
            // after it is destroyed.
            guideController.removeListener(notificationListener);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Checked on every start, so access granted in system settings shows the list when the
        // user comes back.
        boolean enabled = NotificationAccessUtils.isEnabled(context);
        group.setVisibility(enabled ? View.VISIBLE : View.GONE);
        guideLayout.setVisibility(enabled ? View.GONE : View.VISIBLE);
        guideView.setVisibility(enabled ? View.GONE : View.VISIBLE);
        if (enabled && guideController != null) {
            guideController.hideNotifications();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerView = view.findViewById(R.id.recycler_view);
        group = view.findViewById(R.id.group);
        guideLayout = view.findViewById(R.id.ll_guide);
        TextView tvAction = view.findViewById(R.id.tv_action);
        guideView = view.findViewById(R.id.view_guide);
        guideController = AppContext.getInstance().createInstance(NotificationManager2.class);
        notificationListener = new NotificationObserver() {
            @Override
            public void onNotificationsLoaded(List<StatusBarNotification> notifications) {
                // A null load is ignored and leaves the adapter as it was.
                if (notifications == null) {
                    return;
                }
                Activity activity = getActivity();
                if (activity == null) {
                    return;
                }
                activity.runOnUiThread(() -> {
                    // Only the first load is taken; later full loads are ignored and changes
                    // arrive only through onNotificationPosted. The adapter holds this list object
                    // itself, so the adds and removes below change it in place.
                    if (adapter.notifications == null) {
                        adapter.setNotifications(notifications);
                        adapter.notifyDataSetChanged();
                    }
                });
            }

            @Override
            public void onNotificationPosted(StatusBarNotification sbn, boolean prePosted) {
                // Like the full load, this may arrive on another thread, so it is handed to the
                // UI thread before the list and adapter are touched.
                if (Looper.myLooper() != Looper.getMainLooper()) {
                    new Handler(Looper.getMainLooper()).post(() -> onNotificationPosted(sbn, prePosted));
                    return;
                }
                // Before the first full load the list is null and single posts are dropped.
                List<StatusBarNotification> mList = adapter.notifications;
                if (mList == null) {
                    return;
                }
                // prePosted false means the notification went away, so its row is dropped if
                // present. A key that is not in the list is ignored.
                if (!prePosted) {
                    int delIndex = findIndexByKey(mList, sbn.getKey());
                    if (delIndex != -1) {
                        // E.g. keys [a, b, c] with b removed: index 1 is dropped and the list
                        // becomes [a, c].
                        mList.remove(delIndex);
                        adapter.notifyItemRemoved(delIndex);
                        adapter.notifyDataSetChanged();
                    }
                    return;
                }

                // Rows are matched by getKey(). A new key is inserted at the top, and a known
                // key replaces its row in place.
                int index = findIndexByKey(mList, sbn.getKey());
                if (index < 0) {
                    // Inserting at 0 fires onItemRangeInserted in the observer below, which
                    // scrolls the list to the new row.
                    mList.add(0, sbn);
                    adapter.notifyItemInserted(0);
                    adapter.notifyDataSetChanged();
                } else {
                    mList.set(index, sbn);
                    adapter.notifyItemChanged(index);
                    adapter.notifyDataSetChanged();
                }
            }
        };
        guideController.addListener(notificationListener);

        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new NotificationAdapter();
        recyclerView.setAdapter(adapter);
        // Scrolls to the start of each inserted range; since new notifications are inserted at 0,
        // the list moves to the top when one arrives.
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                recyclerView.smoothScrollToPosition(positionStart);
            }
        });
        Context appContext = AppContext.getApplication();
        recyclerView.addItemDecoration(new DividerItemDecoration(UtilsSize.dpToPx(appContext, .5f), UtilsSize.dpToPx(appContext, 76), 0.0f,
                ContextCompat.getColor(appContext, R.color.colorDivider)));
        // Gives only the last row a 100 dp bottom offset, e.g. with 5 rows only position 4 gets
        // it, so the final item can scroll clear of whatever covers the bottom of the screen.
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                int position = parent.getChildAdapterPosition(view);
                RecyclerView.Adapter listAdapter = parent.getAdapter();
                boolean isGone = false;
                if (listAdapter != null) {
                    isGone = position == (listAdapter.getItemCount() - 1);
                }
                outRect.set(0, 0, 0, isGone ? UtilsSize.dpToPx(view.getContext(), 100) : 0);
            }
        });

        view.findViewById(R.id.tv_clean).setOnClickListener(v -> {
            if (guideController != null) {
                UtilsLog.log("notification","button_click",null);
                guideController.unregister();
            }
        });
        view.findViewById(R.id.iv_finish).setOnClickListener(v -> {
            Activity activity = getActivity();
            if (activity != null) {
                activity.finish();
            }
        });
        // Passes the activity to the controller and sets the global flag before the activity null
        // check, so the flag is set even when no guide toast is shown.
        tvAction.setOnClickListener(v -> {

            if (guideController != null) {
                guideController.initContext(getActivity());

                AppConstants.enabledFlag = true;
            }

            if(getActivity() == null){
                return;
            }
            GuideToast.showGuideToast(getActivity(), GuideToast.TYPE_DEEP_CLEAN);
        });
    }

    /**
     * Linear scan that returns the first position whose getId() equals id, or -1 for a null list
     * or no match.
     */
    private int findIndexById(List<StatusBarNotification> data, int id) {
        if (data == null) {
            return -1;
        }
        for (int i = 0; i < data.size(); i++) {
            if (id == data.get(i).getId()) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Linear scan that returns the first position whose key equals key, or -1 for a null list or
     * no match; key must not be null since equals is called on it. E.g. keys [k1, k2] searched for
     * k2 give 1.
     */
    private int findIndexByKey(List<StatusBarNotification> data, String key) {
        if (data == null) {
            return -1;
        }
        for (int i = 0; i < data.size(); i++) {
            if (key.equals(data.get(i).getKey())) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Caches the icon, title, subtitle and time views of one item_notification row so binding does
     * no lookups.
     */
    public class NotificationViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView, subtitleView, timeView;
        public ImageView iconView;

        public NotificationViewHolder(@NonNull View itemView) {
            super(itemView);
            iconView = itemView.findViewById(R.id.iv_icon);
            titleView = itemView.findViewById(R.id.tv_title);
            subtitleView = itemView.findViewById(R.id.tv_sub);
            timeView = itemView.findViewById(R.id.tv_time);
        }
    }

    public class NotificationAdapter extends RecyclerView.Adapter<NotificationViewHolder> {
        /**
         * Created once per adapter and shared by every loadIcon call.
         */
        public ICMThreadPool threadPool = CMLibFactory.getInstance().createInstance(ICMThreadPool.class);
        public List<StatusBarNotification> notifications;

        public void setNotifications(List<StatusBarNotification> list) {
            this.notifications = list;
        }

        @Override
        public int getItemCount() {
            // Zero rows until the first full load sets a list.
            return notifications == null ? 0 : notifications.size();
        }

        /**
         * Resolves a drawable id inside another app's resources; any failure, such as an unknown
         * package or a missing id, returns null so the caller can fall back.
         */
        public Drawable loadAppIcon(String packageName, int id) {
            try {
                Context appContext = AppContext.getApplication();
                return appContext.getPackageManager().getResourcesForApplication(packageName).getDrawable(id);
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }

        /**
         * Rounded 5 dp background tinted with the notification's colour; 0, the value a
         * notification has when no accent colour is set, becomes gray.
         */
        private Drawable createBackground(int color) {
            float radius = UtilsSize.dpToPx(AppContext.getApplication(), 5);
            GradientDrawable drawable = new GradientDrawable();
            drawable.setCornerRadius(radius);
            if (color == 0) {
                color = Color.GRAY;
            }
            drawable.setColor(color);
            return drawable;
        }

        /**
         * The view is tagged with the key and cleared before the work starts, because a recycled
         * holder can be bound to another row before the work ends. Large icons are tried first and
         * the small-icon resource only when none is found; appIcon then falls back to
         * UtilsApp.getAppIcon whenever it is still null, so a large icon is shown only when that
         * lookup also returns null.
         */
        private void loadIcon(ImageView iconView, Bundle extras, StatusBarNotification notification) {
            iconView.setTag(notification.getKey());
            iconView.setImageDrawable(null);
            iconView.setBackground(null);
            threadPool.run(new ICMThreadPoolListener() {
                Bitmap largeIcon;
                Drawable appIcon;
                @Override
                public void onRun() {
                    String packageName = notification.getPackageName();
                    // getInt gives 0 when the extra is absent, and looking up resource 0 fails
                    // inside loadAppIcon, which then returns null.
                    int icon = extras.getInt(Notification.EXTRA_SMALL_ICON);
                    try {
                        // The cast throws if the extra is not a Bitmap; the exception is caught
                        // and largeIcon stays null.
                        largeIcon = (Bitmap) extras.get(Notification.EXTRA_LARGE_ICON);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (largeIcon == null) {
                        try {
                            largeIcon = (Bitmap) extras.get(Notification.EXTRA_LARGE_ICON_BIG);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    if (largeIcon == null) {
                        appIcon = loadAppIcon(packageName, icon);
                    }
                    if (appIcon == null) {
                        appIcon = UtilsApp.getAppIcon(context, packageName);
                    }
                }

                @Override
                public void onComplete() {
                    // A changed tag means the view now shows another notification, so this result
                    // is dropped.
                    if (!notification.getKey().equals(iconView.getTag())) {
                        return;
                    }
                    if (appIcon != null) {
                        iconView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                        iconView.setImageDrawable(appIcon);
                        iconView.setBackground(createBackground(notification.getNotification().color));
                    } else {
                        if (largeIcon != null) {
                            iconView.setImageBitmap(largeIcon);
                            iconView.setScaleType(ImageView.ScaleType.FIT_XY);
                        }
                    }
                }

                @Override
                public void onMessage(Message msg) {

                }
            });
        }

        @Override
        public void onBindViewHolder(@NonNull NotificationViewHolder holder, int position) {

            // Guards against binding before the list is set or at a position past its end.
            if (ListUtils.isEmptyList(notifications)) {
                return;
            }
            if (position > notifications.size() - 1) {
                return;
            }
            StatusBarNotification notification = notifications.get(position);
            Bundle extras = notification.getNotification().extras;
            CharSequence title = extras.getCharSequence(Notification.EXTRA_TITLE);
            CharSequence text = extras.getCharSequence(Notification.EXTRA_TEXT);
            PendingIntent contentIntent = notification.getNotification().contentIntent;

            loadIcon(holder.iconView, extras, notification);
            holder.titleView.setText(title);
            holder.subtitleView.setText(text);
            long time = notification.getPostTime();
            // FORMAT_SHOW_TIME shows only the time of day, with no date.
            String timeStr = DateUtils.formatDateTime(AppContext.getApplication(), time, DateUtils.FORMAT_SHOW_TIME);
            holder.timeView.setText(timeStr);
            holder.itemView.setOnClickListener(v -> {
                try {
                    // Send and removal share one try block, so a cancelled intent skips
                    // removeNotification.
                    if (contentIntent != null) {
                        contentIntent.send();
                    }

                    if (guideController != null) {
                        guideController.removeNotification(notification.getKey());
                    }
                } catch (PendingIntent.CanceledException e) {
                    e.printStackTrace();
                }
            });
        }

        @NonNull
        @Override
        public NotificationViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Inflated with attachToRoot false because RecyclerView attaches the row itself.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_notification, parent, false);
            return new NotificationViewHolder(view);
        }

    }
}
