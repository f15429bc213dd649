// Stand-in for the AMap location SDK's result (com.amap.api.location.AMapLocation): a system
// location plus an error code, with the address parts the system Geocoder gives for it (empty without
// one; the area code is the Address's postal code, where one is set).
package com.amap.api.location;

import android.location.Address;
import android.location.Location;

public class AMapLocation extends Location {
    public static final int LOCATION_SUCCESS = 0;
    public static final int ERROR_CODE_FAILURE_LOCATION_PERMISSION = 12;
    public static final int ERROR_CODE_FAILURE_NOENOUGHSATELLITES = 13;
    public static final int ERROR_CODE_FAILURE_LOCATION = 15;
    private int mErrorCode = LOCATION_SUCCESS;
    private String mErrorInfo = "success";
    private Address mAddress = new Address(java.util.Locale.CHINA);

    void setAddress(Address address) {
        mAddress = address;
    }

    private static String orEmpty(String text) {
        return text == null ? "" : text;
    }

    public AMapLocation(Location location) {
        super(location);
    }

    public AMapLocation(String provider, int errorCode, String errorInfo) {
        super(provider);
        mErrorCode = errorCode;
        mErrorInfo = errorInfo;
    }

    public int getErrorCode() {
        return mErrorCode;
    }

    public String getErrorInfo() {
        return mErrorInfo;
    }

    public String getAddress() {
        return orEmpty(mAddress.getMaxAddressLineIndex() >= 0 ? mAddress.getAddressLine(0) : null);
    }

    public String getAdCode() {
        return orEmpty(mAddress.getPostalCode());
    }

    public String getProvince() {
        return orEmpty(mAddress.getAdminArea());
    }

    public String getCity() {
        return orEmpty(mAddress.getLocality());
    }

    public String getDistrict() {
        return orEmpty(mAddress.getSubLocality());
    }

    public String getStreet() {
        return orEmpty(mAddress.getThoroughfare());
    }

    public String getStreetNum() {
        return orEmpty(mAddress.getSubThoroughfare());
    }
}
