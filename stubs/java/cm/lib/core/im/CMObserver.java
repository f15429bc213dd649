// Stand-in for the maker SDK's cm.lib.core.im.CMObserver: keeps listeners and notifies them on the calling thread.
package cm.lib.core.im;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import cm.lib.core.in.ICMObserver;

public class CMObserver<L> implements ICMObserver<L> {
    private final List<L> mListenerList = new CopyOnWriteArrayList<>();

    public interface ICMNotifyListener<L> {
        void onNotify(L listener);
    }

    @Override
    public void addListener(L listener) {
        if (listener != null && !mListenerList.contains(listener)) {
            mListenerList.add(listener);
        }
    }

    @Override
    public void removeListener(L listener) {
        mListenerList.remove(listener);
    }

    /** A snapshot-safe list: listeners may add or remove themselves while being notified. */
    public List<L> getListenerList() {
        return mListenerList;
    }

    public void notifyListener(ICMNotifyListener<L> notify) {
        for (L listener : mListenerList) {
            notify.onNotify(listener);
        }
    }
}
