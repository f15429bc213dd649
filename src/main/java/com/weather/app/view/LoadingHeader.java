/*
 * Pull-to-refresh header for SmartRefreshLayout that plays a Lottie animation inflated from
 * view_loading_header. InternalAbstract supplies the header behaviour, and most overrides here
 * pass straight to it. onStateChanged starts the animation when the header enters a pull, release,
 * refresh or finish state and cancels it when the state returns to None, then lets the base class
 * handle the state too.
 */
package com.weather.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;

import com.airbnb.lottie.LottieAnimationView;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.weather.app.R;

import com.scwang.smartrefresh.layout.internal.InternalAbstract;

public class LoadingHeader extends InternalAbstract implements RefreshHeader {

  public LottieAnimationView mViewLottie;

  public LoadingHeader(Context context) {
    this(context, null);
  }

  public LoadingHeader(Context context, AttributeSet attrs) {
    super(context, attrs, 0);
    mViewLottie =
        (LottieAnimationView) View.inflate(context, R.layout.view_loading_header, this)
            .findViewById(R.id.view_lottie);
    // A hardware layer lets each animation frame be composited on the GPU instead of redrawing the
    // view through software.
    mViewLottie.setLayerType(View.LAYER_TYPE_HARDWARE, null);
  }

  @Override
  public boolean isSupportHorizontalDrag() {
    return super.isSupportHorizontalDrag();
  }

  @Override
  public int onFinish(@NonNull RefreshLayout refreshLayout, boolean isSuccess) {
    // SmartRefreshLayout treats the returned value as a delay in milliseconds before the header
    // retracts, so the base class's delay is kept.
    return super.onFinish(refreshLayout, isSuccess);
  }

  @Override
  public void setPrimaryColors(int... colors) {
    super.setPrimaryColors(colors);
  }

  @Override
  public void onHorizontalDrag(float percentX, int offsetX, int offsetMax) {
    super.onHorizontalDrag(percentX, offsetX, offsetMax);
  }

  @Override
  public void onReleased(@NonNull RefreshLayout refreshLayout, int height,
      int maxDragHeight) {
    super.onReleased(refreshLayout, height, maxDragHeight);
  }

  @Override
  public void onStateChanged(@NonNull RefreshLayout refreshLayout,
      @NonNull RefreshState oldState, @NonNull RefreshState newState) {
    // On None, cancelAnimation() is called only while isAnimating() is true. Every other listed state, only while it is
    // false, resets progress to 0 and calls playAnimation(). The isAnimating() checks keep repeated states from
    // repeating those calls.
    switch (newState) {
      case None:
        if (mViewLottie != null && mViewLottie.isAnimating()) {
          mViewLottie.cancelAnimation();
        }
        break;
      case PullDownToRefresh:
      case Refreshing:
      case RefreshReleased:
      case RefreshFinish:
      case ReleaseToRefresh:
        if (mViewLottie != null && !mViewLottie.isAnimating()) {
          // cancelAnimation leaves progress wherever it stopped, so progress is reset to make each
          // new pull start from the first frame.
          mViewLottie.setProgress(0F);
          mViewLottie.playAnimation();
        }
        break;
      default:
        break;
    }
    // Runs after the animation switch, so the base class sees every state change as well.
    super.onStateChanged(refreshLayout, oldState, newState);
  }
}
