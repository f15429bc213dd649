/*
 * Observer type for the overlay manager; it declares no callbacks.
 */
package app.boost.overlay;

public interface IOverlayListener {

}
