// Stand-in for the maker SDK's cm.lib.core.in.ICMTimer: a timer ticking on the main thread.
package cm.lib.core.in;

public interface ICMTimer extends ICMObj {
    /** First tick after delay ms, then every period ms; a period of 0 ticks once. */
    void start(long delay, long period, ICMTimerListener listener);

    void stop();
}
