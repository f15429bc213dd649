/*
 * Builds one life-index tile (icon, title, description) from an inflated layout and, when tapped,
 * opens a LifeIndexDialog with details for that index. setData fills the tile and stores the title
 * and value bean that the click handler reads again. The click handler also uses the area
 * callback, the daily bean and the index field, so setData, setIndex, setDailyBean and
 * setAreaCallback must all be called before the tile is tapped. The dialog shows the title, the
 * description, a subtitle about the current area's first day and a tip picked from a string array.
 */
package com.weather.app.view;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.weather.app.HApplication;
import com.weather.app.R;
import com.weather.app.bean.DailyBean;
import com.weather.app.main.home.LifeIndexDialog;

import com.weather.app.core.weather.Skycon;
import lib.weather.core.stat.AnalyticsMgr;
import com.weather.app.main.home.AreaCallback;
import app.weather.main.utils.AirUtils;

public class LifeIndexSubItem extends LinearLayout {

  public ImageView imageLifeIndex;
  public TextView tvLifeIndex;
  public TextView tvLifeIndexDesc;
  public int lifeIndexIcon;
  public int lifeIndexTitle;
  /**
   * Selects the tips array used on click: 0 ultraviolet, 1 dressing, 2 car washing, 3 cold risk;
   * any other value throws ArrayIndexOutOfBoundsException when tapped.
   */
  public int index;
  public DailyBean mDailyBean;
  public DailyBean.LifeIndexBean.LifeValueBean mLifeValueBean;
  public AreaCallback mAreaCallback;

  public LifeIndexSubItem(Context context) {
    super(context);
    init(context);
  }

  public LifeIndexSubItem(Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
    init(context);
  }

  public LifeIndexSubItem(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init(context);
  }

  public LifeIndexSubItem(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
    init(context);
  }

  public void setAreaCallback(AreaCallback areaCallback) {
    mAreaCallback = areaCallback;
  }

  public void setDailyBean(DailyBean dailyBean) {
    mDailyBean = dailyBean;
  }

  public int getLifeIndexIcon() {
    return lifeIndexIcon;
  }

  public int getLifeIndexTitle() {
    return lifeIndexTitle;
  }

  public DailyBean.LifeIndexBean.LifeValueBean getLifeValueBean() {
    return mLifeValueBean;
  }

  /**
   * lifeValueBean must be non-null, since its description is read at once. Both ids are kept so
   * the click handler can reuse the title.
   */
  public void setData(
      int lifeIndexTitle, DailyBean.LifeIndexBean.LifeValueBean lifeValueBean, int lifeIndexIcon) {
    this.lifeIndexTitle = lifeIndexTitle;
    tvLifeIndex.setText(lifeIndexTitle);
    mLifeValueBean = lifeValueBean;
    tvLifeIndexDesc.setText(mLifeValueBean.getDesc());
    this.lifeIndexIcon = lifeIndexIcon;
    imageLifeIndex.setImageResource(lifeIndexIcon);
  }

  public void setIndex(int index) {
    this.index = index;
  }

  private void init(Context context) {
    LayoutInflater.from(context).inflate(R.layout.item_life_index_sub_layout, this);
    imageLifeIndex = findViewById(R.id.image_life_index);
    tvLifeIndex = findViewById(R.id.tv_life_index);
    tvLifeIndexDesc = findViewById(R.id.tv_life_index_desc);
    setOnClickListener(view -> {
      // The view's context must be an AppCompatActivity, or this cast throws ClassCastException.
      LifeIndexDialog lifeIndexDialog = new LifeIndexDialog((AppCompatActivity) getContext());
      int title = getLifeIndexTitle();
      lifeIndexDialog.setTitleRes(title);
      // The analytics event name is the title's localized text, so it changes with the device
      // language.
      String umString = HApplication.getInstance().getString(title);
      AnalyticsMgr.onEvent(umString);
      lifeIndexDialog.setDesc(getLifeValueBean().getDesc());
      // Reads entry 0 of the skycon and temperature lists, so both lists must be non-empty. The
      // subtitle joins the address, the weather text and "min~max", each temperature formatted by
      // AirUtils.
      lifeIndexDialog.setSubtitle(mAreaCallback.getCurrentArea().getAddress() + " " + Skycon
          .fromValue(mDailyBean.getSkycon().get(0).getValue()).getText(true)
          + " " + AirUtils.format(mDailyBean.getTemperature().get(0).getMin()) + "~" + AirUtils
          .format(mDailyBean.getTemperature().get(0).getMax()));

      Resources resources = getContext().getResources();
      int[] tips = {R.array.ultraviolet_tips, R.array.dressing_tips, R.array.carwashing_tips,
                    R.array.cold_risk_tips};
      String[] strings = resources.getStringArray(tips[index]);
      // The index string must parse as a float, or NumberFormatException is thrown. The value is
      // then truncated, so "2.7" gives 2 and selects strings[2]. A negative value, or one at or
      // past the array length, shows the dialog without a tip.
      float floatValue = Float.parseFloat(getLifeValueBean().getIndex());
      int i = (int) floatValue;
      if (i >= 0 && i < strings.length) {
        lifeIndexDialog.setTip(strings[i]);
      }
      lifeIndexDialog.show();
    });
  }
}
