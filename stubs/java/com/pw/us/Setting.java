// Stand-in for the KL ad SDK's native ad binding (com.pw.us.Setting).
package com.pw.us;

import android.view.ViewGroup;

import com.pw.view.NativeAdContainer;

public class Setting {
    public void setAdViewContainer(NativeAdContainer container) {
    }

    public void setAdViewGroup(ViewGroup group) {
    }
}
