// Stand-in for the scene SDK's lock screen customisation (implementation of IChangeUI): keeps the
// callback it is given.
package cm.scene2.core.lock;

public class ChangeUI implements IChangeUI {
    private boolean mNewHeader;
    private ChangeUICallback mCallback;

    @Override
    public void enableNewHeader() {
        mNewHeader = true;
    }

    @Override
    public void setChangeUICallback(ChangeUICallback callback) {
        mCallback = callback;
    }
}
