// Stand-in for the scene SDK's lock screen customisation (implementation of IChangeUI): the stand-in
// draws no lock screen of its own, so there is nothing to customise.
package cm.scene2.core.lock;

public class ChangeUI implements IChangeUI {
    @Override
    public void enableNewHeader() {
    }

    @Override
    public void setChangeUICallback(ChangeUICallback callback) {
    }
}
