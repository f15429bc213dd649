package com.quameza.app.main.boost;

import android.app.Activity;

import com.quameza.app.R;
import com.quameza.app.main.anim.CourseAnimActivity;

import app.boost.overlay.IBoostOverlay;
import app.clean.item.process.ProcessNode;
import app.tools.PermissionUtils;
import f.d.a.k.AppContext;

import java.util.ArrayList;
import java.util.List;

/**
 * Deep boost: the boost list, but boosting plays the full-screen overlay with the icons of the
 * chosen apps; the overlay hands back through launchFromFloatWindow.
 */
public class DeepBoostActivity extends BoostActivity {

    @Override
    public int getTitleResId() {
        return R.string.deep_boost_text;
    }

    @Override
    public void onScanComplete() {
        super.onScanComplete();
        button.setOnClickListener(v -> {
            List<ProcessNode> nodes = new ArrayList<>();
            for (ProcessNode node : adapter.getData()) {
                if (node != null && node.isSelected()) {
                    nodes.add(node);
                }
            }
            boostTask.startLoadingDetails();
            // Without the overlay permission the overlay cannot show, so the result follows at once.
            if (!PermissionUtils.hasOverlayPermission(this)) {
                launchFromFloatWindow(this, true);
                return;
            }
            AppContext.getInstance().createInstance(IBoostOverlay.class)
                    .showOverlay(this, R.layout.layout_boost_overlay, nodes);
        });
    }

    /**
     * Removes the overlay; finished (the animation ran to its end) opens the result animation,
     * otherwise (closed) the screen just closes.
     */
    public static void launchFromFloatWindow(Activity activity, boolean finished) {
        AppContext.getInstance().createInstance(IBoostOverlay.class).removeOverlay();
        if (activity == null) {
            return;
        }
        if (finished) {
            CourseAnimActivity.launch(activity, 5);
        }
        activity.finish();
    }
}
