// Stand-in for the maker SDK's cm.lib.core.in.ICMObserver: an object that keeps listeners.
package cm.lib.core.in;

public interface ICMObserver<L> {
    void addListener(L listener);

    void removeListener(L listener);
}
