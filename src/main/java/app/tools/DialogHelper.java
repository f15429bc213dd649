/*
 * Creates ProgressDialogs owned by an Activity and keeps one shared dialog in a static field.
 * showDialogOn reuses that dialog while its owner stays the same and replaces it when the owner
 * changes. dismissDialog hides it and clears the field, so the next show builds a new dialog with
 * the new message.
 */
package app.tools;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.text.TextUtils;

public class DialogHelper {

    public static ProgressDialog createDialog(Context context, String msg, boolean cancel) {
        ProgressDialog dialog;
        // context must be an Activity; the cast sits outside the try, so any other Context throws
        // ClassCastException.
        if (!((Activity) context).isFinishing()) {
            try {
                dialog = new ProgressDialog(context, 0);
                dialog.setOwnerActivity((Activity) context);
                dialog.setMessage(msg);
                dialog.setCancelable(cancel);  //设置点击返回键是否可关闭
                dialog.setCanceledOnTouchOutside(cancel);  //设置点击Dialog外部是否可关闭
                return dialog;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


        // Returns null when the activity is finishing or when building the dialog threw.
        return null;
    }

    public static void dismiss(ProgressDialog dialog) {
        // Only a dialog that is currently showing gets dismissed, and any exception from dismiss
        // is swallowed.
        if (dialog != null && dialog.isShowing()) {
            try {
                dialog.dismiss();
            } catch (Exception e) {

            }
        }
    }


    /**
     * App-wide, this holds the dialog of whichever activity last called showDialogOn.
     */
    public static ProgressDialog dialog = null;

    public static void showDialogOn(Activity context, String msg, boolean cancel) {
        if (context != null) {
            if (!context.isFinishing()) {
                // An existing dialog for the same activity is reused, so msg and cancel from later
                // calls are ignored until dismissDialog runs.
                if (dialog == null || dialog.getOwnerActivity() != context) {
                    dismiss(dialog);
                    dialog = createDialog(context, msg, cancel);
                }
                try {
                    // When createDialog returned null, this call throws and the catch below
                    // swallows it, so nothing is shown.
                    if (!dialog.isShowing()) {
                        dialog.show();
                    }

                } catch (Exception e) {
                }
            }
        }
    }

    public static void dismissDialog() {
        dismiss(dialog);
        // Clearing the field makes the next showDialogOn build a fresh dialog instead of reusing
        // the old one.
        dialog = null;
    }

    public static void showIfActivity(Context context, String msg) {
        // Non-Activity contexts and empty messages are ignored without error.
        if (context instanceof Activity) {
            if (!TextUtils.isEmpty(msg)) {
                showDialog((Activity) context, msg);
            }
        }
    }

    public static void showDialog(Activity context, String msg) {
        showDialogOn(context, msg, false);
    }

}
