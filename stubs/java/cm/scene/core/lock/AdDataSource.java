// Stand-in for the old scene SDK's news feed (implementation of IAdDataSource). The feed comes from
// the Baidu content SDK, which is not linked, so every load answers error() on the main thread.
package cm.scene.core.lock;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class AdDataSource implements IAdDataSource {
    private final List<IAdDataSourceListener> mListeners = new ArrayList<>();
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    @Override
    public void init(Activity activity, int channel, String adKey) {
    }

    @Override
    public void addListener(IAdDataSourceListener listener) {
        if (!mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    @Override
    public void removeListener(IAdDataSourceListener listener) {
        mListeners.remove(listener);
    }

    @Override
    public void refreshData() {
        notifyError();
    }

    @Override
    public void loadMore() {
        notifyError();
    }

    private void notifyError() {
        mHandler.post(() -> {
            for (IAdDataSourceListener listener : new ArrayList<>(mListeners)) {
                listener.error();
            }
        });
    }
}
