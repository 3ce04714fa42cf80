/*
 * Lets the user pick a work duration and a rest duration in 30-second steps, or one of three
 * preset pairs, and reports the choice to a MainFragment through OnPickerSelection. The four time
 * fields start from the constructor values and are changed in place by the step buttons. They are
 * the state shared by every listener created in Show. Accept reports those fields, a preset
 * reports its own fixed values, and Cancel reports nothing. Because the fields persist, calling
 * Show again on the same instance starts from the last stepped values.
 */
package org.soltenor.bjjcrono.views.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.soltenor.bjjcrono.R;
import org.soltenor.bjjcrono.utils.Format;
import org.soltenor.bjjcrono.utils.UtilDialog;
import org.soltenor.bjjcrono.utils.fonts.FontLoader;
import org.soltenor.bjjcrono.views.fragment.MainFragment;

/**
 * Generates the selection for arbitrary values.
 */
public class TimeSelectorDialog {

    /**
     * Size of one step in seconds. Seconds only toggle between 0 and this value, so one step is
     * half a minute.
     */
    private final static int INCREASE = 30;
    /**
     * Current picker values; the step buttons edit them and Accept reads them.
     */
    private int minutesWork, secondsWork, minutesRest, secondsRest;
    private MainFragment fragment;
    public TimeSelectorDialog(MainFragment mainFragment,
                              int minutesWork, int secondsWork,
                              int minutesRest, int secondsRest) {
        fragment = mainFragment;
        this.minutesWork = minutesWork;
        this.secondsWork = secondsWork;
        this.minutesRest = minutesRest;
        this.secondsRest = secondsRest;
    }

    public void Show() {
        final Resources resources =  fragment.getResources();
        final Dialog popUpWindow = UtilDialog.DialogTransparentAndOffsetClickable
                (fragment.getActivity(), ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        R.layout.dialog_time_selector);

        TextView lbTitle = (TextView) popUpWindow.findViewById(R.id.lb_title);
        final TextView tvWork = (TextView) popUpWindow.findViewById(R.id.tv_work);
        TextView lbWork = (TextView) popUpWindow.findViewById(R.id.lb_work);
        final TextView tvRest = (TextView) popUpWindow.findViewById(R.id.tv_rest);
        TextView lbRest = (TextView) popUpWindow.findViewById(R.id.lb_rest);
        ImageButton ibWorkDecrease = (ImageButton) popUpWindow.findViewById(R.id.ib_work_decrease);
        ImageButton ibWorkIncrease= (ImageButton) popUpWindow.findViewById(R.id.ib_work_increase);
        ImageButton ibRestDecrease = (ImageButton) popUpWindow.findViewById(R.id.ib_rest_decrease);
        ImageButton ibRestIncrease= (ImageButton) popUpWindow.findViewById(R.id.ib_rest_increase);
        TextView tvCommonTitle = (TextView) popUpWindow.findViewById(R.id.tv_common_title);
        TextView lbCommon1 = (TextView) popUpWindow.findViewById(R.id.lb_common1);
        TextView lbCommon3 = (TextView) popUpWindow.findViewById(R.id.lb_common3);
        TextView lbCommon5 = (TextView) popUpWindow.findViewById(R.id.lb_common5);
        LinearLayout lyCommon1 = (LinearLayout) popUpWindow.findViewById(R.id.ly_common1);
        LinearLayout lyCommon3 = (LinearLayout) popUpWindow.findViewById(R.id.ly_common3);
        LinearLayout lyCommon5 = (LinearLayout) popUpWindow.findViewById(R.id.ly_common5);
        Button btnCancel = (Button) popUpWindow.findViewById(R.id.btn_cancel);
        Button btnAccept = (Button) popUpWindow.findViewById(R.id.btn_accept);

        // The three preset labels take the localized work and rest names as format arguments.
        String time_work = resources.getString(R.string.work_time);
        String time_rest = resources.getString(R.string.rest_time);
        lbCommon1.setText(resources.getString(R.string.config_time_common_1,time_work,time_rest));
        lbCommon3.setText(resources.getString(R.string.config_time_common_3,time_work,time_rest));
        lbCommon5.setText(resources.getString(R.string.config_time_common_5,time_work,time_rest));

        // Both displays use the same placeholder_time_values pattern, minutes then seconds, and
        // each number goes through Format.doubleCharValues first.
        tvWork.setText(resources.getString(R.string.placeholder_time_values,Format.doubleCharValues(minutesWork),Format.doubleCharValues(secondsWork)));
        tvRest.setText(resources.getString(R.string.placeholder_time_values,Format.doubleCharValues(minutesRest),Format.doubleCharValues(secondsRest)));

        FontLoader.loadFont(fragment.getActivity(), FontLoader.DEFAULT, lbTitle,  tvWork, lbWork, tvRest, lbRest, tvCommonTitle, lbCommon1, lbCommon3, lbCommon5);

        // Steps down by 30 s. From m:00 it goes to (m-1):30, otherwise to m:00. Any non-zero
        // seconds count as 30, so 2:15 goes to 2:00.
        ibWorkDecrease.setOnClickListener (new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (secondsWork == 0) {
                    secondsWork = INCREASE;
                    minutesWork = minutesWork - 1;
                } else {
                    secondsWork = 0;
                }

                // Applies the 0:30 floor. Stepping down from 0:30 gives 0:00, which is reset here
                // to 0:30, while 1:00 steps to 0:30 untouched.
                if (minutesWork <= 0 && secondsWork == 0) {
                    secondsWork = INCREASE;
                    minutesWork = 0;
                }
                // Refreshes the work display after every step, since the field alone is not bound
                // to the text.
                tvWork.setText(resources.getString(R.string.placeholder_time_values,Format.doubleCharValues(minutesWork),Format.doubleCharValues(secondsWork)));
            }
        });

        // Steps up by 30 s. From m:00 it goes to m:30, otherwise to (m+1):00. Any non-zero seconds
        // count as 30, so 2:15 goes to 3:00.
        ibWorkIncrease.setOnClickListener (new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (secondsWork == 0) {
                    secondsWork = INCREASE;
                } else {
                    secondsWork = 0;
                    minutesWork = minutesWork + 1;
                }

                // Applies the 60:00 ceiling. Stepping up from 60:00 gives 60:30, which is clamped
                // back to 60:00, while 59:30 steps to 60:00 without the clamp.
                if (minutesWork >= 60 && secondsWork == INCREASE) {
                    secondsWork = 0;
                    minutesWork = 60;
                }
                tvWork.setText(resources.getString(R.string.placeholder_time_values,Format.doubleCharValues(minutesWork),Format.doubleCharValues(secondsWork)));
            }
        });

        // Rest uses the same stepping and 0:30 floor as work, on its own pair of fields, so the
        // two never affect each other.
        ibRestDecrease.setOnClickListener (new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (secondsRest == 0) {
                    secondsRest = INCREASE;
                    minutesRest = minutesRest - 1;
                } else {
                    secondsRest = 0;
                }

                if (minutesRest <= 0 && secondsRest == 0) {
                    secondsRest = INCREASE;
                    minutesRest = 0;
                }
                tvRest.setText(resources.getString(R.string.placeholder_time_values,Format.doubleCharValues(minutesRest),Format.doubleCharValues(secondsRest)));
            }
        });

        // Uses the same stepping and 60:00 ceiling as the work increase, applied to the rest
        // fields.
        ibRestIncrease.setOnClickListener (new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (secondsRest == 0) {
                    secondsRest = INCREASE;
                } else {
                    secondsRest = 0;
                    minutesRest = minutesRest + 1;
                }

                if (minutesRest >= 60 && secondsRest == INCREASE) {
                    secondsRest = 0;
                    minutesRest = 60;
                }
                tvRest.setText(resources.getString(R.string.placeholder_time_values,Format.doubleCharValues(minutesRest),Format.doubleCharValues(secondsRest)));
            }
        });

        // Presets report fixed values straight away and close the dialog without touching the
        // stepped fields. This one is 1:00 work with 1:00 rest; the next two are 3:00 with 1:00
        // and 5:00 with 2:00.
        lyCommon1.setOnClickListener (new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                OnPickerSelection(1,0,1,0);
                popUpWindow.dismiss();
            }
        });
        lyCommon3.setOnClickListener (new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                OnPickerSelection(3,0,1,0);
                popUpWindow.dismiss();
            }
        });
        lyCommon5.setOnClickListener (new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                OnPickerSelection(5,0,2,0);
                popUpWindow.dismiss();
            }
        });

        // Closes the dialog without calling the fragment.
        btnCancel.setOnClickListener (new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popUpWindow.dismiss();
            }
        });

        btnAccept.setOnClickListener (new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reports the stepped fields as they stand. For example, starting from 5:00 work
                // and stepping up once sends 5:30 for work.
                OnPickerSelection(minutesWork,secondsWork,minutesRest,secondsRest);
                popUpWindow.dismiss();
            }
        });

        popUpWindow.show();

        popUpWindow.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
            }
        });
    }

    /**
     * Forwards the four values unchanged, in the order work minutes, work seconds, rest minutes,
     * rest seconds, to the fragment's method of the same name.
     */
    private void OnPickerSelection(int minutesWork, int secondsWork,int minutesRes, int secondsRest){
        fragment.OnPickerSelection(minutesWork, secondsWork, minutesRes, secondsRest);
    }

}
