/*
 * Binds SaveDialog's progress bar and linear layout by id from the dialog's view tree after the
 * base binding has run, and clears them on unbind.
 */
package com.quameza.app.main.file.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.quameza.app.R;
import com.quameza.app.main.base.BaseDialog_ViewBinding;

public class SaveDialog_ViewBinding extends BaseDialog_ViewBinding {
    public SaveDialog target;

    @UiThread
    public SaveDialog_ViewBinding(SaveDialog target) {
        // With no explicit source view, the dialog window's decor view is searched.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SaveDialog_ViewBinding(SaveDialog target, View source) {
        super(target, source);

        this.target = target;

        target.notificationDrinkProgress = Utils.findRequiredViewAsType(source, R.id.notification_drink_progress, "field 'notificationDrinkProgress'", ProgressBar.class);
        target.rgpGenderChoose = Utils.findRequiredViewAsType(source, R.id.rgp_gender_choose, "field 'rgpGenderChoose'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        SaveDialog target = this.target;
        // Unbinding works once; a second call throws because target has already been set to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.notificationDrinkProgress = null;
        target.rgpGenderChoose = null;

        // Subclass fields are cleared first, then the base binding clears its own.
        super.unbind();
    }
}
