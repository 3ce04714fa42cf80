/*
 * Cancel listener whose onCancel does nothing, so cancelling a dialog it is set on has no side
 * effect here.
 */
package ui.dialog.bjjcrono;

import android.content.DialogInterface;

public final class NoOpCancelListener implements DialogInterface.OnCancelListener {
    @Override // android.content.DialogInterface.OnCancelListener
    public final void onCancel(DialogInterface dialogInterface) {
    }
}
