/*
 * Shows the items of one hidden group as a four-column grid. A long press, or the popup's select
 * entry, turns on edit mode for multi-select, and the bottom bar then deletes or unhides the
 * selected items. init reads the group position and type from the launch intent, fetches the group
 * from ZensaZaMgr, and finishes at once if there is none. A manager listener swaps currentGroup
 * and the adapter's items when the group changes, and onDestroy removes it. editMode and
 * currentGroup decide what the back key and the bottom bar do.
 */
package com.quameza.app.main.zensaza;

import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cm.logic.utils.ToastUtils;

import com.quameza.app.R;

import app.cache.tree.TreeGroup;
import app.cache.tree.TreeNode;
import f.d.a.k.AppContext;
import app.zensaza.ZensaZaListener;
import app.zensaza.ZensaZaMgr;
import app.report.PrivateLogger;
import app.tools.ScreenUtils2;
import app.ui.base.BaseActivity;
import app.peldelor.PhotoSelectListener;
import app.zensaza.adapter.ZensaZaListAdapter;

public class ZensaZaGoneListActivity extends BaseActivity {

    public final static String KEY_GROUP_POSITION = "group_position";
    public final static String KEY_PHOTO_TYPE = "photo_type";
    @BindView(R.id.recycler_view)
    public RecyclerView recyclerView;
    @BindView(R.id.rl_bottom)
    public RelativeLayout rlBottom;
    @BindView(R.id.cl_root)
    public ConstraintLayout clRoot;
    @BindView(R.id.iv_right)
    public ImageView ivRight;
    @BindView(R.id.tv_title)
    public TextView tvTitle;


    /**
     * Replaced by onGroupChanged, which may pass null; the handlers check it before use.
     */
    public TreeGroup currentGroup;
    public boolean editMode = false;
    public ZensaZaListener observer;
    public ZensaZaMgr photoManager;
    public int photoType;
    public ZensaZaListAdapter adapter;
    public PopupWindow popupWindow;
    /**
     * The popup's select or cancel label. It is created with the popup on the first showPopup call
     * and kept in step by toggleEditMode.
     */
    public TextView selectText;


    public static void launch(Context context, int groupPosition, int photoType) {
        // A null context or a negative position starts nothing.
        if (context == null || groupPosition < 0) {
            return;
        }
        Intent intent = new Intent(context, ZensaZaGoneListActivity.class);
        intent.putExtra(KEY_GROUP_POSITION, groupPosition);
        intent.putExtra(KEY_PHOTO_TYPE, photoType);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_private_photo_gone_list;
    }

    @Override
    public void init() {
        photoManager = AppContext.getInstance().createInstance(ZensaZaMgr.class);
        // Registered before the group is read, and kept in observer so onDestroy can remove the
        // same instance.
        photoManager.addListener(observer = new ZensaZaListener() {
            @Override
            public void onGroupChanged(TreeGroup group) {
                super.onGroupChanged(group);
                currentGroup = group;
                if (adapter != null) {
                    // A null group clears the adapter's items instead of leaving the old ones on
                    // screen.
                    adapter.replaceItems(currentGroup == null ? null : currentGroup.getChildren());
                }
            }
        });
        // Missing extras fall back to position 0 and type 1.
        int groupPosition = getIntent().getIntExtra(KEY_GROUP_POSITION, 0);
        photoType = getIntent().getIntExtra(KEY_PHOTO_TYPE, 1);
        //获取数据
        currentGroup = photoManager.getItem(groupPosition, photoType);
        // When the manager has no group at this position and type, the activity closes before
        // touching any views.
        if (currentGroup == null) {
            finish();
            return;
        }
        tvTitle.setText(currentGroup.getTitle());
        //设置适配器
        adapter = new ZensaZaListAdapter(currentGroup.getChildren(), groupPosition);
        recyclerView.setAdapter(adapter);
        adapter.setCallback(new PhotoSelectListener() {
            @Override
            public void onItemLongClick(TreeNode item, int position) {
                // A long press only enters edit mode; it never leaves it.
                if (!editMode) {
                    //切换编辑模式
                    toggleEditMode();
                }
            }

            @Override
            public void onItemClick(TreeNode item, int position) {
                if (currentGroup == null) {
                    return;
                }
                // The group records the change, and the delete and unhide branches read it back
                // through getSelectedCount.
                currentGroup.onChildSelectChanged(item, position);
            }
        });
        recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
    }

    @Override
    public void onBackPressed() {
        // In edit mode, back leaves edit mode instead of closing the screen.
        if (editMode && currentGroup != null) {
            toggleEditMode();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onDestroy() {
        if (null != photoManager) {
            photoManager.removeListener(observer);
        }
        super.onDestroy();
    }

    @OnClick({R.id.iv_close, R.id.iv_right, R.id.ll_visible, R.id.ll_delete})
    public void onViewClicked(View view) {
        int i = view.getId();
        if (i == R.id.iv_close) {
            finish();
        } else if (i == R.id.iv_right) {
            showPopup();
        } else if (i == R.id.ll_delete) {//删除
            if (null == photoManager) {
                return;
            }
            if (currentGroup == null) {
                return;
            }
            // With nothing selected, a toast whose wording depends on photoType appears and the
            // manager is not called.
            if (currentGroup.getSelectedCount() == 0) {
                ToastUtils.showShortToast(this, "请选择需要删除的" + (photoType == 1 ? "图片" : "视频"));
                return;
            }
            // Unlike the fragment, this runs without a confirmation dialog; the manager's boolean
            // result picks the toast.
            boolean success = photoManager.deleteSelectedInGroup(currentGroup, photoType);
            if (!success) {
                ToastUtils.showShortToast(this, "删除失败");
                return;
            }
            ToastUtils.showShortToast(this, "删除成功");
        } else if (i == R.id.ll_visible) {//取消隐藏
            if (null == photoManager) {
                return;
            }
            if (currentGroup == null) {
                return;
            }
            if (currentGroup.getSelectedCount() == 0) {
                ToastUtils.showShortToast(this, "请选择需要取消隐藏的" + (photoType == 1 ? "图片" : "视频"));
                return;
            }
            // Only a successful unhide is logged as a restore.
            boolean success = photoManager.makeGroupItemsVisible(currentGroup, photoType);
            if (!success) {
                ToastUtils.showShortToast(this, "取消隐藏失败");
            } else {
                ToastUtils.showShortToast(this, "取消隐藏成功");
                PrivateLogger.logRestore(photoType);
            }
        }
    }


    private void showPopup() {
        try {
            if (popupWindow == null) {
                //显示选择栏目
                int width = ScreenUtils2.getScreenWidth(this) / 2;
                int height = (int) getResources().getDimension(R.dimen.toolbar_height);
                View contentView = LayoutInflater.from(this).inflate(R.layout.popup_private_photo_gone, null);
                selectText = contentView.findViewById(R.id.tv_select);
                popupWindow = new PopupWindow(contentView, width, height, true);
                popupWindow.setOutsideTouchable(true);
                popupWindow.setTouchable(true);
                selectText.setOnClickListener(v -> toggleEditMode());
            }
            // The label is refreshed on every call, because editMode may have changed since the
            // popup was built.
            selectText.setText(editMode ? "取消" : "选择");
            // Each tap on the right icon toggles the popup between shown and hidden; it is
            // anchored to the top end of the root layout.
            if (popupWindow.isShowing()) {
                popupWindow.dismiss();
            } else {
                popupWindow.showAtLocation(clRoot, Gravity.TOP | Gravity.END, 0, 0);
            }
        } catch (Exception e) {
            //ignore
        }
    }

    /**
     * 切换编辑模式
     */
    private void toggleEditMode() {
        // Ignored when there is no group, so editMode never flips with nothing to show.
        if (currentGroup == null) {
            return;
        }
        editMode = !editMode;
        if (selectText != null) {
            selectText.setText(editMode ? "取消" : "选择");
        }
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
        // Leaving edit mode calls setSelected(false) on the group, so the selection does not carry
        // over to the next edit.
        if (!editMode) {
            //取消全选
            currentGroup.setSelected(false);
        }
        // The adapter receives the children again along with the new mode, and the bottom bar
        // follows editMode.
        adapter.setItems(currentGroup.getChildren(), editMode);
        rlBottom.setVisibility(editMode ? View.VISIBLE : View.GONE);
    }
}
