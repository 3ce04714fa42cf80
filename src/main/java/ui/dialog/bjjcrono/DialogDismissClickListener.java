/*
 * Click listener that dismisses the dialog it was built with. BigImageDialog sets it on the
 * container around the image.
 */
package ui.dialog.bjjcrono;

import android.app.Dialog;
import android.view.View;

public final class DialogDismissClickListener implements View.OnClickListener {
    public final Dialog dialog;

    public DialogDismissClickListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        dialog.dismiss();
    }
}
