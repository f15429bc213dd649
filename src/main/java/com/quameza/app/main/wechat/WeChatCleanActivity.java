/*
 * A screen that scans chat-app storage, lists the file groups it finds and cleans the selected
 * ones. init wires up the views, shows a placeholder ScanAdapter list and attaches a CleanContract
 * task. Progress then arrives through the CleanView methods this class implements. showItems
 * replaces the placeholder with a WechatAdapter after a delay, and the listener toggles selections
 * and writes the safe-to-clean size into the button label. Pressing the button, or finding nothing
 * to clean, opens CourseAnimActivity with sizeText and then leaves through onBackPressed.
 * onBackPressed may show an interstitial and detaches the task.
 */
package com.quameza.app.main.wechat;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cm.lib.utils.UtilsLog;
import cm.tt.cmmediationchina.CMMediationFactory;
import cm.tt.cmmediationchina.core.in.IMediationMgr;

import com.quameza.app.R;
import com.quameza.app.main.anim.CourseAnimActivity;
import com.quameza.app.main.file.GridViewChatVoiceActivity;
import com.quameza.app.main.file.GridViewReceiveFilesActivity;
import com.quameza.app.main.file.img.FileImgDetailActivity;
import com.quameza.app.main.file.video.FileDetailActivity;
import com.quameza.app.main.view.AlignTopTextView;
import com.quameza.app.view.MyToolbar;
import com.quameza.app.view.ScanView;

import app.cache.select.FileListItem;
import app.cache.select.SelectGroup;
import f.d.a.k.AppContext;
import f.d.a.k.wechat.CleanContract;
import f.d.a.k.wechat.CleanView;
import app.tools.AdUtils;
import app.tools.PermissionUtils;
import app.tools.StorageUtils;
import app.tools.StringUtils;
import app.ui.base.AnimatedBaseActivity;
import app.expandable.adapter.ExpandableAdapter;
import app.ui.wechat.ScanAdapter;
import app.ui.wechat.WechatAdapter;

import java.util.List;

public class WeChatCleanActivity extends AnimatedBaseActivity implements CleanView {

    public static void start(Context context) {
        Intent intent = new Intent(context, WeChatCleanActivity.class);
        context.startActivity(intent);
    }

    public MyToolbar toolbar;
    public ScanView scanView;
    public TextView valueText;
    public AlignTopTextView percentText;
    public TextView unitText;
    public TextView pathText;
    public RelativeLayout valuesLayout;
    public RecyclerView recyclerView;
    public WechatAdapter cleanManager;
    public CleanContract cleanTask;
    public Button cleanButton;
    public FrameLayout itemContainer;
    public ScanAdapter itemAdapter;
    public ConstraintLayout rootLayout2;

    public boolean adShown;
    public IMediationMgr mediationMgr;
    public String sizeText;


    /**
     * Wait in ms before showItems builds the result list and before finishScan runs the end
     * animation.
     */
    public final int delayMillis = 3500;

    @Override
    public int getTitleResId() {
        return R.string.wechat;
    }

    @Override
    public void startScanning() {
        if (scanView == null) return;
        scanView.start();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_we_chat_clean;

    }

    @Override
    public void init() {
        setStatusBarColor2(R.color.blueMain);
        initViews();
        initRecyclerView();

        cleanTask = AppContext.getInstance().createInstance(CleanContract.class);
        // Attached before any scan is started, so the task has a view to report to.
        cleanTask.attach(this); // 添加当前 Activity 视图

        mediationMgr = CMMediationFactory.getInstance().createInstance(IMediationMgr.class);
        AdUtils.requestAdWithCheck("interstitial_result", "animation_create");


        if (!PermissionUtils.isGranted(this)) {
            cleanTask.startScan();
        }

    }

    @Override
    public void setPathText(String path) {
        // A null or empty path keeps the last path shown.
        if (TextUtils.isEmpty(path)) {
            return;
        }
        pathText.setText(path);
    }

    private void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        itemAdapter = new ScanAdapter();
        itemAdapter.loadItems();
        recyclerView.setAdapter(itemAdapter);
    }

    private void initViews() {
        toolbar = findViewById(R.id.tool_bar);
        scanView = findViewById(R.id.scan_view);
        valueText = findViewById(R.id.tv_value);
        percentText = findViewById(R.id.tv_symbol_percent);
        unitText = findViewById(R.id.tv_unit);
        pathText = findViewById(R.id.tv_path);
        valuesLayout = findViewById(R.id.rl_values);
        recyclerView = findViewById(R.id.recycler_view);
        cleanButton = findViewById(R.id.button);
        itemContainer = findViewById(R.id.fl_item_container);
        rootLayout2 = findViewById(R.id.cl_root);

        unitText.setText("B");
        valueText.setText("0");

        // The button is disabled at once so that a second tap cannot start another clean.
        cleanButton.setOnClickListener(view -> {
            UtilsLog.log("weixin", "btn_click", null);
            cleanButton.setEnabled(false);
            // The "完成" label means there is nothing to delete, so only the navigation below runs.
            // sizeText is still null if updateSizeText never ran.
            if (!cleanButton.getText().equals("完成")) {
                // 删除操作执行
                cleanTask.startClean();
            }
            CourseAnimActivity.launchWithSize(this,6,sizeText);
            onBackPressed();
        });

    }

    @Override
    public void updateSizeValue(String value, String symbol) {
        // A missing value or symbol shows the default "0 B" instead of a partial reading.
        if (valueText == null || unitText == null || StringUtils.isEmpty(value) || StringUtils.isEmpty(symbol)) {
            unitText.setText("B");
            valueText.setText("0");
            return;
        }
        unitText.setText(symbol);
        valueText.setText(value);

    }

    @Override
    public void showItems(List<SelectGroup> list) {

        if (list == null) return;
        if (recyclerView == null) return;
        // The list is swapped in only after delayMillis, and the checks are repeated inside the
        // runnable when it runs.
        recyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {

                if (list == null) return;
                if (recyclerView == null) return;

                cleanManager = new WechatAdapter();
                cleanManager.addGroups(list);
                // Only the first two groups are expanded. A list of one group expands just that
                // one.
                if (list.size() > 0 ){
                    cleanManager.expandGroup(list.get(0));
                }
                if (list.size() >= 2) {
                    cleanManager.expandGroup(list.get(1));
                }
                cleanManager.setClickListener(listener);
                recyclerView.setAdapter(cleanManager);
                // This result is not used. The button label comes from the safe-clean sum below.
                cleanManager.sumSelectedSize();
                cleanButton.setEnabled(true);

                long allSafeSize = cleanManager.sumSafeCleanSize();
                // With no safe-to-clean bytes, the screen does not wait for a tap: it labels the
                // button as finished, opens the animation screen and closes.
                if (allSafeSize > 0) {

                    updateSizeText(allSafeSize);
                } else {

                    // 没有文件可以清理，显示 完成
                    cleanButton.setText(getString(R.string.finish));

                    CourseAnimActivity.launchWithSize(WeChatCleanActivity.this,6,sizeText);
                    onBackPressed();
                }


            }
        }, delayMillis);
    }

    @Override
    public void onBackPressed() {
        // showAdPage's result is kept, so once an interstitial is reported shown, later calls skip
        // the ad.
        if (!adShown) {
            adShown = mediationMgr.showAdPage(this, "interstitial_result", "cancel");
            AdUtils.requestAdWithCheck("interstitial_result", "impression");
        }
        // cleanTask is null if init never ran.
        if (cleanTask != null) {
            cleanTask.detach();
        }
        finish();
    }

    @Override
    public void startCountdown() {


        if (scanView == null) return;
        if (itemAdapter == null) return;
        if (cleanButton == null) return;
        if (pathText == null) return;
        // Calls selectItem(2) at 1 s, selectItem(1) at 2 s and selectItem(0) at 3 s. index copies
        // i because the Runnable needs an effectively final value.
        for (int i = 1; i < 4; i++) {
            int index = i;
            scanView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    itemAdapter.selectItem(3 - index);
                }
            }, i * 1000);
        }
    }

    @Override
    public void finishScan() {
        // After delayMillis, stops the scan animation, plays the end animation and hides the path
        // line.
        rootLayout2.postDelayed(new Runnable() {
            @Override
            public void run() {

                if (scanView == null) return;
                if (rootLayout2 == null) return;
                if (pathText == null) return;
                scanView.stop();
                startScanEndAnimation(rootLayout2, scanView, true);
                pathText.setVisibility(View.GONE);
            }
        }, delayMillis);

    }

    @Override
    public void refreshSize() {

        // Before showItems creates the adapter there is no selection to total.
        if (cleanManager == null) return;
        long allSize = cleanManager.sumSelectedSize();
        // The number part is at [0] and the unit at [1].
        String[] arr = StorageUtils.formatSizeParts(allSize);
        unitText.setText(arr[1]);
        valueText.setText(arr[0]);
    }

    @Override
    public void onEmpty() {

    }

    @Override
    public void onSizeUpdate(long size) {

    }

    /**
     * Example: parts {"12.5", "MB"} give the clean label followed by "12.5MB", and sizeText
     * becomes "12.5MB". A number of 0 or less turns the label into finish, but sizeText is still
     * set.
     */
    private void updateSizeText(long allSelectedSize) {
        String[] arr = StorageUtils.formatSizeParts(allSelectedSize);
        if ((Double.parseDouble(arr[0]) <= 0.00)) {
            cleanButton.setText(getString(R.string.finish));
        } else {
            cleanButton.setText(
                    getText(R.string.clean)
                            + arr[0]
                            + arr[1]
            );
        }
        sizeText = arr[0]+ arr[1]  ;
    }

    @Override
    public Context getContext() {
        return this;
    }

    /**
     * Handles clicks in the result list: toggling a whole group, toggling a single file, or
     * opening a category screen.
     */
    public ExpandableAdapter.ExpandableListener<SelectGroup, FileListItem> listener = new ExpandableAdapter.ExpandableListener<SelectGroup, FileListItem>() {
        @Override
        public void onGroupClick(SelectGroup group, int flatPosition) {

            // Only the header at flat position 0 toggles its whole group. Clicks on other headers
            // are ignored.
            if (flatPosition != 0) {
                return;
            }
            boolean selected = !group.isSelected();
            group.setSelected(selected);
            group.setChildrenSelected(selected);
            cleanManager.notifyDataSetChanged();
            updateSizeText(cleanManager.sumSafeCleanSize());
        }

        @Override
        public boolean onGroupLongClick(SelectGroup group, int flatPosition) {
            return false;
        }

        @Override
        public boolean onGroupCheckedChange(SelectGroup group, boolean checked, int flatPosition) {
            return false;
        }

        @Override
        public void onChildClick(SelectGroup src, FileListItem child, int flatPosition) {

            if (src.isExpanded()) {
                return;
            }

            // Children of the group titled "放心清理" toggle their own selection and update the size.
            // Children of other groups open a detail screen chosen by the child's title.
            if (src.getTitle().equals("放心清理")) {
                child.setSelected(!child.isSelected());
                src.onChildChanged(child);
                cleanManager.notifyDataSetChanged();
                updateSizeText(cleanManager.sumSafeCleanSize());
            } else {
                openCategoryPage(child.getTitle());
            }

        }

        @Override
        public void onChildViewClick(SelectGroup src, View childView, int flatPosition) {

        }
    };

    /**
     * A title that matches no case does nothing.
     */
    private void openCategoryPage(String categoryName) {
        switch (categoryName) {
            case "接收的文件":
                navigateTo(GridViewReceiveFilesActivity.class);
                break;
            case "微信小视频":
                navigateTo(FileDetailActivity .class);
                break;
            case "聊天音频":
                navigateTo(GridViewChatVoiceActivity.class);
                break;
            case "聊天图片":
                navigateTo(FileImgDetailActivity.class);
                break;
        }
    }
}
