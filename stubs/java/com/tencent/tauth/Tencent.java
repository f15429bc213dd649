// Stand-in for the QQ SDK (com.tencent.tauth.Tencent). Sharing needs the QQ app and a registered
// app id, neither of which is present, so a share reports an error to its listener.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

public class Tencent {
    private Tencent() {
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent();
    }

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        activity.runOnUiThread(() -> listener.onError(new UiError(-6, "未安装QQ", null)));
    }
}
