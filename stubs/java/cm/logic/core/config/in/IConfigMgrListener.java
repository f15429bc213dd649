// Stand-in for the maker SDK's cm.logic.core.config.in.IConfigMgrListener (called on the main thread).
package cm.logic.core.config.in;

public interface IConfigMgrListener {
    /** The config saved by an earlier run was read (success false: none saved). */
    void onLoadConfigAsyncComplete(boolean success);

    /** The backend answered (success true: a new config is in place). */
    void onRequestConfigAsyncComplete(boolean success);
}
