/*
 * Contract for turning the device torch on and off and reporting its last recorded state.
 */
package app.torch;

public interface ITorchManager {
    void turnOff();

    void turnOn();

    boolean isOpen();
}
