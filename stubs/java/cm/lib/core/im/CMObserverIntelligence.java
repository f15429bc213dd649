// Stand-in for the maker SDK's cm.lib.core.im.CMObserverIntelligence: a CMObserver that always notifies
// its listeners on the main thread, posting there when called from a worker thread.
package cm.lib.core.im;

import android.os.Handler;
import android.os.Looper;

public class CMObserverIntelligence<L> extends CMObserver<L> {
    @Override
    public void notifyListener(ICMNotifyListener<L> notify) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            super.notifyListener(notify);
        } else {
            new Handler(Looper.getMainLooper()).post(() -> super.notifyListener(notify));
        }
    }
}
