/*
 * Shows a guide screen asking the user to set the app's wallpaper. start opens it for a result
 * only when WallPaperService reports no wallpaper set; init fills in the title, logs "show",
 * registers a result callback and wires two buttons. The action button starts wallpaper setup with
 * HomeActivity as the return screen, disables SwitchConfig and finishes; the next icon finishes
 * with RESULT_OK. Back presses are ignored, so the screen closes only through those buttons or the
 * callback.
 */
package com.quameza.app.main.wall;

import android.app.Activity;
import android.content.Intent;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import com.quameza.app.R;
import com.quameza.app.main.HomeActivity;

import sdk.logic.LogicFactory;
import sdk.logic.config.switches.SwitchConfig;
import cm.logic.utils.ToastUtils;
import sdk.wallpaper.ServiceRegistry;
import sdk.wallpaper.core.WallPaperService;
import sdk.wallpaper.core.WallPaperCallback;

import app.ui.base.BaseActivity;
import app.tools.WallLog;

public class GuideWallPaperActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    public TextView mTvText;

    public WallPaperService wallPaperService;
    public WallPaperCallback wallPaperCallback;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_guide_wallpaper;
    }

    public static void start(Activity activity) {
        if (activity == null) {
            return;
        }
        // When a wallpaper is already set the guide is skipped and the caller gets no result.
        WallPaperService wallPaperService = ServiceRegistry.getInstance().createInstance(WallPaperService.class);
        if (wallPaperService.isWallpaperSet()) {
            return;
        }
        Intent intent = new Intent(activity, GuideWallPaperActivity.class);
        if (!(activity instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // The caller's onActivityResult sees request code 1000, with RESULT_OK after the next icon
        // or a successful callback.
        activity.startActivityForResult(intent, 1000);
    }

    @Override
    public void init() {
        String text = getString(R.string.guide_access_text1, getString(R.string.app_name));
        mTvText.setText(text);
        WallLog.logWallAction("show");
        wallPaperService = ServiceRegistry.getInstance().createInstance(WallPaperService.class);
        // Only success acts, finishing with RESULT_OK. A failure leaves this screen open.
        wallPaperCallback = success -> {
            if (success) {
                ToastUtils.show(this, "设置成功");
                setResult(RESULT_OK);
                finish();
            }
        };
        // The same callback object is removed in onDestroy, so it must stay in this field.
        wallPaperService.addListener(wallPaperCallback);
        ((Button) findViewById(R.id.bt_action)).setOnClickListener(v -> {
            WallLog.logWallAction("click");
            wallPaperService.setReturnActivity(HomeActivity.class);
            wallPaperService.startSetWallpaper(GuideWallPaperActivity.this);
            WallLog.logSetAction("show");
            LogicFactory.getInstance().createInstance(SwitchConfig.class).setEnabled(false);
            // No result is set here, so unless the callback has already set RESULT_OK the caller
            // receives the default RESULT_CANCELED.
            finish();
        });
        findViewById(R.id.iv_next).setOnClickListener(v -> {
            setResult(RESULT_OK);
            finish();
        });
    }

    @Override
    public void onBackPressed() {
        //屏蔽返回键
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // wallPaperService is assigned only in init, so it can be null if the activity is
        // destroyed before init runs.
        if (wallPaperService != null) {
            wallPaperService.removeListener(wallPaperCallback);
        }
    }
}
