/*
 * Shows a weather card for today or tomorrow that the user can edit and share. launch passes the
 * place and coordinates as extras. init creates the share manager, registers a listener and starts
 * the weather load. The first render often gets no data; the listener's shareWeatherInfo callback
 * draws the card once data arrives. Each value is written to a preview view and to a matching
 * "Share" view, and it is the latter group inside clShare and rlAppInfo that is handed to the
 * manager for sharing. A bottom popup replaces the card text with a preset line or free text.
 */
package com.weather.app.main.home;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.format.DateUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cm.logic.utils.ScreenUtils;
import cm.logic.utils.ToastUtils;

import com.weather.app.R;
import com.weather.app.bean.ShareWeatherInfoBean;
import com.weather.app.core.MyFactory;
import com.weather.app.core.share.IShareManager;
import com.weather.app.main.base.BaseActivity;
import com.weather.app.main.home.adapter.ShareContentAdapter;
import com.weather.app.utils.GlideUtils;
import com.weather.app.utils.QRCodeUtil;
import com.weather.app.utils.ShareUtils;

public class ShareActivity extends BaseActivity {
    /**
     * Views without the Share suffix form the on-screen preview; the Share ones form the card
     * passed to the share manager.
     */
    @BindView(R.id.iv_edit)
    ImageView ivEdit;
    @BindView(R.id.iv_bg_share)
    ImageView ivBgShare;
    @BindView(R.id.tv_address_share)
    TextView tvAddressShare;
    @BindView(R.id.tv_info_share)
    TextView tvInfoShare;
    @BindView(R.id.tv_heat_share)
    TextView tvHeatShare;
    @BindView(R.id.tv_content_share)
    TextView tvContentShare;
    @BindView(R.id.tv_air_type_share)
    TextView tvAirTypeShare;
    @BindView(R.id.iv_qr_code)
    ImageView ivQRCode;
    @BindView(R.id.cl_share)
    ConstraintLayout clShare;
    @BindView(R.id.ll_share)
    LinearLayout llShare;
    @BindView(R.id.tv_today)
    TextView tvToday;
    @BindView(R.id.tv_tomorrow)
    TextView tvTomorrow;
    @BindView(R.id.iv_today_bottom)
    ImageView ivTodayBottom;
    @BindView(R.id.iv_tomorrow_bottom)
    ImageView ivTomorrowBottom;
    @BindView(R.id.rl_app_info)
    RelativeLayout rlAppInfo;
    @BindView(R.id.iv_bg)
    ImageView ivBg;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_info)
    TextView tvInfo;
    @BindView(R.id.tv_heat)
    TextView tvHeat;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.tv_air_type)
    TextView tvAirType;

    /**
     * Extra keys written by launch and read back in init; both sides must use the same keys.
     */
    private final static String LONGITUDE_KEY = "longitude";
    private final static String LATITUDE_KEY = "latitude";
    private final static String IS_LOCATION_KEY = "is_location";
    private final static String DISTRICT_KEY = "district";
    /**
     * Picks which day every render shows; the screen starts on today.
     */
    private boolean isToday = true;
    /**
     * True once the user has typed in the popup; confirm then re-reads the edit box instead of the
     * chosen preset.
     */
    private boolean isReadEditTextContent;
    /**
     * Working copy of the card text while the popup is open; it is applied only on confirm.
     */
    private String showContent;
    /**
     * 0 means not yet chosen. Each day's background is computed the first time that day is shown
     * and then reused.
     */
    private int todayBg;
    private int tomorrowBg;
    private boolean isLocation;

    private IShareManager iShareManager;
    /**
     * Kept in a field so onDestroy can unregister the same instance.
     */
    private IShareManager.Listener listener;

    /**
     * 启动分享页
     *
     * @param context  上下文对象
     * @param district 区域
     * @param isLocation 是否是定位的位置
     */
    public static void launch(Context context, String district, double longitude, double latitude, boolean isLocation) {
        // A null context is ignored without starting anything.
        if (context == null) {
            return;
        }

        Intent intent = new Intent(context, ShareActivity.class);
        intent.putExtra(LONGITUDE_KEY, longitude);
        intent.putExtra(LATITUDE_KEY, latitude);
        intent.putExtra(IS_LOCATION_KEY, isLocation);
        intent.putExtra(DISTRICT_KEY, district);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_share;
    }

    @Override
    protected void init() {
        // The manager is initialised before the listener is added and before any data load.
        iShareManager = MyFactory.getInstance().createInstance(IShareManager.class);
        iShareManager.init();

        listener = new IShareManager.Listener() {
            @Override
            public void shareComplete(int platform) {
                super.shareComplete(platform);
                // Posted to the UI thread so the toast is shown from the main thread, whichever
                // thread reports the result.
                runOnUiThread(() -> ToastUtils.show("分享成功"));
            }

            @Override
            public void shareFail(int platform, String errorMessage) {
                super.shareFail(platform, errorMessage);
                runOnUiThread(() -> ToastUtils.show(errorMessage));
            }

            @Override
            public void shareWeatherInfo() {
                // Redraws the card for the currently selected day when weather data becomes
                // available.
                updateView(iShareManager.getShareWeatherInfo(isToday));
            }
        };
        iShareManager.addListener(listener);

        // Missing extras fall back to 0 for the coordinates and false for the location flag.
        double longitude = getIntent().getDoubleExtra(LONGITUDE_KEY, 0);
        double latitude = getIntent().getDoubleExtra(LATITUDE_KEY, 0);
        isLocation = getIntent().getBooleanExtra(IS_LOCATION_KEY, false);
        iShareManager.loadWeatherData(longitude, latitude);

        String district = getIntent().getStringExtra(DISTRICT_KEY);
        tvAddress.setText(district);
        tvAddressShare.setText(district);

        // May receive null if the load has not finished; updateView then returns and the callback
        // draws later.
        updateView(iShareManager.getShareWeatherInfo(isToday));
    }

    private void updateView(ShareWeatherInfoBean shareWeatherInfoBean) {
        if (null == shareWeatherInfoBean) {
            return;
        }

        // Tomorrow is the current time plus DateUtils.DAY_IN_MILLIS, 86,400,000 ms.
        String date = ShareUtils.getDate(System.currentTimeMillis() + (isToday ? 0 : DateUtils.DAY_IN_MILLIS));
        String content = String.format(getString(R.string.share_date_and_weather), date, shareWeatherInfoBean.getSkycon());
        tvInfo.setText(content);
        tvInfoShare.setText(content);

        Drawable locationDrawable = null;
        // The pin icon appears only for a located place; passing null clears an icon set earlier.
        if (isLocation) {
            locationDrawable = getResources().getDrawable(R.drawable.icon_location);
        }
        tvAddress.setCompoundDrawablesWithIntrinsicBounds(locationDrawable, null, null, null);
        tvAddressShare.setCompoundDrawablesWithIntrinsicBounds(locationDrawable, null, null, null);

        String heat = String.format(getString(R.string.share_heat), shareWeatherInfoBean.getHeat());
        tvHeat.setText(heat);
        tvHeatShare.setText(heat);

        String shareContent = iShareManager.getShowShareContent();
        // An empty preset string leaves the current card text as it is.
        updateContent(shareContent);

        String air = shareWeatherInfoBean.getAirDesc();
        tvAirType.setText(air);
        tvAirTypeShare.setText(air);

        // 获取今日天气对应的背景
        if (0 == todayBg && isToday) {
            todayBg = ShareUtils.getBackgroundResource(shareWeatherInfoBean.getSkycon());
        }

        // Once set, a day's background stays fixed even if later data has a different sky
        // condition.
        if (0 == tomorrowBg && !isToday) {
            tomorrowBg = ShareUtils.getBackgroundResource(shareWeatherInfoBean.getSkycon());
        }

        int bg = isToday ? todayBg : tomorrowBg;
        // The preview gets 15dp rounded corners; the shared background has square corners.
        GlideUtils.loadRoundedCorners(this, ivBg, bg, ScreenUtils.dip2px(this, 15));
        GlideUtils.loadRoundedCorners(this, ivBgShare, bg, 0);

        // The QR bitmap, 100dp square, is regenerated on every render.
        Bitmap appDownloadQRCode = QRCodeUtil.createQRCodeBitmap(
                "http://share.example/app",
                ScreenUtils.dip2px(this, 100),
                ScreenUtils.dip2px(this, 100));
        ivQRCode.setImageBitmap(appDownloadQRCode);
    }

    private void updateContent(String content) {
        // Empty or null text is ignored, so the card never goes blank.
        if (TextUtils.isEmpty(content)) {
            return;
        }

        tvContent.setText(content);
        tvContentShare.setText(content);
    }

    @OnClick({R.id.iv_edit, R.id.iv_close, R.id.iv_we_chat, R.id.iv_friend, R.id.iv_qq, R.id.tv_today, R.id.tv_tomorrow,
            R.id.iv_today_bottom, R.id.iv_tomorrow_bottom})
    public void onViewClicked(View view) {
        // The tab text and its underline image both switch the day, so each pair shares one
        // branch.
        switch (view.getId()) {
            case R.id.iv_tomorrow_bottom:
            case R.id.tv_tomorrow:
                isToday = false;
                changeDay();
                break;
            case R.id.iv_today_bottom:
            case R.id.tv_today:
                isToday = true;
                changeDay();
                break;
            case R.id.iv_edit:
                showPopupWindow();
                break;
            case R.id.iv_we_chat:
                // The three share buttons map to platform codes 0, 1 and 2 for the manager.
                share(0);
                break;
            case R.id.iv_friend:
                share(1);
                break;
            case R.id.iv_qq:
                share(2);
                break;
            case R.id.iv_close:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * 分享操作
     *
     * @param platform 分享的平台
     */
    private void share(int platform) {
        if (iShareManager != null) {
            // A false return means the share could not start; later success or failure arrives
            // through the listener.
            if (!iShareManager.share(this, clShare, rlAppInfo, platform)) {
                ToastUtils.show("分享失败");
            }
        }
    }

    private void changeDay() {
        // Highlights the selected tab and shows only its underline, then redraws for that day.
        tvToday.setTextColor(ContextCompat.getColor(this, isToday ? R.color.share_selected_text_color : R.color.textColorPrimary));
        ivTodayBottom.setVisibility(isToday ? View.VISIBLE : View.GONE);

        tvTomorrow.setTextColor(ContextCompat.getColor(this, isToday ? R.color.textColorPrimary : R.color.share_selected_text_color));
        ivTomorrowBottom.setVisibility(isToday ? View.GONE : View.VISIBLE);

        updateView(iShareManager.getShareWeatherInfo(isToday));
    }

    /**
     * 展示字符串编辑框
     */
    private void showPopupWindow() {
        // Starts from the text now on the card.
        showContent = tvContent.getText().toString();
        // Dims the activity to 0.5 alpha while the popup is open; the dismiss listener restores 1.
        changeWindowAlpha(true);

        View contentView = LayoutInflater.from(this).inflate(R.layout.popup_window_share, null);
        final PopupWindow window = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        EditText etContent = contentView.findViewById(R.id.et_content);
        RecyclerView recyclerView = contentView.findViewById(R.id.recycler_view);

        // 如果不是预设的文案，则显示在编辑框中
        boolean containsContent = iShareManager.isContainsContent(showContent);
        // Free text goes into the edit box; a preset is instead preselected in the list.
        if (!containsContent) {
            etContent.setText(showContent);
        }
        // The watcher is attached after the prefill, so the prefill alone does not set
        // isReadEditTextContent.
        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                showContent = s.toString();
                isReadEditTextContent = true;
            }
        });

        // The adapter preselects an entry only when the current text is one of the presets;
        // otherwise it gets an empty string.
        ShareContentAdapter adapter = new ShareContentAdapter(iShareManager.getShareContentList(), containsContent ? showContent : "");
        adapter.setOnSelectListener(s -> {
            // An empty selection falls back to the edit box text. A chosen preset wins over typed
            // text until the user types again.
            if (TextUtils.isEmpty(s)) {
                showContent = etContent.getText().toString();
            } else {
                showContent = s;
                isReadEditTextContent = false;
            }
        });
        recyclerView.setAdapter(adapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(contentView.getContext());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);

        contentView.findViewById(R.id.tv_confirm).setOnClickListener(v -> {
            // After typing, the edit box is read at confirm time, so the latest input is used.
            if (isReadEditTextContent) {
                showContent = etContent.getText().toString();
            }

            updateContent(showContent);
            window.dismiss();
        });

        window.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_share_popup));
        // The popup must be focusable for its EditText to take keyboard input.
        window.setFocusable(true);
        window.showAtLocation(contentView, Gravity.BOTTOM, 0, 0);
        window.setOnDismissListener(() -> changeWindowAlpha(false));
    }

    private void changeWindowAlpha(boolean showPopup) {
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.alpha = showPopup ? 0.5f : 1f;
        getWindow().setAttributes(layoutParams);
    }

    @Override
    protected void onDestroy() {
        // The listener is removed before destroy, so no callback reaches this finished activity.
        if (iShareManager != null) {
            iShareManager.removeListener(listener);
            iShareManager.destroy();
        }
        super.onDestroy();
    }
}
