package cm.wallpaper.ui;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import cm.wallpaper.CMWallpaperFactory;
import cm.wallpaper.core.IWallpaperMgr;
import cm.wallpaper.service.LiveWallpaperService;

/**
 * Shows the wallpaper preview with one button that opens the system's live wallpaper picker on
 * this app's wallpaper. On return the result goes to the manager's listeners and the success or
 * fail back activity, if set, is opened.
 */
public class WallSettingActivity extends AppCompatActivity {
    private static final int REQUEST_SET_WALLPAPER = 1;

    public static void start(Context context) {
        Intent intent = new Intent(context, WallSettingActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    private IWallpaperMgr mWallpaperMgr;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mWallpaperMgr = CMWallpaperFactory.getInstance().createInstance(IWallpaperMgr.class);
        FrameLayout root = new FrameLayout(this);
        ImageView preview = new ImageView(this);
        preview.setScaleType(ImageView.ScaleType.CENTER_CROP);
        preview.setImageBitmap(mWallpaperMgr.getPreviewBitmap());
        root.addView(preview, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        Button button = new Button(this);
        button.setText("设为壁纸");
        button.setTextColor(Color.WHITE);
        button.setBackgroundColor(0xFF2B8CFF);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
        int margin = (int) (32 * getResources().getDisplayMetrics().density);
        lp.setMargins(margin, margin, margin, margin);
        root.addView(button, lp);
        setContentView(root);
        button.setOnClickListener(v -> {
            WallpaperLog.logClick();
            Intent intent = new Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
            intent.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT, new ComponentName(this, LiveWallpaperService.class));
            try {
                startActivityForResult(intent, REQUEST_SET_WALLPAPER);
            } catch (Exception e) {
                e.printStackTrace();
                finishWithResult(false);
            }
        });
        WallpaperLog.logShow();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_SET_WALLPAPER) {
            // The picker's result code is not reliable across ROMs; the running wallpaper decides.
            finishWithResult(mWallpaperMgr.isLiveWallpaperRunning());
        }
    }

    @Override
    public void onBackPressed() {
        WallpaperLog.logClose();
        finishWithResult(false);
    }

    private void finishWithResult(boolean success) {
        if (success) {
            WallpaperLog.logGet();
        } else {
            WallpaperLog.logFail();
        }
        mWallpaperMgr.notifyResult(success);
        Class<? extends Activity> back = success ? mWallpaperMgr.getSuccessBackActivityClass() : mWallpaperMgr.getFailBackActivityClass();
        if (back != null) {
            startActivity(new Intent(this, back));
        }
        finish();
    }
}
