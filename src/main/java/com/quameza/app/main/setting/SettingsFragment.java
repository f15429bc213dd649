/*
 * Shows the "me" settings page. When its view is created on API 23 or later, initData fills in how
 * many days have passed since the first launch, requests a banner ad and sets the toolbar colours
 * and title. The ad reaches the page only through mediationListener, which places the "view_me" ad
 * into settingAd once it loads; onDestroyView removes that listener. Taps on the four setting rows
 * open the user agreement, the privacy policy, a feedback email or AboutActivity.
 */
package com.quameza.app.main.setting;

import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.OnClick;

import cm.lib.utils.UtilsSize;
import cm.logic.utils.DateUtil;
import cm.tt.cmmediationchina.CMMediationFactory;
import cm.tt.cmmediationchina.core.im.SimpleMediationMgrListener;
import cm.tt.cmmediationchina.core.in.IMediationConfig;
import cm.tt.cmmediationchina.core.in.IMediationMgr;
import cm.tt.cmmediationchina.core.in.IMediationMgrListener;

import com.quameza.app.R;
import com.quameza.app.main.AboutActivity;
import com.quameza.app.main.widget.SettingView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import f.d.a.k.AppContext;
import app.tools.AdUtils;
import app.tools.CommonUtils;
import app.ui.base.BaseFragment;
import app.listener.AppBarStateChangeListener;

import java.util.Calendar;
import java.util.Date;

/**
 * 设置页面
 *
 */

public class SettingsFragment extends BaseFragment {
    /**
     * These fields are filled by SettingsFragment_ViewBinding and set back to null when it
     * unbinds.
     */
    @BindView(R.id.toolbar)
    public Toolbar toolbar;
    @BindView(R.id.toolbar_layout)
    public CollapsingToolbarLayout toolbarLayout;
    @BindView(R.id.appbar)
    public AppBarLayout appbar;
    @BindView(R.id.iv_icon)
    public ImageView ivIcon;
    @BindView(R.id.tv_days)
    public TextView tvDays;
    @BindView(R.id.sv_term_service)
    public SettingView svTermService;
    @BindView(R.id.sv_privacy)
    public SettingView svPrivacy;
    @BindView(R.id.sv_contact_us)
    public SettingView svContactUs;
    @BindView(R.id.sv_notification)
    public SettingView svNotification;
    /**
     * 安装第一次打开时间
     */
    public long firstLaunchTime = PreferenceManager.getDefaultSharedPreferences(AppContext.getApplication()).getLong("first_time", DateUtil.getTimeMillisForToday(0, 0, 0));
    /**
     * 今天开始时间
     */
    public long todayStartTime = DateUtil.getTimeMillisForToday(0, 0, 0);

    @BindView(R.id.setting_ad)
    public FrameLayout settingAd;
    @BindView(R.id.scrollview_setting)
    public NestedScrollView scrollviewSetting;
    /**
     * Created in initData, so it stays null when initData is skipped or returns early;
     * onDestroyView checks for this.
     */
    public IMediationMgr mediationMgr;
    @BindView(R.id.setting_rel)
    public RelativeLayout settingRel;

    /**
     * Stores the caller-supplied source under the "from" key in the fragment's arguments.
     */
    public static SettingsFragment newInstance(String from) {
        SettingsFragment instance = new SettingsFragment();
        Bundle bundle = new Bundle();
        bundle.putString("from", from);
        instance.setArguments(bundle);
        return instance;
    }

    /**
     * 算出两个日期差
     *
     * @param startDate 日期
     * @param endDate   日期
     * @return 天数
     */
    public static long daysBetween(Date startDate, Date endDate) {
        // Both dates are set to their day's minimum hour, minute, second and millisecond (local
        // midnight), so only the calendar day counts.
        Calendar cal = Calendar.getInstance();
        cal.setTime(startDate);
        cal.set(Calendar.HOUR_OF_DAY, cal.getMinimum(Calendar.HOUR_OF_DAY));
        cal.set(Calendar.MINUTE, cal.getMinimum(Calendar.MINUTE));
        cal.set(Calendar.SECOND, cal.getMinimum(Calendar.SECOND));
        cal.set(Calendar.MILLISECOND, cal.getMinimum(Calendar.MILLISECOND));

        Calendar cal2 = Calendar.getInstance();
        cal2.setTime(endDate);
        // These are cal's minimums, not cal2's, but they are the same field minimums for both
        // calendars, so the end date also moves to midnight.
        cal2.set(Calendar.HOUR_OF_DAY, cal.getMinimum(Calendar.HOUR_OF_DAY));
        cal2.set(Calendar.MINUTE, cal.getMinimum(Calendar.MINUTE));
        cal2.set(Calendar.SECOND, cal.getMinimum(Calendar.SECOND));
        cal2.set(Calendar.MILLISECOND, cal.getMinimum(Calendar.MILLISECOND));

        // The midnight-to-midnight gap in milliseconds is divided by 86,400,000; e.g. 10 Jan 15:00
        // to 12 Jan 09:00 becomes 10 Jan 00:00 to 12 Jan 00:00, giving 2. Math.abs makes the
        // argument order irrelevant.
        long between_days = (cal2.getTime().getTime() - cal.getTime().getTime()) / (1000 * 3600 * 24);
        return Math.abs(between_days);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_settings;
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    public void initData() {
        // Returns before touching any view when the fragment has no activity, so the days text, ad
        // and toolbar stay unset.
        if (getActivity() == null) {
            return;
        }
        Date first = new Date(firstLaunchTime);
        Date today = new Date(todayStartTime);
        // Adding 1 counts the first-launch day itself: a first launch today gives 0 + 1 = 1.
        long betweenDays = daysBetween(first, today) + 1;
        // The number is turned into a String so that setText does not treat it as a resource id.
        tvDays.setText(betweenDays + "");
        mediationMgr = CMMediationFactory.getInstance().createInstance(IMediationMgr.class);
        // Requests the "view_me" ad at the screen width converted to dp, with 0 passed as the
        // height.
        AdUtils.requestAdWithSize("view_me", "main_create", UtilsSize.pxToDp(getActivity(),UtilsSize.getScreenWidth(getActivity())),0);
        // The listener is attached so a loaded ad can be shown in settingAd; it is removed again
        // in onDestroyView.
        mediationMgr.addListener(mediationListener);
        toolbarLayout.setCollapsedTitleTextColor(getResources().getColor(R.color.white));
        toolbarLayout.setExpandedTitleColor(getResources().getColor(R.color.blueMain));
        appbar.addOnOffsetChangedListener(new AppBarStateChangeListener() {

            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {

                // Guards against offset callbacks that arrive after the view bindings have been
                // cleared.
                if (toolbarLayout == null) {
                    return;
                }
                // Every state sets the same "我的" (me) title; only the collapsed and expanded
                // colours set above differ.
                if (state == State.EXPANDED) {
                    toolbarLayout.setTitle("我的");
                } else if (state == State.COLLAPSED) {
                    toolbarLayout.setTitle("我的");
                } else {
                    toolbarLayout.setTitle("我的");
                }
            }

        });
    }
    /**
     * Reacts only to the "view_me" ad key, so ads loaded for other keys never go into this page's
     * container.
     */
    public IMediationMgrListener mediationListener = new SimpleMediationMgrListener() {
        @Override
        public void onAdLoaded(IMediationConfig config, Object adObj) {
            super.onAdLoaded(config, adObj);
            if (TextUtils.equals(config.getAdKey(), "view_me")) {
                mediationMgr.showAdView("view_me", settingAd);
            }
        }
    };

    @OnClick({R.id.sv_term_service, R.id.sv_privacy, R.id.sv_contact_us, R.id.sv_notification})
    public void onViewClicked(View view) {
        // One handler serves all four rows, so the branch is chosen by the clicked view's id.
        switch (view.getId()) {
            case R.id.sv_term_service:
                CommonUtils.openUserAgreement(getActivity());
                break;
            case R.id.sv_privacy:
                //隐私协议
                CommonUtils.openPrivacyPolicy(getActivity());
                break;
            case R.id.sv_contact_us:
                //反馈邮箱
                CommonUtils.sendFeedbackEmail(getActivity());
                break;
            case R.id.sv_notification:
                // The notification row opens AboutActivity.
                AboutActivity.start(getActivity());

                break;
            default:
                break;
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initData is marked as needing API 23, so on older versions the page keeps its layout
        // defaults and requests no ad.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            initData();
        }
    }

    @Override
    public void onDestroyView() {
        // mediationMgr is null when initData never created it; otherwise the listener is removed
        // so a late ad load cannot show into a destroyed view.
        if (mediationMgr != null) {
            mediationMgr.removeListener(mediationListener);
        }
        super.onDestroyView();
    }


}
