/*
 * Three static methods named for start, result and completion notices. Each body is empty, so a
 * call returns without touching the listener.
 */
package app.selmevio;

import java.util.List;

public final class SelmeVioNotifier {

    public static void notifyMessage(SelmeVioManager.SelmeVioListener listener, int what, List obj) {
    }

    public static void notifyComplete(SelmeVioManager.SelmeVioListener listener) {
    }

    public static void notifyStart(SelmeVioManager.SelmeVioListener listener) {
    }

}
