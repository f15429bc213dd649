/*
 * Renders one share card for an Area and offers saving or sharing it as an image. onViewCreated
 * reads the arguments, fetches a ShareWeatherInfoBean from a CityDeleter service, and binds it
 * into two parallel sets of views: the visible card and its _share copy. It then chooses a
 * background, either from the weather drawable or, for is_from_share2 pages, from preferences or
 * the argument. saveImage and shareImage capture clShare and rlAppInfo; the edit button hands the
 * card text to the hosting activity, which returns the final text through setContentText.
 */
package com.weather.app.main.share;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import cm.logic.utils.ScreenUtils;
import cm.logic.utils.ToastUtils;

import com.weather.app.R;
import com.weather.app.bean.Area;
import com.weather.app.bean.ShareWeatherInfoBean;
import com.weather.app.main.share.share2.ShareCompileActivity;

import f.t.a.n.AppServiceLocator;
import module.weather.app.core.share.CityDeleter;
import com.weather.app.main.base.BaseFragment;
import f.t.a.q.AirUtils;
import app.tools.ImageLoader;
import module.weather.app.utils.ImageSaver;
import com.weather.app.utils.ShareUtils;

public class ShareFragment extends BaseFragment {

    @BindView(R.id.iv_edit)
    public ImageView ivEdit;
    @BindView(R.id.iv_bg)
    public ImageView ivBg;
    @BindView(R.id.tv_address)
    public TextView tvAddress;
    @BindView(R.id.tv_heat)
    public TextView tvHeat;
    @BindView(R.id.tv_air_type)
    public TextView tvAirType;
    @BindView(R.id.tv_content)
    public TextView tvContent;
    @BindView(R.id.iv_bg_share)
    public ImageView ivBgShare;
    @BindView(R.id.tv_address_share)
    public TextView tvAddressShare;
    @BindView(R.id.tv_heat_share)
    public TextView tvHeatShare;
    @BindView(R.id.tv_air_type_share)
    public TextView tvAirTypeShare;
    @BindView(R.id.tv_content_share)
    public TextView tvContentShare;
    @BindView(R.id.rl_app_info)
    public RelativeLayout rlAppInfo;
    @BindView(R.id.tv_info)
    public TextView tvInfo;
    @BindView(R.id.tv_info_share)
    public TextView tvInfoShare;
    @BindView(R.id.cl_share)
    public ConstraintLayout clShare;
    public Area area;
    /**
     * Cached background drawables derived from the weather code, one per page variant; 0 means not
     * yet computed.
     */
    public int skyconForMain;
    public int skyconForShare;
    public boolean isFirstPosition;
    public boolean isLocation;
    public CityDeleter shareService;
    /**
     * -1 means no drawable resource was passed, in which case bgDrawableStr holds a background
     * path or an empty string.
     */
    public int bgDrawableRes = -1;
    public String bgDrawableStr;
    public boolean isFromShare2;
    /**
     * Value of the pos argument, or -1 when it is absent.
     */
    public int pagePosition;

    /**
     * Fragments made here carry no pos, bg_drawable or is_from_share2 arguments, so onViewCreated
     * leaves isFromShare2 false and uses the weather background.
     */
    public static ShareFragment newInstance(int position, Area area) {
        ShareFragment fragment = new ShareFragment();
        Bundle args = new Bundle();
        args.putInt("position", position);
        args.putSerializable("area", area);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * bg may be a drawable resource id or a path string; any other type, including null, stores
     * neither. No position key is put, and getInt returns 0 for a missing key, so onViewCreated
     * marks these fragments as first position.
     */
    public static ShareFragment newInstanceWithBackground(Area area, Object bg, boolean isFromShare2, int pos) {
        ShareFragment fragment = new ShareFragment();
        Bundle args = new Bundle();
        args.putSerializable("area", area);
        args.putSerializable("is_from_share2", isFromShare2);
        if (bg instanceof Integer) {
            args.putInt("bg_drawable", (Integer) bg);
        } else if (bg instanceof String) {
            args.putString("bg_drawable_str", (String) bg);
        }
        args.putInt("pos", pos);
        fragment.setArguments(args);
        return fragment;
    }

    private void bindWeatherInfo(ShareWeatherInfoBean bean) {
        if (bean == null) return;
        // The formatted date and weather text go into both the visible copy and the share copy of
        // the info line.
        String date = ShareUtils.formatDate(bean.getTimeMillis());
        String weatherInfo = String.format(getString(R.string.share_date_and_weather), date, bean.getSkycon());
        tvInfo.setText(weatherInfo);
        tvInfoShare.setText(weatherInfo);
        // A null drawable removes any start icon, so only location areas show the pin.
        Drawable address = isLocation ? getResources().getDrawable(R.drawable.icon_location) : null;
        tvAddress.setCompoundDrawablesWithIntrinsicBounds(address, null, null, null);
        tvAddressShare.setCompoundDrawablesWithIntrinsicBounds(address, null, null, null);
        String heat = String.format(getString(R.string.share_heat), bean.getHeat());
        tvHeat.setText(heat);
        tvHeatShare.setText(heat);
        // The text source depends on the page kind; setContentText skips empty text, leaving the
        // layout's own text in place.
        setContentText(isFromShare2 ? shareService.getCompileShareText() : shareService.getShareText());
        // The air icon needs a context, so with no attached activity the air text and icon are
        // both left unset.
        if (getActivity() != null) {
            Drawable sourceDrawable = ContextCompat.getDrawable(getActivity(), AirUtils.getAirIconRes(bean.getAirNum()));
            tvAirType.setText(bean.getAirDesc());
            tvAirTypeShare.setText(bean.getAirDesc());
            tvAirType.setCompoundDrawablesRelativeWithIntrinsicBounds(sourceDrawable, null, null, null);
            tvAirTypeShare.setCompoundDrawablesRelativeWithIntrinsicBounds(sourceDrawable, null, null, null);
        }
        if (isFromShare2) { // 如果当前fragment是新增的fragment，更改fragment的皮肤
            loadBackgroundFromPrefs();// 如果用户已经选了背景，就使用用户选的背景，否则使用默认的第一个
            return;
        }
        // Each cache is filled once from the weather code and reused on later binds;
        // isFirstPosition decides which cache is used.
        if (skyconForMain == 0 && isFirstPosition)
            skyconForMain = ShareUtils.getSkyconDrawableRes(bean.getSkycon());

        if (skyconForShare == 0 && !isFirstPosition) {
            skyconForShare = ShareUtils.getSkyconDrawableRes(bean.getSkycon());
        }
        loadBackground(isFirstPosition ? skyconForMain : skyconForShare);
    }

    public void saveImage() {
        // Capture errors show the failure toast. A null bitmap returns without any toast.
        Bitmap saveBitmap = null;
        try {
            // Both views are rendered to bitmaps and merged, so the saved image includes the app
            // info strip.
            Bitmap weatherBitmap = ShareUtils.captureView(clShare);
            Bitmap infoViewBitmap = ShareUtils.captureView(rlAppInfo);
            saveBitmap = ShareUtils.mergeBitmaps(weatherBitmap, infoViewBitmap);
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.show("图片保存失败");
        }
        // Reached with null after a capture exception, with the toast already shown, or when
        // merging returned null.
        if (saveBitmap == null) return;
        if (ImageSaver.saveToGallery(getContext(), saveBitmap)) {
            ToastUtils.show("图片保存成功");
        } else {
            ToastUtils.show("图片保存失败");
        }

    }

    /**
     * shareService is null until onViewCreated runs; a false return from the service shows the
     * failure toast here.
     */
    public void shareImage(int platform) {
        if (shareService == null) return;
        if (!shareService.shareImage(getActivity(), clShare, rlAppInfo, platform))
            ToastUtils.show("分享失败");
    }

    public void setContentText(String content) {
        // Null or empty text is ignored so the card never goes blank, and both copies are kept
        // equal.
        if (TextUtils.isEmpty(content)) return;
        tvContent.setText(content);
        tvContentShare.setText(content);
    }

    /**
     * skycon is either a drawable resource id or a path string; the visible view is loaded with
     * 15dp as the last ImageLoader argument and the share copy with 0.
     */
    public void loadBackground(Object skycon) {
        if (getActivity() == null) return;
        ImageLoader.load(getActivity(), ivBg, skycon, ScreenUtils.dip2px(getActivity(), 15));
        ImageLoader.load(getActivity(), ivBgShare, skycon, 0);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_share;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Pages from the second share flow re-read the compile text from the service on every
        // resume.
        if (isFromShare2) {
            setContentText(shareService.getCompileShareText());
        }
    }

    private void loadBackgroundFromPrefs() {
        // Page 0 uses the path saved under select_path, falling back to the default placeholder
        // when it is empty. Other pages use the resource id if one was passed, otherwise the path
        // string.
        if (pagePosition == 0) {
            String photoSelectPath = PreferenceManager.getDefaultSharedPreferences(getContext()).getString("select_path", "");
            loadBackground(TextUtils.isEmpty(photoSelectPath) ? R.drawable.bg_share_place_l : photoSelectPath);
        } else {
            loadBackground(bgDrawableRes == -1 ? bgDrawableStr : bgDrawableRes);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The service is created before the arguments are read because bindWeatherInfo needs it;
        // if area is null, the method returns and leaves the card unbound.
        shareService = AppServiceLocator.getInstance().createInstance(CityDeleter.class);
        Bundle arguments = getArguments();
        if (arguments != null) {
            area = (Area) arguments.getSerializable("area");
            isFirstPosition = arguments.getInt("position") == 0;
            bgDrawableRes = arguments.getInt("bg_drawable", -1);
            // The string is read only when no resource id was passed.
            if (bgDrawableRes == -1) bgDrawableStr = arguments.getString("bg_drawable_str", "");
            isFromShare2 = arguments.getBoolean("is_from_share2", false);
            pagePosition = arguments.getInt("pos", -1);
        }
        if (area == null) return;
        isLocation = area.isLocation();
        String district = area.getDistrict();
        tvAddress.setText(district);
        tvAddressShare.setText(district);
        // isFirstPosition is passed to the service lookup together with the address.
        ShareWeatherInfoBean bean = shareService.getShareWeatherInfo(area.getAddress(), isFirstPosition);
        bindWeatherInfo(bean);
    }

    @OnClick({R.id.iv_edit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_edit:
                // Only ShareActivity and ShareCompileActivity hosts open the editor; under any
                // other host the click does nothing.
                if (getActivity() != null && getActivity() instanceof ShareActivity) {
                    ((ShareActivity) getActivity()).openEditor(tvContent.getText().toString());
                } else if (getActivity() != null && getActivity() instanceof ShareCompileActivity) {
                    ((ShareCompileActivity) getActivity()).openEditor(tvContent.getText().toString());
                }
                break;
        }
    }

}
