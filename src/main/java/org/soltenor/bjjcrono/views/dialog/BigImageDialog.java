/*
 * Shows an image resource in a full-width, content-high dialog that UtilDialog builds from the
 * dialog_bigimage layout. Tapping the container layout closes it, and each call builds a new
 * dialog with nothing kept between calls.
 */
package org.soltenor.bjjcrono.views.dialog;

import android.app.Dialog;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import org.soltenor.bjjcrono.R;
import org.soltenor.bjjcrono.utils.UtilDialog;

public class BigImageDialog {
    public static void Show(Fragment fragment, int imageResource) {
        final Dialog popUpWindow = UtilDialog.DialogTransparentAndOffsetClickable(fragment.getActivity(), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, R.layout.dialog_bigimage);
        LinearLayout lyBigImage = (LinearLayout) popUpWindow.findViewById(R.id.ly_big_image);
        ImageView ivBigImage = (ImageView) popUpWindow.findViewById(R.id.iv_big_image);

        ivBigImage.setImageResource(imageResource);

        // The listener sits on the container layout, so a tap on the area around the image closes
        // the dialog.
        lyBigImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popUpWindow.dismiss();
            }
        });


        popUpWindow.show();

    }
}
