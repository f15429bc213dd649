// Stand-in for the maker SDK's cm.lib.core.in.ICMThreadPool: runs work off the main thread.
package cm.lib.core.in;

import android.os.Message;

public interface ICMThreadPool extends ICMObj {
    /** Runs listener.onRun() on a worker thread, then listener.onComplete() on the main thread. */
    void run(ICMThreadPoolListener listener);

    void run(Runnable runnable);

    /** Hands the message to listener.onMessage on the main thread. */
    void sendMessage(ICMThreadPoolListener listener, Message message);
}
