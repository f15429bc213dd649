package cm.scene.main;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cm.scene.R;

import com.airbnb.lottie.LottieAnimationView;

public class OutCommonActivity_ViewBinding implements Unbinder {
  private OutCommonActivity target;

  public OutCommonActivity_ViewBinding(OutCommonActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OutCommonActivity_ViewBinding(OutCommonActivity target, View source) {
    this.target = target;

    target.lottieView = Utils.findRequiredViewAsType(source, R.id.lottie_view, "field 'lottieView'", LottieAnimationView.class);
    target.bgOutTop = Utils.findRequiredViewAsType(source, R.id.bg_out_top, "field 'bgOutTop'", RelativeLayout.class);
    target.acceleBg = Utils.findRequiredViewAsType(source, R.id.accele_bg, "field 'acceleBg'", ImageView.class);
    target.flAd = Utils.findRequiredViewAsType(source, R.id.fl_ad, "field 'flAd'", FrameLayout.class);
    target.adClose = Utils.findRequiredViewAsType(source, R.id.ad_close, "field 'adClose'", ImageView.class);
    target.tvOutTitle = Utils.findRequiredViewAsType(source, R.id.tv_out_title, "field 'tvOutTitle'", TextView.class);
    target.tvOutContent = Utils.findRequiredViewAsType(source, R.id.tv_out_content, "field 'tvOutContent'", TextView.class);
  }

  @Override
  public void unbind() {
    OutCommonActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lottieView = null;
    target.bgOutTop = null;
    target.acceleBg = null;
    target.flAd = null;
    target.adClose = null;
    target.tvOutTitle = null;
    target.tvOutContent = null;
  }
}
