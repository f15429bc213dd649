// Stand-in for the maker SDK's cm.lib.core.im.CMThreadPool: a shared cached thread pool; results and
// messages go back to the main thread (onComplete also after an onRun that threw, which is logged).
package cm.lib.core.im;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import cm.lib.core.in.ICMThreadPool;
import cm.lib.core.in.ICMThreadPoolListener;
import cm.lib.utils.UtilsLog;

public class CMThreadPool implements ICMThreadPool {
    private static final ExecutorService sExecutor = Executors.newCachedThreadPool();

    @Override
    public void run(ICMThreadPoolListener listener) {
        if (listener == null) {
            return;
        }
        sExecutor.execute(() -> {
            try {
                listener.onRun();
            } catch (Throwable t) {
                UtilsLog.logD("CMThreadPool", "onRun failed: " + t);
            }
            new Handler(Looper.getMainLooper()).post(listener::onComplete);
        });
    }

    @Override
    public void run(Runnable runnable) {
        if (runnable != null) {
            sExecutor.execute(runnable);
        }
    }

    @Override
    public void sendMessage(ICMThreadPoolListener listener, Message message) {
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(() -> listener.onMessage(message));
        }
    }
}
