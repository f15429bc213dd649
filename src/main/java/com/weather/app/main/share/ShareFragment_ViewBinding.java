package com.weather.app.main.share;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weather.app.R;

/**
 * Connects the fragment_share views to ShareFragment fields and sends the edit click to onViewClicked.
 */
public class ShareFragment_ViewBinding implements Unbinder {
  public ShareFragment target;

  public View viewIvEdit;

  @UiThread
  public ShareFragment_ViewBinding(final ShareFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_edit, "field 'ivEdit' and method 'onViewClicked'");
    target.ivEdit = Utils.castView(view, R.id.iv_edit, "field 'ivEdit'", ImageView.class);
    viewIvEdit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'ivBg'", ImageView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvHeat = Utils.findRequiredViewAsType(source, R.id.tv_heat, "field 'tvHeat'", TextView.class);
    target.tvAirType = Utils.findRequiredViewAsType(source, R.id.tv_air_type, "field 'tvAirType'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.ivBgShare = Utils.findRequiredViewAsType(source, R.id.iv_bg_share, "field 'ivBgShare'", ImageView.class);
    target.tvAddressShare = Utils.findRequiredViewAsType(source, R.id.tv_address_share, "field 'tvAddressShare'", TextView.class);
    target.tvHeatShare = Utils.findRequiredViewAsType(source, R.id.tv_heat_share, "field 'tvHeatShare'", TextView.class);
    target.tvAirTypeShare = Utils.findRequiredViewAsType(source, R.id.tv_air_type_share, "field 'tvAirTypeShare'", TextView.class);
    target.tvContentShare = Utils.findRequiredViewAsType(source, R.id.tv_content_share, "field 'tvContentShare'", TextView.class);
    target.rlAppInfo = Utils.findRequiredViewAsType(source, R.id.rl_app_info, "field 'rlAppInfo'", RelativeLayout.class);
    target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'tvInfo'", TextView.class);
    target.tvInfoShare = Utils.findRequiredViewAsType(source, R.id.tv_info_share, "field 'tvInfoShare'", TextView.class);
    target.clShare = Utils.findRequiredViewAsType(source, R.id.cl_share, "field 'clShare'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShareFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivEdit = null;
    target.ivBg = null;
    target.tvAddress = null;
    target.tvHeat = null;
    target.tvAirType = null;
    target.tvContent = null;
    target.ivBgShare = null;
    target.tvAddressShare = null;
    target.tvHeatShare = null;
    target.tvAirTypeShare = null;
    target.tvContentShare = null;
    target.rlAppInfo = null;
    target.tvInfo = null;
    target.tvInfoShare = null;
    target.clShare = null;

    viewIvEdit.setOnClickListener(null);
    viewIvEdit = null;
  }
}
