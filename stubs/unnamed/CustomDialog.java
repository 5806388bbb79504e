// Replacement for the custom-dialog library (not served): the dialog DialogFactory builds, shown as
// an AlertDialog.
package unnamed;

import android.app.AlertDialog;

public class CustomDialog {
    public interface ButtonClickListener {
        void onClick(CustomDialog dialog, DialogButton button);
    }

    final AlertDialog dialog;

    CustomDialog(AlertDialog dialog) {
        this.dialog = dialog;
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
