/*
 * Title bar drawn above the paged home screen. It holds the address, a page indicator, action
 * icons and a compact weather summary. It binds its child views with ButterKnife and observes the
 * host activity's lifecycle, tearing down the indicator on destroy. updateTitle is driven by
 * scroll offset: it fades the bar's background in and blends text and icon tints from white to the
 * primary text colour. Weather status 2 switches the bar to a mode with a blue background, a
 * back-to-top button and the weather summary shown, and the indicator hidden. Clicks go to a
 * MainTitleBarClickListener, except back-to-top, which asks the WeatherPresenter to refresh the
 * current page and scroll it to the top.
 */
package com.weather.app.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.vectordrawable.graphics.drawable.ArgbEvaluator;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.weather.app.R;
import com.weather.app.bean.Area;
import com.weather.app.core.config.intf.IConfig;

import f.t.a.n.AppServiceLocator;
import lib.weather.core.logic.weather.WeatherPresenter;
import lib.weather.common.util.DrawableTintUtils;

public class MainTitleBar extends RelativeLayout implements LifecycleEventObserver {

  @BindView(R.id.iv_add)
  public ImageView ivAdd;
  @BindView(R.id.tv_back_top)
  public TextView tvBackTop;
  @BindView(R.id.tv_address)
  public HomeScrollTextView tvAddress;
  @BindView(R.id.view_pager_indicator)
  public ViewPagerIndicator viewPagerIndicator;
  @BindView(R.id.iv_weather_top)
  public ImageView ivWeatherTop;
  @BindView(R.id.tv_weather_top)
  public TextView tvWeatherTop;
  @BindView(R.id.iv_share)
  public ImageView ivShare;
  @BindView(R.id.iv_game_center)
  public ImageView ivGameCenter;
  @BindView(R.id.iv_clean)
  public ImageView ivClean;

  /**
   * Obtained from the service locator at construction; only the back-to-top click uses it.
   */
  public WeatherPresenter iHomeManager;
  public MainTitleBarClickListener mainTitleBarClickListener;

  /**
   * Every callback has an empty body, so a subclass overrides only the events it needs.
   */
  public abstract static class MainTitleBarClickListener {

    public void onShareClick() {

    }

    public void onStartClick() {

    }

    public void onGameClick() {

    }

    public void onTitleStatusChange(int currentPosition, int backgroundColor) {

    }

    public void onUpdateAnim() {

    }

    public void onHideLoading() {

    }

    public void onCleanClick() {

    }

  }

  public MainTitleBar(Context context) {
    this(context, null);
  }

  public MainTitleBar(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public MainTitleBar(Context context, AttributeSet attrs, int defStyleAttr) {
    this(context, attrs, defStyleAttr, 0);
  }

  public MainTitleBar(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
    iHomeManager = AppServiceLocator.getInstance().createInstance(WeatherPresenter.class);
    View inflate = View.inflate(context, R.layout.layout_main_title, this);
    // Binding must happen before ivClean is used two lines below; the context must be an
    // AppCompatActivity for the lifecycle registration.
    ButterKnife.bind(this, inflate);
    ((AppCompatActivity) context).getLifecycle().addObserver(this);
    // When the lock feature is disabled, ivClean becomes GONE and stays GONE, because updateTitle
    // changes its visibility only while it is not GONE.
    if(AppServiceLocator.getInstance().createInstance(IConfig.class).isLockEnable()) {
      ivClean.setVisibility(View.VISIBLE);
    } else {
      ivClean.setVisibility(View.GONE);
    }
  }

  public void setMainTitleBarClickListener(
      MainTitleBarClickListener mainTitleBarClickListener) {
    this.mainTitleBarClickListener = mainTitleBarClickListener;
  }

  public void updateAddress() {
    if (tvAddress == null) {
      return;
    }
    // Posted so the page title is read from the current item later on the UI thread. getPageTitle
    // must return a String, or the cast throws. onUpdateAnim fires only when a title was set.
    this.tvAddress.post(() -> {
      PagerAdapter adapter = null;
      ViewPager viewPager = viewPagerIndicator == null ? null : viewPagerIndicator.getViewPager();
      if (viewPager != null) {
        adapter = viewPager.getAdapter();
      }
      if (adapter != null && tvAddress != null) {
        String title = (String) adapter.getPageTitle(viewPager.getCurrentItem());
        tvAddress.setText(title);
        if (mainTitleBarClickListener != null) {
          mainTitleBarClickListener.onUpdateAnim();
        }
      }
    });
  }

  @Override
  public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
    switch (event) {
      case ON_DESTROY:
        destroy();
        // Removing the observer means the activity's lifecycle no longer keeps a reference to this
        // bar after destroy.
        source.getLifecycle().removeObserver(this);
        break;
      default:
        break;
    }

  }

  private void destroy() {
    if (viewPagerIndicator != null) {
      viewPagerIndicator.destroy();
    }
  }

  public void updateIndicatorCount(int count) {
    if (viewPagerIndicator != null) {
      viewPagerIndicator.setIndicatorCount(count);
    }
  }

  public void setViewPager(ViewPager viewPager) {
    if (viewPagerIndicator != null) {
      viewPagerIndicator.setupViewPager(viewPager);
    }
  }

  public void updateTitle(Area area, int weatherStatus, int headerHeight,
      int verticalOffset) {
    // The offset arrives as a signed scroll value, so only its magnitude matters.
    verticalOffset = Math.abs(verticalOffset);
    float value = 0f;
    // The fade runs over the last quarter of the header. For example, with headerHeight 400 and
    // offset 350: 350 > 300, so value = (350 - 300) / 100 = 0.5. The condition uses integer
    // division but the formula uses floats, so for a height of 401 and an offset of 301 the value
    // is slightly negative; the clamp below brings it back to 0.
    if (verticalOffset > headerHeight * 3 / 4) {
      value = (verticalOffset - headerHeight * 3.f / 4) / (headerHeight * 1.f / 4);
    }
    value = Math.max(0, Math.min(1, value));
    // Puts the rounded alpha in the top byte over white RGB. A value of 0.5 gives (int)(128.0) =
    // 128, so the colour is 0x80FFFFFF.
    int newBackgroundColor = (int) (value * 255 + .5f) << 24 | 0xFFFFFF;
    // Status 2 overrides the fade with a solid blue background, and that colour is also what the
    // listener receives.
    if (weatherStatus == 2) {
      newBackgroundColor = ContextCompat.getColor(getContext(),R.color.text_blue_color);
    }
    setBackgroundColor(newBackgroundColor);
    if (mainTitleBarClickListener != null) {
      mainTitleBarClickListener.onTitleStatusChange(weatherStatus, newBackgroundColor);
    }
    if (weatherStatus != 2) {
      @ColorInt int newColor = ContextCompat.getColor(getContext(), R.color.textColorPrimary);
      @ColorInt int startTextColor = Color.WHITE;
      // At value 0 the text is white over the transparent bar; at 1 it is the primary text colour
      // over the opaque white bar.
      @ColorInt int evaluate =
          (int) ArgbEvaluator.getInstance().evaluate(value, startTextColor, newColor);
      tvAddress.setTextColor(evaluate);
      ColorStateList colorStateList = ColorStateList.valueOf(evaluate);
      ivAdd.setImageTintList(colorStateList);
      ivShare.setImageTintList(colorStateList);
      ivClean.setImageTintList(colorStateList);
      // The selected and unselected indicator dots move from their white variants to their gray
      // variants at the same rate as the text.
      viewPagerIndicator.setColor(
          (Integer) ArgbEvaluator.getInstance().evaluate(value,
              ContextCompat
                  .getColor(getContext(), R.color.view_pager_indicator_selected_color_white),
              ContextCompat
                  .getColor(getContext(), R.color.view_pager_indicator_selected_color_gray)),
          (Integer) ArgbEvaluator.getInstance().evaluate(value,
              ContextCompat
                  .getColor(getContext(), R.color.view_pager_indicator_unselected_color_white),
              ContextCompat
                  .getColor(getContext(), R.color.view_pager_indicator_unselected_color_gray)));
    } else {
      tvAddress.setTextColor(Color.WHITE);
    }
    viewPagerIndicator.setVisibility(weatherStatus == 2 ? View.GONE
        : View.VISIBLE);
    updateIconLocation(area, weatherStatus, value);
    boolean isTravelStatus = weatherStatus == 2;
    // INVISIBLE keeps the add and share icons' space, so the layout does not shift when entering
    // status 2.
    int visibility = isTravelStatus ? View.INVISIBLE : View.VISIBLE;
    ivAdd.setVisibility(visibility);
    ivShare.setVisibility(visibility);
    hasPermission();
    int visible = View.INVISIBLE;
    tvBackTop.setVisibility(isTravelStatus ? View.VISIBLE : visible);
    tvWeatherTop.setVisibility(isTravelStatus ? View.VISIBLE : visible);
    ivWeatherTop.setVisibility(isTravelStatus ? View.VISIBLE : visible);

    // Only a clean icon that was made visible at construction follows the status-based visibility.
    if(ivClean.getVisibility()!=View.GONE) {
      ivClean.setVisibility(visibility);
    }
  }


  private boolean hasPermission() {
    return AppServiceLocator.getInstance().createInstance(IConfig.class).isSplashEnable();
  }

  private void updateIconLocation(Area area, int weatherStatus, float value) {

    // Called on every updateTitle, before the area check, so the listener hears it even for areas
    // without a location icon.
    if (mainTitleBarClickListener != null) {
      mainTitleBarClickListener.onHideLoading();
    }
    // Only an area flagged as the device location gets the pin icon; the icon is cleared for null
    // or other areas.
    if (area == null || !area.isLocation()) {
      tvAddress.setIcIcon(null);
      return;
    }
    // Uses the same white-to-primary blend as the address text, so the pin matches the text at
    // every scroll position.
    @ColorInt int color = weatherStatus == 2 ? Color.WHITE : (int) ArgbEvaluator
        .getInstance().evaluate(value, Color.WHITE,
            ContextCompat
                .getColor(getContext(), R.color.textColorPrimary));
    Drawable tiIcon =
        DrawableTintUtils.tint(
            getContext(),
            R.drawable.icon_weizhi, color);
    if (tiIcon != null) {
      tvAddress.setIcIcon(tiIcon);
    }
  }

  public void updateWeatherInfo(@DrawableRes int drawableRes, String info) {
    if (tvWeatherTop == null || ivWeatherTop == null) {
      return;
    }
    // Posted to the UI queue, so the update may run after the current call returns.
    tvWeatherTop.post(() -> {
      ivWeatherTop.setImageResource(drawableRes);
      tvWeatherTop.setText(info);
    });
  }

  @OnClick({R.id.iv_add, R.id.iv_game_center, R.id.iv_share, R.id.iv_clean, R.id.tv_back_top})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.tv_back_top:
        ViewPager viewPager = viewPagerIndicator == null ? null : viewPagerIndicator.getViewPager();
        if (iHomeManager != null && viewPager != null) {
          // Refreshes the current page and then scrolls it to offset 0.
          iHomeManager.refreshPage(viewPager.getCurrentItem());
          iHomeManager.scrollToPage(viewPager.getCurrentItem(), 0);
        }
        break;
      case R.id.iv_add:
        if (mainTitleBarClickListener != null) {
          mainTitleBarClickListener.onStartClick();
        }
        break;
      case R.id.iv_game_center:
        if (mainTitleBarClickListener != null) {
          mainTitleBarClickListener.onGameClick();
        }
        break;
      case R.id.iv_share:
        if (mainTitleBarClickListener != null) {
          mainTitleBarClickListener.onShareClick();
        }
        break;
      case R.id.iv_clean:
        if (mainTitleBarClickListener != null) {
          mainTitleBarClickListener.onCleanClick();
        }
        break;
      default:
        break;
    }
  }

  public void backToTop() {
    // Goes through the same click path as a tap, so it does nothing if the presenter or view pager
    // is missing.
    tvBackTop.performClick();
  }

  public boolean canGoTop() {
    // True only while the back-to-top button is visible, which updateTitle allows only in status
    // 2.
    return tvBackTop != null && tvBackTop.getVisibility() == View.VISIBLE;
  }

}
