package cm.scene.main;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import cm.lib.utils.UtilsSize;
import cm.scene.utils.UtilsNotification;
import cm.scene.utils.UtilsScene;
import cm.scene.utils.UtilsWindow;
import cm.tt.cmmediationchina.CMMediationFactory;
import cm.tt.cmmediationchina.core.im.SimpleMediationMgrListener;
import cm.tt.cmmediationchina.core.in.IMediationConfig;
import cm.tt.cmmediationchina.core.in.IMediationMgr;
import cm.tt.cmmediationchina.core.in.IMediationMgrListener;

public abstract class BaseSceneActivity extends AppCompatActivity {
    public static final String PAGE_KEY = "page_key";
    public static final String SCENE_KEY = "scene_key";

    protected abstract int getLayoutResId();

    public abstract ViewGroup getAdContainer();

    public abstract void init(String pageName);

    private Unbinder mUnBinder;
    protected String mPageName;
    protected String mScene;
    private IMediationMgr mIMediationMgr;
    private IMediationMgrListener mListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        UtilsWindow.setWindow(this);
        super.onCreate(savedInstanceState);
        setContentView(getLayoutResId());
        UtilsNotification.clearNotification(this);
        mUnBinder = ButterKnife.bind(this);
        mScene = getIntent().getStringExtra(SCENE_KEY);
        mPageName = getIntent().getStringExtra(PAGE_KEY);
        mIMediationMgr = CMMediationFactory.getInstance().createInstance(IMediationMgr.class);
        mIMediationMgr.releaseAd(UtilsScene.getViewAdKey(mScene));
        registerHomeReceiver();
        init(mPageName);
        if (mIMediationMgr.isAdLoaded(UtilsScene.getViewAdKey(mScene))) {
            boolean showSuccess = mIMediationMgr.showAdView(UtilsScene.getViewAdKey(mScene), getAdContainer());
            setKsAdUI(showSuccess, getAdContainer());
        } else {
            mListener = new SimpleMediationMgrListener() {
                @Override
                public void onAdLoaded(IMediationConfig config, Object ad) {
                    super.onAdLoaded(config, ad);
                    if (config.getAdKey().equals(UtilsScene.getViewAdKey(mScene))) {
                        boolean showSuccess = mIMediationMgr.showAdView(UtilsScene.getViewAdKey(mScene), getAdContainer());
                        setKsAdUI(showSuccess, getAdContainer());
                        unregisterAdListener();
                    }
                }
            };
            mIMediationMgr.addListener(mListener);
            UtilsScene.requestSceneViewAd(mScene);
        }

    }

    private void unregisterAdListener() {
        if (mListener != null) {
            mIMediationMgr.removeListener(mListener);
        }
        mListener = null;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        UtilsWindow.setWindow(this);
    }

    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null && !TextUtils.isEmpty(intent.getAction())) {
                String action = intent.getAction();
                if (TextUtils.equals(Intent.ACTION_CLOSE_SYSTEM_DIALOGS, action)) {
                    String reason = intent.getStringExtra("reason");
                    if (TextUtils.equals(reason, "homekey")
                            || TextUtils.equals(reason, "recentapps")) {
                        finish();
                    }
                }
            }
        }
    };

    private void registerHomeReceiver() {
        try {
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
            registerReceiver(mReceiver, intentFilter);
        } catch (AssertionError e) {


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected boolean needUnbind() {
        return true;
    }

    @Override
    protected void onDestroy() {
        if (needUnbind() && mUnBinder != null) {
            mUnBinder.unbind();
        }
        super.onDestroy();
        try {
            unregisterReceiver(mReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void finish() {
        try {
            mIMediationMgr = CMMediationFactory.getInstance().createInstance(IMediationMgr.class);
            if (!TextUtils.equals(mScene, "lock")){
                EmptyAdActivity.startOutAd(this, "page_ad_scene", "scene");
            }
            super.finish();
            unregisterAdListener();
            unregisterReceiver(mReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    //设置快手广告UI
    protected void setKsAdUI(boolean isShowKS, ViewGroup adContainer) {
        try {
            if (isShowKS && adContainer.getChildAt(0).getClass().getName().contains("kwad")) {
                adContainer.setPadding(UtilsSize.dpToPx(this, 16), UtilsSize.dpToPx(this, 16), UtilsSize.dpToPx(this, 16), UtilsSize.dpToPx(this, 16));
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) adContainer.getLayoutParams();
                layoutParams.leftMargin = UtilsSize.dpToPx(this, 16);
                layoutParams.rightMargin = UtilsSize.dpToPx(this, 16);
                adContainer.setLayoutParams(layoutParams);
            }
        } catch (Exception e) {
        }
    }

}
