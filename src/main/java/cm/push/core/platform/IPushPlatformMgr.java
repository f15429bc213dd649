/*
 * Common contract for each push platform, which PushMgrImpl creates and starts.
 */
package cm.push.core.platform;

import android.content.Context;

import cm.lib.core.in.ICMMgr;

public interface IPushPlatformMgr extends ICMMgr {

    void init(Context context);
}
