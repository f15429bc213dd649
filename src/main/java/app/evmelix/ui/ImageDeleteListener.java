/*
 * Dialog result handler: for result type -1, the image detail activity's imageService deletes the
 * selected files; any other result is ignored.
 */
package app.evmelix.ui;

import com.quameza.app.main.base.BaseDialog;
import com.quameza.app.main.evmelix.ImageDetailActivity;

public class ImageDeleteListener implements BaseDialog.ResultListener {

    public final ImageDetailActivity activity;

    public ImageDeleteListener(ImageDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(int type) {
        if (type == -1){
            activity.imageService.deleteSelectedFiles();
        }
    }
}
