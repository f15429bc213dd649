package cm.scene.main.lock2;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cm.scene.R;
import cm.scene.view.SlideTextView;
import cm.scene.view.SlidingLayout;

/**
 * Assigns the views to LockActivity2's bound fields, and unbind clears them.
 */
public class LockActivity2_ViewBinding implements Unbinder {
    private LockActivity2 target;

    public LockActivity2_ViewBinding(LockActivity2 target) {
        // Searches from the window's decor view, so the content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    /**
     * findRequiredViewAsType throws if an id is missing or has the wrong type. The quoted string
     * names the field in that error.
     */
    public LockActivity2_ViewBinding(LockActivity2 target, View source) {
        this.target = target;

        target.mSlidingLayout = Utils.findRequiredViewAsType(source, R.id.layout_slide, "field 'mSlidingLayout'", SlidingLayout.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
        target.tvTemperature = Utils.findRequiredViewAsType(source, R.id.tv_temperature, "field 'tvTemperature'", TextView.class);
        target.tvMemory = Utils.findRequiredViewAsType(source, R.id.tv_memory, "field 'tvMemory'", TextView.class);
        target.ivClean = Utils.findRequiredViewAsType(source, R.id.iv_clean, "field 'ivClean'", ImageView.class);
        target.flAd = Utils.findRequiredViewAsType(source, R.id.fl_ad, "field 'flAd'", FrameLayout.class);
        target.tvSlide = Utils.findRequiredViewAsType(source, R.id.tv_slide, "field 'tvSlide'", SlideTextView.class);
    }

    @Override
    public void unbind() {
        LockActivity2 target = this.target;
        // A second unbind throws. target is cleared before the fields are nulled.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mSlidingLayout = null;
        target.tvTime = null;
        target.tvDate = null;
        target.tvTemperature = null;
        target.tvMemory = null;
        target.ivClean = null;
        target.flAd = null;
        target.tvSlide = null;
    }
}
