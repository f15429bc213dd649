// Stand-in for the maker SDK's cm.lib.core.in.ICMHttpResult: the outcome of one HTTP request.
package cm.lib.core.in;

public interface ICMHttpResult {
    boolean isSuccess();

    byte[] getBuffer();

    String getException();

    int getResponseCode();
}
