// Stand-in for the old scene SDK's news feed (cm.scene.core.lock.IAdDataSource).
package cm.scene.core.lock;

import android.app.Activity;

import cm.lib.core.in.ICMMgr;

public interface IAdDataSource extends ICMMgr {
    void init(Activity activity, int channel, String adKey);

    void addListener(IAdDataSourceListener listener);

    void removeListener(IAdDataSourceListener listener);

    void refreshData();

    void loadMore();
}
