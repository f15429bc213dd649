// Stand-in for the scene SDK's news notification (cm.scene2.core.newsnotification.IScreenNotificationMgr).
package cm.scene2.core.newsnotification;

import com.baidu.mobads.nativecpu.IBasicCPUData;

import cm.lib.core.in.ICMMgr;

public interface IScreenNotificationMgr extends ICMMgr {
    void cancelNotification();

    IBasicCPUData getDataBean();
}
