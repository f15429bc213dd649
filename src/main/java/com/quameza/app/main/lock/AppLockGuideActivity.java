/*
 * Guide screen where the user picks apps to lock before setting a pattern. init fills the
 * RecyclerView with AppLockApi's app list under an image header. It refreshes the button label,
 * which shows how many packages are locked, after each row tap. The button logs a click, opens
 * AppLockActivity in setup mode and closes the guide.
 */
package com.quameza.app.main.lock;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quameza.app.R;

import f.d.a.k.AppContext;
import app.lock.manage.AppLockApi;
import app.report.AppLockLogger;
import app.ui.base.BaseActivity;

import java.util.Locale;

public class AppLockGuideActivity extends BaseActivity {

    public AppLockApi appLockApi;
    @BindView(4027)
    public Button btAction;
    @BindView(5470)
    public RecyclerView rvList;

    /**
     * A null context returns without starting anything. A non-activity context gets
     * FLAG_ACTIVITY_NEW_TASK.
     */
    public static void start(Context context) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, AppLockGuideActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @OnClick({4027})
    public void onViewClicked() {
        AppLockLogger.logProtectClick();
        AppLockActivity.startWithStatus(this, AppLockActivity.MODE_SETUP);
        finish();
    }

    private void updateActionText() {
        // The count is read from AppLockApi on every call, so it reflects the lock or unlock the
        // adapter just made. Locale.CHINA fixes the number format.
        this.btAction.setText(String.format(Locale.CHINA, "开启保护(%d)", this.appLockApi.getLockedPackages().size()));
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_applock_guide;
    }

    @Override
    public void init() {
        this.appLockApi = AppContext.getInstance().createInstance(AppLockApi.class);
        AppLockGuidAdapter appLockGuidAdapter = new AppLockGuidAdapter();
        this.rvList.setAdapter(appLockGuidAdapter);
        this.rvList.setLayoutManager(new LinearLayoutManager(this));
        // Header image spanning the full width, centered on the main colour, added above the app
        // rows.
        ImageView imageView = new ImageView(this);
        imageView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        imageView.setImageResource(R.drawable.icon_app_lock_guide);
        imageView.setScaleType(ImageView.ScaleType.CENTER);
        imageView.setBackgroundColor(getResources().getColor(R.color.colorMain));
        appLockGuidAdapter.addHeaderView(imageView);
        appLockGuidAdapter.setItems(this.appLockApi.getAppInfos());
        appLockGuidAdapter.notifyDataSetChanged();
        // The adapter calls this after its lockApp or unlockApp call, so the label counts the
        // updated set.
        appLockGuidAdapter.setOnItemClickListener((i, view) -> updateActionText());
        updateActionText();
    }
}
