// Stand-in for the AMap location SDK's options (com.amap.api.location.AMapLocationClientOption).
package com.amap.api.location;

public class AMapLocationClientOption {
    public enum AMapLocationMode {
        Battery_Saving, Device_Sensors, Hight_Accuracy
    }

    public enum AMapLocationPurpose {
        SignIn, Transport, Sport
    }

    private boolean mMockEnable = true;
    private boolean mOnceLocation;
    private AMapLocationMode mLocationMode = AMapLocationMode.Hight_Accuracy;

    public AMapLocationClientOption setMockEnable(boolean enable) {
        mMockEnable = enable;
        return this;
    }

    /** As in the SDK, the sign-in purpose asks for one fix only. */
    public void setLocationPurpose(AMapLocationPurpose purpose) {
        mOnceLocation = purpose == AMapLocationPurpose.SignIn;
    }

    public AMapLocationClientOption setLocationMode(AMapLocationMode mode) {
        mLocationMode = mode;
        return this;
    }

    boolean isMockEnable() {
        return mMockEnable;
    }

    boolean isOnceLocation() {
        return mOnceLocation;
    }

    AMapLocationMode getLocationMode() {
        return mLocationMode;
    }
}
