package cm.scene.main;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cm.scene.R;
import cm.scene.view.ChargeView;

import com.airbnb.lottie.LottieAnimationView;

public class ChargeActivity_ViewBinding implements Unbinder {
  private ChargeActivity target;

  public ChargeActivity_ViewBinding(ChargeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ChargeActivity_ViewBinding(ChargeActivity target, View source) {
    this.target = target;

    target.chargeView = Utils.findRequiredViewAsType(source, R.id.chargeView, "field 'chargeView'", ChargeView.class);
    target.mAnimationView = Utils.findRequiredViewAsType(source, R.id.animationView, "field 'mAnimationView'", LottieAnimationView.class);
    target.chargeComplete = Utils.findRequiredViewAsType(source, R.id.charge_complete, "field 'chargeComplete'", RelativeLayout.class);
    target.flAd = Utils.findRequiredViewAsType(source, R.id.fl_ad, "field 'flAd'", FrameLayout.class);
    target.chargeClose = Utils.findRequiredViewAsType(source, R.id.charge_close, "field 'chargeClose'", ImageView.class);
  }

  @Override
  public void unbind() {
    ChargeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.chargeView = null;
    target.mAnimationView = null;
    target.chargeComplete = null;
    target.flAd = null;
    target.chargeClose = null;
  }
}
