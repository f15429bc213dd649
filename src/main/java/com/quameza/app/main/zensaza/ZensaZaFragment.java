/*
 * Shows the hidden groups of one photo type as a vertical list, with an empty state, a dismissible
 * tip and a bottom bar for edit mode. newInstance stores the type and title in the arguments, and
 * onCreate reads them back. onViewCreated builds the adapter, gets the ZensaZaMgr, registers a
 * listener and asks it to load groups. Each listener handler ignores types other than photoType
 * before it touches the adapter or views. Delete and unhide wait for a confirmation dialog and
 * then call the manager; onDestroyView removes the listener.
 */
package com.quameza.app.main.zensaza;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;
import butterknife.OnClick;

import cm.logic.utils.ToastUtils;

import com.quameza.app.R;
import com.quameza.app.main.base.BaseDialog;
import com.quameza.app.main.zensaza.dialog.ZensaZaDeleteDialog;

import app.cache.tree.TreeGroup;
import f.d.a.k.AppContext;
import app.zensaza.ZensaZaListener;
import app.zensaza.ZensaZaMgr;
import app.report.PrivateLogger;
import app.tools.DebugLog;
import app.ui.base.BaseFragment;
import app.zensaza.adapter.ZensaZaAdapter;

import java.util.List;

public class ZensaZaFragment extends BaseFragment {

    public static final String KEY_PHOTO_TYPE = "photo_type";
    public static final String KEY_TITLE = "title";
    @BindView(R.id.recycler_view)
    public RecyclerView recyclerView;
    @BindView(R.id.ll_tips)
    public RelativeLayout llTips;
    @BindView(R.id.tv_empty)
    public TextView tvEmpty;
    @BindView(R.id.iv_finger)
    public ImageView ivFinger;
    @BindView(R.id.rl_bottom)
    public RelativeLayout rlBottom;
    @BindView(R.id.tv_add)
    public TextView tvAdd;

    /**
     * Holds the exact listener instance passed to addListener, so onDestroyView can remove that
     * same instance.
     */
    public ZensaZaListener observer;
    public ZensaZaMgr photoManager;
    public String title;
    public int photoType;
    public ZensaZaAdapter adapter;

    /**
     * The type and title travel in the arguments bundle rather than in fields, so they are still
     * there when the fragment is recreated; onCreate reads them back.
     */
    public static ZensaZaFragment newInstance(int type, String title) {
        ZensaZaFragment photoFragment = new ZensaZaFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_PHOTO_TYPE, type);
        bundle.putString(KEY_TITLE, title);
        photoFragment.setArguments(bundle);
        return photoFragment;
    }

    /**
     * 处理数据表空的状态
     */
    private void updateViews(List<TreeGroup> groups) {
        // Returns early when the views are not bound (llTips is null before binding and after
        // unbind) or when onViewCreated has not yet created the manager.
        if (llTips == null || null == photoManager) {
            return;
        }
        boolean showTips = photoManager.shouldShowTips(photoType);
        // A null list and an empty list both count as empty. Example: with tips enabled and 3
        // groups, the tip and list show and the empty text and finger hide; with 0 groups only the
        // empty text and finger show.
        boolean empty = groups == null || groups.isEmpty();
        llTips.setVisibility(showTips && !empty ? View.VISIBLE : View.GONE);
        recyclerView.setVisibility(empty ? View.GONE : View.VISIBLE);
        tvEmpty.setVisibility(empty ? View.VISIBLE : View.GONE);
        // photoType 1 picks the image icon and any other value picks the video icon; the icon is
        // drawn above the empty text.
        Drawable drawable = getResources().getDrawable(photoType == 1 ? R.drawable.icon_default_private_image : R.drawable.icon_default_private_video);
        tvEmpty.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
        ivFinger.setVisibility(empty ? View.VISIBLE : View.GONE);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_private_photo;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // Without arguments the fragment falls back to type 1 and a fixed title, and skips the log
        // below.
        if (bundle == null) {
            photoType = 1;
            title = "图片";
            return;
        }
        // Bundle.getInt gives 0 when the key is absent from a non-null bundle.
        photoType = bundle.getInt(KEY_PHOTO_TYPE);
        title = bundle.getString(KEY_TITLE);
        DebugLog.logInfo(ZensaZaFragment.class.getSimpleName(), "onCreate mPhotoType=" + photoType);
    }

    @Override
    public void onDestroyView() {
        // photoManager is set only in onViewCreated, so it is still null if no view was ever
        // created.
        if (null != photoManager) {
            photoManager.removeListener(observer);
        }
        super.onDestroyView();
    }

    @OnClick({R.id.iv_close, R.id.tv_add, R.id.ll_delete, R.id.ll_visible})
    public void onViewClicked(View view) {
        // One handler serves all four views wired in the binding class; the view id picks the
        // branch.
        int i = view.getId();
        if (i == R.id.iv_close) {
            if (null == photoManager) {
                return;
            }
            // Records the dismissal for this type in the manager, as well as hiding the tip on
            // screen now.
            photoManager.dismissTips(photoType);
            llTips.setVisibility(View.GONE);
        } else if (i == R.id.tv_add) {
            PrivateLogger.logAdd(photoType);
            ZensaZaSelectedActivity.start(getContext(), photoType);
        } else if (i == R.id.ll_delete) {//删除
            if (null != photoManager && getActivity() != null) {
                // When the manager reports 0 items for this type, a toast appears and no dialog
                // opens.
                int selectedCount = photoManager.getItemCount(photoType);
                if (selectedCount == 0) {
                    ToastUtils.showShortToast(getActivity(), "请选择需要删除的文件");
                    return;
                }
                // A null dialog means nothing further happens. Otherwise the delete runs only when
                // the listener receives -1, and the manager's boolean result picks the failure or
                // success toast, which includes the title.
                BaseDialog dialog = ZensaZaDeleteDialog.showDeleteDialog(getActivity(), photoType);
                if (dialog != null) {
                    dialog.setListener(which -> {
                        if (which == -1) {
                            if (!photoManager.deleteGoneItems(photoType)) {
                                ToastUtils.showShortToast(getActivity(), "删除" + title + "失败");
                            } else {
                                ToastUtils.showShortToast(getActivity(), "删除" + title + "成功");
                            }
                        }
                    });
                }
            }
        } else if (i == R.id.ll_visible) {//取消隐藏
            if (null != photoManager && getActivity() != null) {
                int selectedCount = photoManager.getItemCount(photoType);
                if (selectedCount == 0) {
                    ToastUtils.showShortToast(getActivity(), "请选择需要取消隐藏的文件");
                    return;
                }
                // Follows the same flow as delete, but the confirmation comes from showShareDialog
                // and a success is also logged as a restore.
                BaseDialog dialog = ZensaZaDeleteDialog.showShareDialog(getActivity(), photoType);
                if (dialog != null) {
                    dialog.setListener(which -> {
                        if (which == -1) {
                            if (!photoManager.makeGroupVisible(photoType)) {
                                ToastUtils.showShortToast(getActivity(), "取消隐藏" + title + "失败");
                            } else {
                                ToastUtils.showShortToast(getActivity(), "取消隐藏" + title + "成功");
                                PrivateLogger.logRestore(photoType);
                            }
                        }
                    });
                }
            }
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        DebugLog.logInfo(ZensaZaFragment.class.getSimpleName(), "onViewCreated mPhotoType=" + photoType);

        // The adapter is built before the listener is registered, so callbacks that arrive after
        // registration find it in place.
        adapter = new ZensaZaAdapter(photoType);
        recyclerView.setAdapter(adapter);

        // Turning off change animations avoids the cross-fade when a row is rebound in place
        // through updateGroup.
        RecyclerView.ItemAnimator itemAnimator = recyclerView.getItemAnimator();
        if (itemAnimator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));

        // The listener is stored in observer within the same expression, so onDestroyView removes
        // exactly this instance.
        photoManager = AppContext.getInstance().createInstance(ZensaZaMgr.class);
        photoManager.addListener(observer = new ZensaZaListener() {
            @Override
            public void onGroupsRefreshed(List<TreeGroup> groups, int type) {
                super.onGroupsRefreshed(groups, type);
                // Events whose type differs from this fragment's photoType are dropped, here and
                // in each handler below.
                if (type != photoType) {
                    return;
                }
                if (adapter != null) {
                    adapter.setGroups(groups);
                }
            }


            @Override
            public void onItemsChanged(int type) {
                super.onItemsChanged(type);
                if (type != photoType) {
                    return;
                }
                if (photoManager != null) {
                    DebugLog.logInfo(ZensaZaFragment.class.getSimpleName(), "onGoneZensaZaChange");
                    photoManager.loadGroups(photoType);
                }
            }

            @Override
            public void onGroupsLoaded(List<TreeGroup> groups, int type) {
                super.onGroupsLoaded(groups, type);
                // The size is computed before the type check, so the log records every load,
                // including loads for other types.
                int size = (groups == null) ? 0 : groups.size();
                DebugLog.logInfo(ZensaZaFragment.class.getSimpleName(), "onQueryAllGoneZensaZaComplete type=" + type + ",listSize=" + size);
                if (type != photoType) {
                    return;
                }
                if (adapter != null) {
                    adapter.replaceGroups(groups);
                }
                // Only loads refresh the empty and tip state; refreshes and single-group changes
                // update the adapter alone.
                updateViews(groups);
            }

            @Override
            public void onGroupItemChanged(TreeGroup group, int position, int type) {
                super.onGroupItemChanged(group, position, type);
                if (type != photoType) {
                    return;
                }
                if (adapter != null) {
                    adapter.updateGroup(group, position);
                }
            }
        });

        // The first load is requested after the listener is registered, so its result is not
        // missed.
        photoManager.loadGroups(photoType);
    }

    /**
     * Does nothing until the views and adapter exist. Entering edit mode shows the bottom bar,
     * switches the adapter to select mode and hides the add button; leaving reverses all three.
     */
    public void setEditMode(boolean editMode) {
        if (rlBottom == null || adapter == null) {
            return;
        }
        rlBottom.setVisibility(editMode ? View.VISIBLE : View.GONE);
        adapter.setSelectMode(editMode);
        tvAdd.setVisibility(editMode ? View.GONE : View.VISIBLE);
    }
}
