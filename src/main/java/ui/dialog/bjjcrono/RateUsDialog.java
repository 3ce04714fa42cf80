package ui.dialog.bjjcrono;

import android.app.Dialog;
import android.widget.LinearLayout;
import android.widget.TextView;

import activities.BaseActivity;
import fonts.FontCache;
import helpers.DialogFactory;

import org.soltenor.bjjcrono.R;

public final class RateUsDialog {
    /**
     * Builds and shows the rate-us dialog. Clicks are taken by each option's LinearLayout, not by
     * its text.
     */
    public static void showRateUsDialog(BaseActivity activity) {
        Dialog dialog = DialogFactory.createAppDialog(activity, R.layout.dialog_rate_us);
        TextView textView = (TextView) dialog.findViewById(R.id.tv_title);
        TextView textView2 = (TextView) dialog.findViewById(R.id.tv_message);
        TextView textView3 = (TextView) dialog.findViewById(R.id.tv_rateus_no);
        TextView textView4 = (TextView) dialog.findViewById(R.id.tv_rateus_maybelater);
        TextView textView5 = (TextView) dialog.findViewById(R.id.tv_rateus_yes);
        LinearLayout linearLayout = (LinearLayout) dialog.findViewById(R.id.ly_rateus_no);
        LinearLayout linearLayout2 = (LinearLayout) dialog.findViewById(R.id.ly_rateus_maybelater);
        LinearLayout linearLayout3 = (LinearLayout) dialog.findViewById(R.id.ly_rateus_yes);
        // All three options close the dialog with cancel, so any cancel listener set by
        // DialogFactory runs on every choice.
        linearLayout.setOnClickListener(new RateUsNoClickListener(activity, dialog));
        linearLayout2.setOnClickListener(new RateUsLaterClickListener(activity, dialog));
        linearLayout3.setOnClickListener(new RateUsYesClickListener(activity, dialog));
        // The title uses the semibold face and the message and option labels use the regular face.
        textView.setTypeface(FontCache.get(activity.getApplicationContext(), "fonts/Poppins/POPPINS-SEMIBOLD.TTF"));
        textView2.setTypeface(FontCache.get(activity.getApplicationContext(), "fonts/Poppins/POPPINS-REGULAR.TTF"));
        textView3.setTypeface(FontCache.get(activity.getApplicationContext(), "fonts/Poppins/POPPINS-REGULAR.TTF"));
        textView4.setTypeface(FontCache.get(activity.getApplicationContext(), "fonts/Poppins/POPPINS-REGULAR.TTF"));
        textView5.setTypeface(FontCache.get(activity.getApplicationContext(), "fonts/Poppins/POPPINS-REGULAR.TTF"));
        String string = activity.getResources().getString(R.string.app_name);
        // The app name is passed as the format argument of the message string.
        textView2.setText(activity.getResources().getString(R.string.rateus_dialog_message, string));
        int color = activity.getResources().getColor(R.color.base1);
        // Only the title and the yes label are recoloured. A view missing from the layout is
        // skipped rather than causing a crash.
        for (TextView textView6 : new TextView[]{textView, textView5}) {
            if (textView6 != null) {
                textView6.setTextColor(color);
            }
        }
        dialog.show();
    }
}
