/*
 * Each click raises the rest time in the shared TimerState by half a minute and writes it into the
 * given TextView as minutes and seconds. The fields are changed in place, so other holders of the
 * same TimerState see the change.
 */
package ui.dialog.bjjcrono;

import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import org.soltenor.bjjcrono.R;

public final class RestIncreaseClickListener implements View.OnClickListener {
    public final Resources resources;
    public final TimerState timerState;
    public final TextView timerText;

    public RestIncreaseClickListener(TimerState timerState, TextView textView, Resources resources) {
        this.timerState = timerState;
        this.timerText = textView;
        this.resources = resources;
    }

    /**
     * Raises the rest time by 30 s. Example: 0:30 to 1:00.
     */
    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        if (timerState.restSeconds == 0) {
            timerState.restSeconds = 30;
        } else {
            timerState.restSeconds = 0;
            // Any nonzero seconds value, not only 30, counts as a full half minute here: 0:15
            // becomes 1:00.
            timerState.restMinutes++;
        }
        // Cap of 60:00. Example: 60:00 would step to 60:30 and is reset to 60:00.
        if (timerState.restMinutes >= 60 && timerState.restSeconds == 30) {
            timerState.restSeconds = 0;
            timerState.restMinutes = 60;
        }
        // The text is rewritten on every click, even when the cap leaves the value as it was.
        this.timerText.setText(this.resources.getString(R.string.time_placeholder_min_sec_values, androidx.activity.n_2.h(timerState.restMinutes), androidx.activity.n_2.h(this.timerState.restSeconds)));
    }
}
