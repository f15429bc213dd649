/*
 * Binding for VoiceDialog. After the BaseDialog2 binding runs, it finds rgp_gender_choose as a
 * TextView in the source view and stores it in the dialog. That source is the window's decor view
 * by default. Unbind nulls the field and then delegates to the parent.
 */
package com.quameza.app.main.file.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.quameza.app.R;
import com.quameza.app.main.base.BaseDialog2_ViewBinding;

public class VoiceDialog_ViewBinding extends BaseDialog2_ViewBinding {
    public VoiceDialog target;

    @UiThread
    public VoiceDialog_ViewBinding(VoiceDialog target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public VoiceDialog_ViewBinding(VoiceDialog target, View source) {
        super(target, source);

        this.target = target;

        target.rgpGenderChoose = Utils.findRequiredViewAsType(source, R.id.rgp_gender_choose, "field 'rgpGenderChoose'", TextView.class);
    }

    @Override
    public void unbind() {
        VoiceDialog target = this.target;
        // A second unbind throws, since target was nulled by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rgpGenderChoose = null;

        super.unbind();
    }
}
