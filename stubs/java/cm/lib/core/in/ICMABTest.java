// Stand-in for the maker SDK's cm.lib.core.in.ICMABTest: the A/B test holder (no member is called).
package cm.lib.core.in;

public interface ICMABTest extends ICMObj {
}
