/*
 * Builds and shows the rate-us dialog from DialogFactory.createAppDialog. The No, Maybe later and
 * Yes rows each get a listener that writes a preference and then cancels the dialog. Fonts come
 * from FontCache, the message is filled in with the app name, and the title and Yes text take the
 * base1 color. The dialog is shown only after all of this is set up.
 */
package ui.dialog.bjjcrono;

import android.app.Dialog;
import android.widget.LinearLayout;
import android.widget.TextView;

import activities.BaseActivity;
import fonts.FontCache;
import helpers.DialogFactory;

import org.soltenor.bjjcrono.R;

public final class RateUsDialog {
    public static void showRateUsDialog(BaseActivity activity) {
        Dialog dialog = DialogFactory.createAppDialog(activity, R.layout.dialog_rate_us);
        TextView titleText = dialog.findViewById(R.id.tv_title);
        TextView messageText = dialog.findViewById(R.id.tv_message);
        TextView noText = dialog.findViewById(R.id.tv_rateus_no);
        TextView laterText = dialog.findViewById(R.id.tv_rateus_maybelater);
        TextView yesText = dialog.findViewById(R.id.tv_rateus_yes);
        LinearLayout noLayout = dialog.findViewById(R.id.ly_rateus_no);
        LinearLayout laterLayout = dialog.findViewById(R.id.ly_rateus_maybelater);
        LinearLayout yesLayout = dialog.findViewById(R.id.ly_rateus_yes);
        // Listeners go on the row layouts, not on the text views, so a tap anywhere in a row
        // triggers its choice.
        noLayout.setOnClickListener(new RateUsNoClickListener(activity, dialog));
        laterLayout.setOnClickListener(new RateUsLaterClickListener(activity, dialog));
        yesLayout.setOnClickListener(new RateUsYesClickListener(activity, dialog));
        // Each path is loaded through FontCache with the application context. Title and message
        // use different weights, and the three choices use the regular one.
        titleText.setTypeface(FontCache.get(activity.getApplicationContext(), "fonts/Poppins/POPPINS-SEMIBOLD.TTF"));
        messageText.setTypeface(FontCache.get(activity.getApplicationContext(), "fonts/Poppins/POPPINS-REGULAR.TTF"));
        noText.setTypeface(FontCache.get(activity.getApplicationContext(), "fonts/Poppins/POPPINS-REGULAR.TTF"));
        laterText.setTypeface(FontCache.get(activity.getApplicationContext(), "fonts/Poppins/POPPINS-REGULAR.TTF"));
        yesText.setTypeface(FontCache.get(activity.getApplicationContext(), "fonts/Poppins/POPPINS-REGULAR.TTF"));
        String appName = activity.getResources().getString(R.string.app_name);
        // The message string takes the app name as its format argument, so the resource needs a
        // matching placeholder.
        messageText.setText(activity.getResources().getString(R.string.rateus_dialog_message, appName));
        int color = activity.getResources().getColor(R.color.base1);
        // The color is resolved once and applied only to the title and the Yes choice. The null
        // check skips any view the layout lacks.
        for (TextView textView : new TextView[]{titleText, yesText}) {
            if (textView != null) {
                textView.setTextColor(color);
            }
        }
        dialog.show();
    }
}
