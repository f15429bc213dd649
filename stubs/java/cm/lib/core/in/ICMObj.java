// Stand-in for the maker SDK's cm.lib.core.in.ICMObj: marker for objects a CMFactory creates.
package cm.lib.core.in;

public interface ICMObj {
}
