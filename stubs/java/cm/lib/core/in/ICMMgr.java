// Stand-in for the maker SDK's cm.lib.core.in.ICMMgr: marker for managers a CMFactory creates.
package cm.lib.core.in;

public interface ICMMgr extends ICMObj {
}
