// Stand-in for the scene SDK's lock screen customisation (cm.scene2.core.lock.IChangeUI).
package cm.scene2.core.lock;

import cm.lib.core.in.ICMMgr;

public interface IChangeUI extends ICMMgr {
    void enableNewHeader();

    void setChangeUICallback(ChangeUICallback callback);
}
