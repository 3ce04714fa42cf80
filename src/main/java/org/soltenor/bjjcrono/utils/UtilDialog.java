/*
 * Builds title-less dialogs of a fixed size, with a transparent background, from a layout
 * resource. The two methods differ only in whether a touch outside the dialog dismisses it.
 */
package org.soltenor.bjjcrono.utils;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;

public class UtilDialog {

    public static Dialog DialogTransparentAndOffsetNotClickable(Activity context, int width, int height, int idresource) {
        Dialog dialog = new Dialog(context);
        // Android requires window features to be requested before setContentView.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(idresource);
        dialog.getWindow().setLayout(width,height);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCanceledOnTouchOutside(false);

        return dialog;
    }
    public static Dialog DialogTransparentAndOffsetClickable(Activity context, int width, int height, int resource) {
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(resource);
        dialog.getWindow().setLayout(width,height);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCanceledOnTouchOutside(true);

        return dialog;
    }
}
