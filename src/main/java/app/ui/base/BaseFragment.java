/*
 * Base for fragments: onCreateView inflates the subclass layout and binds it with ButterKnife, and
 * onDestroyView unbinds it. Pause and resume report the class's simple name as a page to Umeng.
 * The helpers that need the host activity return without acting when the fragment is detached.
 */
package app.ui.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.quameza.app.main.anim.CourseAnimActivity;
import com.umeng.analytics.MobclickAgent;

import f.d.a.k.AppContext;
import f.d.a.k.scene.SceneRecordMgr;

/**
 * Fragment 基类。
 */
public abstract class BaseFragment extends Fragment {
    public Unbinder unbinder;

    public void navigateTo(Class<? extends Activity> classBuilder) {
        if (getActivity() == null) {
            return;
        }
        startActivity(new Intent(getActivity(), classBuilder));
    }

    public void openCourseAnim(int scene) {
        if (getActivity() == null) {
            return;
        }
        CourseAnimActivity.launch(getActivity(), scene);
    }

    public boolean isFeatureEnabled(int scene) {
        // Same check as BaseActivity: true when the scene is in cooldown.
        return AppContext.getFactory().createInstance(SceneRecordMgr.class).isInCooldown(scene);
    }

    /**
     * 更新状态栏颜色
     */
    public void setStatusBarColor3(@ColorRes int colorId) {
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        int color = ContextCompat.getColor(activity, colorId);
        activity.getWindow().setStatusBarColor(color);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the view to the container
        // itself.
        View rootView = inflater.inflate(getLayoutResId(), container, false);
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Relies on onCreateView running through this class; a subclass that overrides it without
        // calling super leaves unbinder null here.
        unbinder.unbind();
    }

    /*
    * 子类需要实现此方法
    * @return 本界面的布局 资源ID
     */
    public abstract int getLayoutResId();

    @Override
    public void onPause() {
        super.onPause();
        // Uses the simple class name, so two fragment classes with the same simple name share one
        // page entry.
        MobclickAgent.onPageEnd(getClass().getSimpleName());
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(getClass().getSimpleName());
    }
}
