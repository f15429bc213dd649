/*
 * Lets the user pick which apps take part in notification handling. On view creation, the fragment
 * registers an observer with NotificationManager2 and asks it to load app info from the package
 * manager. The observer then shows progress while loading and swaps in a new AppListAdapter when
 * the items change. The adapter binds icon, label and check state per row. Each toggle updates the
 * AppEntry and goes through mCheckListener to the manager's addItem or removeItem.
 */
package com.quameza.app.main.notificatoin.applist;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quameza.app.R;

import app.automation.AppEntry;
import f.d.a.k.AppContext;
import app.notification.NotificationObserver;
import app.notification.NotificationManager2;
import app.ui.base.BaseFragment;
import com.weather.app.main.base.adapter.BaseViewHolder;

import java.util.List;

public class AppListFragment extends BaseFragment {
  @BindView(R.id.empty_text)
  public TextView emptyText;
  @BindView(R.id.empty_layout)
  public FrameLayout emptyLayout;
  @BindView(R.id.progress_layout)
  public FrameLayout progressLayout;
  @BindView(R.id.recycler_view)
  public RecyclerView recyclerView;
  @BindView(R.id.iv_finish)
  public ImageView ivFinish;

  public NotificationManager2 mNotificationMgr;
  /**
   * Receives callbacks from the manager once it is registered in onViewCreated. The null checks
   * cover callbacks that arrive after the views are unbound.
   */
  public NotificationObserver mAppListObserver = new NotificationObserver() {
    @Override
    public void onItemsChanged(List<AppEntry> appInfoList) {
      super.onItemsChanged(appInfoList);
      if (recyclerView != null) {
        // A fresh adapter is built for each list change, so the whole list is rebound rather than
        // updated in place.
        recyclerView.setAdapter(new AppListAdapter(getContext(),appInfoList, mCheckListener));
      }
    }

    @Override
    public void onVisibilityChanged(boolean running) {
      super.onVisibilityChanged(running);
      // true shows the progress overlay and false hides it.
      if (running) {
        showProgress();
      } else {
        hideProgress();
      }
    }
  };

  /**
   * Forwards each toggle to the manager. mNotificationMgr is set in onViewCreated, before any
   * adapter exists to fire this.
   */
  public OnAppCheckListener mCheckListener = new OnAppCheckListener() {
    @Override
    public void onCheckChanged(boolean check, AppEntry info) {
      if (check) {
        mNotificationMgr.addItem(info);
      } else {
        mNotificationMgr.removeItem(info);
      }
    }
  };

  @Override
  public int getLayoutResId() {
    return R.layout.nb_base_list_fragment;
  }

  /**
   * Vertical, not reversed, so rows run top to bottom.
   */
  public void initRecyclerView(RecyclerView recyclerView) {
    recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    // The observer is registered before initAppInfo, so results that loading delivers reach it.
    initRecyclerView(recyclerView);
    mNotificationMgr = AppContext.getInstance().createInstance(NotificationManager2.class);
    mNotificationMgr.addListener(mAppListObserver);
    mNotificationMgr.initAppInfo(getActivity().getPackageManager());
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Marks the hosting activity's result as cancelled whenever the fragment is destroyed.
    getActivity().setResult(Activity.RESULT_CANCELED);
  }

  private void showProgress() {
    if (progressLayout != null) {
      progressLayout.setVisibility(View.VISIBLE);
    }
  }

  private void hideProgress() {
    if (progressLayout != null) {
      progressLayout.setVisibility(View.GONE);
    }
  }

  private void showEmpty() {
    if (emptyLayout != null) {
      emptyLayout.setVisibility(View.VISIBLE);
    }
  }

  private void hideEmpty() {
    if (emptyLayout != null) {
      emptyLayout.setVisibility(View.GONE);
    }
  }

  /**
   * Does nothing while emptyText is not bound.
   */
  private void setEmptyText(@NonNull CharSequence text) {
    if (emptyText != null) {
      emptyText.setText(text);
    }
  }

  public interface OnAppCheckListener {
    void onCheckChanged(boolean check, AppEntry info);
  }

  /**
   * Holds the given list by reference. Selection changes are written back into the AppEntry objects
   * themselves.
   */
  public static class AppListAdapter extends RecyclerView.Adapter<AppViewHolder> {
    public Context context;
    /**
     * Rows are read from this list at bind time, so it must not shrink without the adapter being
     * replaced.
     */
    public List<AppEntry> appList;
    public OnAppCheckListener listener;

    public AppListAdapter(Context context,List<AppEntry> appInfoList, OnAppCheckListener listener) {
      this.context = context;
      appList = appInfoList;
      this.listener = listener;
    }

    @NonNull
    @Override
    public AppViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
      return new AppViewHolder(LayoutInflater.from(context).inflate(R.layout.item_applist,parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull AppViewHolder holder, int position) {
      // Each row is set from its AppEntry: the overlay is visible exactly when the entry is
      // checked.
      AppEntry appInfo = appList.get(position);
      AppViewHolder.getIconView(holder).setImageDrawable(appInfo.getIcon());
      AppViewHolder.getNameView(holder).setText(appInfo.getLabel());
      AppViewHolder.getCheckBox(holder).setChecked(appInfo.isChecked());
      if (appInfo.isChecked()){
        AppViewHolder.getSelectGoneView(holder).setVisibility(View.VISIBLE);
      }else {
        AppViewHolder.getSelectGoneView(holder).setVisibility(View.GONE);
      }
      // Listeners are set again on every bind, so a recycled holder acts on its current AppEntry.
      // Tapping the overlay flips the checkbox and then hides the overlay.
      AppViewHolder.getSelectGoneView(holder).setOnClickListener(view -> {
        // The overlay does not toggle on its own, so the new state is computed as the inverse of
        // the checkbox's current state.
        boolean check = !AppViewHolder.getCheckBox(holder).isChecked();
        AppViewHolder.getCheckBox(holder).setChecked(check);
        appInfo.setChecked(check);
        listener.onCheckChanged(check, appInfo);
        AppViewHolder.getSelectGoneView(holder).setVisibility(View.GONE);
      });
      AppViewHolder.getCheckBox(holder).setOnClickListener(view -> {
        // By the time the click listener runs, the checkbox has already toggled itself, so its
        // state is the new choice.
        boolean check = ((CheckBox) view).isChecked();
        appInfo.setChecked(check);
        listener.onCheckChanged(check, appInfo);
        if (check){
          AppViewHolder.getSelectGoneView(holder).setVisibility(View.VISIBLE);
        }else {
          AppViewHolder.getSelectGoneView(holder).setVisibility(View.GONE);
        }
      });
    }

    @Override
    public int getItemCount() {
      // A null list yields zero rows instead of an exception.
      return appList != null ? appList.size() : 0;
    }


  }

  public static class AppViewHolder extends BaseViewHolder {

    public ImageView iconView;
    public TextView nameView;
    public CheckBox checkBox;
    public TextView selectGoneView;

    /**
     * The views are looked up once per holder and read back through the static getters when a row
     * is bound.
     */
    public AppViewHolder(@NonNull View itemView) {
      super(itemView);
      selectGoneView = itemView.findViewById(R.id.tv_select_gone);
      iconView = itemView.findViewById(R.id.icon);
      nameView = itemView.findViewById(R.id.name);
      checkBox = itemView.findViewById(R.id.checkbox);
    }
    public static ImageView getIconView(AppViewHolder holder) {
      return holder.iconView;
    }
    public static TextView getSelectGoneView(AppViewHolder holder) {
      return holder.selectGoneView;
    }
    public static TextView getNameView(AppViewHolder holder) {
      return holder.nameView;
    }
    public static CheckBox getCheckBox(AppViewHolder holder) {
      return holder.checkBox;
    }
  }

  /**
   * Closes the hosting activity, which in turn triggers onDestroy and its cancelled result.
   */
  @OnClick(R.id.iv_finish)
  public void onViewClicked() {
    getActivity().finish();
  }
}
