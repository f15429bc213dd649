/*
 * ButterKnife binding for TestActivity. It looks up seven buttons under a root view and writes
 * them into the activity's fields. unbind sets those fields back to null, and it may be called
 * only once.
 */
package cm.scene;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class TestActivity_ViewBinding implements Unbinder {

    private TestActivity target;

    public TestActivity_ViewBinding(TestActivity target) {
        // With no root view given, the activity window's decor view is searched, which covers the
        // whole layout.
        this(target, target.getWindow().getDecorView());
    }

    public TestActivity_ViewBinding(TestActivity target, View source) {
        this.target = target;
        // findRequiredViewAsType throws if the id is missing or the view is not a Button; the
        // quoted field name appears in that error message.
        target.button2 = Utils.findRequiredViewAsType(source, R.id.button2, "field 'button2'", Button.class);
        target.button3 = Utils.findRequiredViewAsType(source, R.id.button3, "field 'button3'", Button.class);
        target.button4 = Utils.findRequiredViewAsType(source, R.id.button4, "field 'button4'", Button.class);
        target.button5 = Utils.findRequiredViewAsType(source, R.id.button5, "field 'button5'", Button.class);
        target.button6 = Utils.findRequiredViewAsType(source, R.id.button6, "field 'button6'", Button.class);
        target.button7 = Utils.findRequiredViewAsType(source, R.id.button7, "field 'button7'", Button.class);
        target.button8 = Utils.findRequiredViewAsType(source, R.id.button8, "field 'button8'", Button.class);
    }

    @Override
    public void unbind() {
        TestActivity target = this.target;
        // A second unbind finds target already null and throws, which guards against double
        // clearing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Drops the reference before the fields are cleared, so the binding no longer holds on to
        // the activity.
        this.target = null;

        target.button2 = null;
        target.button3 = null;
        target.button4 = null;
        target.button5 = null;
        target.button6 = null;
        target.button7 = null;
        target.button8 = null;
    }
}
