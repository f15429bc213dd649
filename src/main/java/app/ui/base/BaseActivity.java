/*
 * Base for app screens. onCreate may apply a status-bar fix on Android O and later, then sets the
 * subclass's layout, binds views with ButterKnife and calls init, so init can already use the
 * bound views. onDestroy unbinds unless shouldUnbind is overridden to return false, and pause and
 * resume report the screen to Umeng analytics. Helpers start another activity, launch the course
 * animation for a scene, set status bar colors and query the scene record manager.
 */
package app.ui.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.ColorRes;
import androidx.annotation.LayoutRes;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import cm.lib.tool.CMBaseActivity;

import com.quameza.app.main.anim.CourseAnimActivity;
import com.umeng.analytics.MobclickAgent;

import f.d.a.k.AppContext;
import f.d.a.k.scene.SceneRecordMgr;
import app.tools.StatusBarUtils;

/**
 * 应用内页面基类。
 */
public abstract class BaseActivity extends CMBaseActivity {
    /** 页面视图绑定器 */
    public Unbinder unbinder;

    /**
    * 初始化流程
 */
    public abstract void init();

    /**
    * 子类实现布局 ID
 */
    @LayoutRes
    public abstract int getLayoutResId();

    /**
     * 更新状态栏颜色
     */
    public void setStatusBarColor2(@ColorRes int colorId) {
        int color = ContextCompat.getColor(this, colorId);
        getWindow().setStatusBarColor(color);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The fix runs before super.onCreate, ahead of any window content.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (StatusBarUtils.needsFix(this)) {
                StatusBarUtils.applyFix(this);
            }
        }
        super.onCreate(savedInstanceState);
        int layoutResId = getLayoutResId();
        setContentView(layoutResId);
        // Binding has to follow setContentView so ButterKnife can find the layout's views.
        unbinder = ButterKnife.bind(this);
        init();
    }

    @Override
    public void onDestroy() {
        // Subclasses that return false keep their bindings after destroy.
        if (shouldUnbind() && unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroy();
    }

    /**
     * 是否解绑。影响 onDestroy 的实现
     */
    public boolean shouldUnbind() {
        return true;
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    public void navigateTo(Class<? extends Activity> classBuilder) {
        startActivity(new Intent(this, classBuilder));
    }

    public void openCourseAnim(int scene) {
        CourseAnimActivity.launch(this, scene);
    }

    /**
     * Unlike setStatusBarColor2, this also sets window flags. On M and later it sets the color and
     * clears the system UI visibility flags; on older versions it only makes the status bar
     * translucent and never applies the color.
     */
    public void applyStatusBarColor(int colorResId){
        int color = ResourcesCompat.getColor(getResources(), colorResId, null);
        Window window = this.getWindow();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(color);
            window.getDecorView().setSystemUiVisibility(0);
        } else {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        }
    }

    /**
     * 查询场景记录管理器对该场景的判断结果。
     *
     * @param scene 场景 ID
     */
    public boolean isFeatureEnabled(int scene) {
        // Returns the manager's isInCooldown result, so true means the scene is in cooldown.
        return AppContext.getFactory().createInstance(SceneRecordMgr.class).isInCooldown(scene);
    }
}
