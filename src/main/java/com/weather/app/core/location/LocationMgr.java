/*
 * Wraps an AMap location client: openLocation creates the client, attaches the shared listener
 * lambda and starts it, and each callback becomes a LocationBean or an error string passed to the
 * registered ILocationListener observers via notifyListener. The client field links openLocation
 * and stopLocation.
 */
package com.weather.app.core.location;

import android.util.Log;

import cm.lib.core.im.CMObserverIntelligence;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.weather.app.bean.LocationBean;
import com.weather.app.core.MyFactory;

public class LocationMgr extends CMObserverIntelligence<ILocationListener> implements ILocationMgr {

    private AMapLocationClient mLocationClient = null;
    /**
     * Null callbacks are ignored; error code 0 means success, any other code goes to
     * locationFailed.
     */
    private AMapLocationListener mLocationListener = aMapLocation -> {//定位监听
        if (null != aMapLocation) {
            if (aMapLocation.getErrorCode() == 0) {
                String address = aMapLocation.getAddress();
                double longitude = aMapLocation.getLongitude();
                double latitude = aMapLocation.getLatitude();
                String adCode = aMapLocation.getAdCode();
                String province = aMapLocation.getProvince();

                String city = aMapLocation.getCity();
                String district = aMapLocation.getDistrict();
                String street = aMapLocation.getStreet();
                String streetNum = aMapLocation.getStreetNum();

                LocationBean bean = new LocationBean();
                bean.setAdCode(adCode);
                bean.setLatitude(latitude);
                bean.setLongitude(longitude);
                // Stored address joins city, district, street and street number with no separator;
                // the full getAddress string is only logged.
                bean.setAddress(city + district + street + streetNum);
                bean.setDistrict( aMapLocation.getDistrict());
                Log.d("Location", "当前位置: " + address + "\n经度为：" + longitude + "\n纬度为：" + latitude);
                notifyListener(iLocationListener -> iLocationListener.locationSuccess(bean));
            } else {
                String errorMessage = "location Error, ErrCode:" + aMapLocation.getErrorCode() + ", errInfo:" + aMapLocation.getErrorInfo();
                notifyListener(iLocationListener -> iLocationListener.locationFailed(errorMessage));
            }
        }
    };

    @Override
    public void openLocation() {
        // A new client is built on every call; the listener is attached before any start so no
        // callback is missed.
        mLocationClient = new AMapLocationClient(MyFactory.getApplication());
        mLocationClient.setLocationListener(mLocationListener);
        // 声明AMapLocationClientOption对象
        AMapLocationClientOption mLocationOption = new AMapLocationClientOption();
        mLocationOption.setMockEnable(false);

        // 设置定位场景为签到
        mLocationOption.setLocationPurpose(AMapLocationClientOption.AMapLocationPurpose.SignIn);

        if (null != mLocationClient) {
            mLocationClient.setLocationOption(mLocationOption);
            // Stopping before starting restarts the client so the SignIn option just set is used.
            mLocationClient.stopLocation();
            mLocationClient.startLocation();
        }

        // 设置定位模式为Hight_Accuracy高精度模式
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        // The same option object, now also high-accuracy, is set again and the client started once
        // more.
        mLocationClient.setLocationOption(mLocationOption);
        mLocationClient.startLocation();//启动定位
    }


    @Override
    public void stopLocation() {
        // Without a prior openLocation the field is null and this does nothing; onDestroy releases
        // the SDK client after stopping.
        if (null != mLocationClient) {
            mLocationClient.stopLocation();//停止定位
            mLocationClient.onDestroy();//销毁定位客户端
        }
    }

}
