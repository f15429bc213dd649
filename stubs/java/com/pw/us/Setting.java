// Stand-in for the KL ad SDK's native ad binding (com.pw.us.Setting).
package com.pw.us;

import android.view.ViewGroup;

import com.pw.view.NativeAdContainer;

public class Setting {
    private NativeAdContainer mContainer;
    private ViewGroup mGroup;

    public void setAdViewContainer(NativeAdContainer container) {
        mContainer = container;
    }

    public void setAdViewGroup(ViewGroup group) {
        mGroup = group;
    }
}
