// Stand-in for the HX ad SDK's error (com.qq.e.o.ads.v2.error.AdError).
package com.qq.e.o.ads.v2.error;

public class AdError {
    /** No ad to show: no ad network is linked. */
    public static final int NO_FILL = 5004;
    private final int mErrorCode;
    private final String mErrorMsg;

    public AdError(int errorCode, String errorMsg) {
        mErrorCode = errorCode;
        mErrorMsg = errorMsg;
    }

    public static AdError noFill() {
        return new AdError(NO_FILL, "no ad");
    }

    public int getErrorCode() {
        return mErrorCode;
    }

    public String getErrorMsg() {
        return mErrorMsg;
    }
}
