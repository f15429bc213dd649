// Stand-in for the scene SDK's scene manager (implementation of cm.scene2.core.scene.ISceneMgr).
// It keeps the callback it is given and, as the SDK does, triggers pull_install / pull_uninstall
// with the package name when an app is installed or removed (not when one is replaced). A trigger
// asks the callback whether to alert; if so it shows a plain dialog built from the callback's alert
// config (title, content, button text), reports it shown, and reports a tap on its button.
package cm.scene2.core.scene;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.WindowManager;

import java.util.HashMap;
import java.util.Map;

import cm.scene2.core.CMSceneFactory;
import cm.scene2.core.alert.AlertInfoBean;
import cm.scene2.core.config.ISceneItem;

public class SceneMgr implements ISceneMgr {
    private ISceneCallback mCallback;
    private final Map<String, Integer> mShowCounts = new HashMap<>();

    @Override
    public void init(ISceneCallback callback) {
        mCallback = callback;
        BroadcastReceiver packageReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (!intent.getBooleanExtra(Intent.EXTRA_REPLACING, false)) {
                    trigger(Intent.ACTION_PACKAGE_ADDED.equals(intent.getAction()) ? "pull_install" : "pull_uninstall",
                            intent.getData().getSchemeSpecificPart());
                }
            }
        };
        IntentFilter filter = new IntentFilter(Intent.ACTION_PACKAGE_ADDED);
        filter.addAction(Intent.ACTION_PACKAGE_REMOVED);
        filter.addDataScheme("package");
        CMSceneFactory.getApplication().registerReceiver(packageReceiver, filter);
    }

    @Override
    public void enableJumpCharge() {
    }

    @Override
    public void setBaiduNewsChannel(int[] channels) {
    }

    @Override
    public void trigger(String scene, Object extra) {
        if (mCallback == null) {
            return;
        }
        Integer count = mShowCounts.get(scene);
        int shown = count == null ? 0 : count;
        ISceneItem item = new ISceneItem() {
        };
        if (!mCallback.beforeShowAlert(scene, extra == null ? null : String.valueOf(extra), shown, item)) {
            return;
        }
        mShowCounts.put(scene, shown + 1);
        AlertInfoBean bean = new AlertInfoBean();
        bean.scene = scene;
        IAlertConfig config = mCallback.getAlertUiConfig(scene);
        if (config != null) {
            AlertDialog dialog = new AlertDialog.Builder(CMSceneFactory.getApplication())
                    .setTitle(config.getTitleText())
                    .setMessage(config.getContentText())
                    .setPositiveButton(config.getButtonText(), (d, which) -> mCallback.onAlertClick(bean))
                    .create();
            dialog.getWindow().setType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY);
            dialog.show();
        }
        mCallback.onAlertShow(bean);
    }
}
