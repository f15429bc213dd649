// Stand-in for the maker SDK's cm.lib.core.in.ICMThreadPoolListener: the work of one ICMThreadPool.run.
package cm.lib.core.in;

import android.os.Message;

public abstract class ICMThreadPoolListener {
    /** Worker thread. */
    public abstract void onRun();

    /** Main thread, after onRun. */
    public void onComplete() {
    }

    /** Main thread, for ICMThreadPool.sendMessage. */
    public void onMessage(Message message) {
    }
}
