/*
 * Each click raises the round time, the roundMinutes and roundSeconds fields rather than the rest
 * fields, by half a minute and shows it in the given TextView. The fields are changed in place on
 * the shared TimerState, so other holders see the new round time.
 */
package ui.dialog.bjjcrono;

import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import org.soltenor.bjjcrono.R;

public final class WorkIncreaseClickListener implements View.OnClickListener {
    public final Resources resources;
    public final TimerState timerState;
    public final TextView timerText;

    public WorkIncreaseClickListener(TimerState timerState, TextView textView, Resources resources) {
        this.timerState = timerState;
        this.timerText = textView;
        this.resources = resources;
    }

    /**
     * Raises the round time by 30 s. Example: 1:30 to 2:00.
     */
    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        if (timerState.roundSeconds == 0) {
            timerState.roundSeconds = 30;
        } else {
            timerState.roundSeconds = 0;
            // Any nonzero seconds value rolls over to the next minute: 2:15 becomes 3:00.
            timerState.roundMinutes++;
        }
        // Cap of 60:00. Example: 60:00 would step to 60:30 and is reset to 60:00; 59:30 steps
        // normally to 60:00.
        if (timerState.roundMinutes >= 60 && timerState.roundSeconds == 30) {
            // Minutes above 60 are pulled back only when a step lands on 30 seconds: 61:00 steps
            // to 61:30 and is reset to 60:00.
            timerState.roundSeconds = 0;
            timerState.roundMinutes = 60;
        }
        // The text is rewritten on every click, even when the cap leaves the value as it was.
        this.timerText.setText(this.resources.getString(R.string.time_placeholder_min_sec_values, androidx.activity.n_2.h(timerState.roundMinutes), androidx.activity.n_2.h(this.timerState.roundSeconds)));
    }
}
