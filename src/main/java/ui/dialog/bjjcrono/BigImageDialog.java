package ui.dialog.bjjcrono;

import android.app.Dialog;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.fragments.HistoryFragment;
import helpers.DialogFactory;

import org.soltenor.bjjcrono.R;

public final class BigImageDialog {
    /**
     * imageRes must be a drawable resource id. Tapping the container around the image closes the dialog.
     */
    public static void showBigImage(int imageRes, HistoryFragment historyFragment) {
        Dialog dialog = DialogFactory.createDialog(historyFragment.g(), R.layout.dialog_bigimage);
        ((LinearLayout) dialog.findViewById(R.id.ly_big_image)).setOnClickListener(new DialogDismissClickListener(dialog));
        ((ImageView) dialog.findViewById(R.id.iv_big_image)).setImageResource(imageRes);
        dialog.show();
    }
}
