// Stand-in for the maker SDK's cm.lib.core.in.ICMTimerListener.
package cm.lib.core.in;

public interface ICMTimerListener {
    /** Called on the main thread with the number of ticks so far (1 for the first). */
    void onComplete(long count);
}
