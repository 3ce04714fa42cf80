/*
 * Each click lowers the rest time in the shared TimerState by half a minute and writes it into the
 * given TextView through the time_placeholder_min_sec_values string. The fields are changed in
 * place, so anything else that holds the same TimerState sees the new rest time.
 */
package ui.dialog.bjjcrono;

import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import org.soltenor.bjjcrono.R;

public final class RestDecreaseClickListener implements View.OnClickListener {
    public final Resources resources;
    public final TimerState timerState;
    public final TextView timerText;

    public RestDecreaseClickListener(TimerState timerState, TextView textView, Resources resources) {
        this.timerState = timerState;
        this.timerText = textView;
        this.resources = resources;
    }

    /**
     * Lowers the rest time by 30 s. Example: 1:00 to 0:30. Seconds
     * other than 0 or 30 become 0.
     */
    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Example: 2:00 becomes 1:30, and 1:30 becomes 1:00.
        if (timerState.restSeconds == 0) {
            timerState.restSeconds = 30;
            timerState.restMinutes--;
        } else {
            timerState.restSeconds = 0;
        }
        // Floor of 0:30. Example: 0:30 would step to 0:00 and is reset to 0:30.
        if (timerState.restMinutes <= 0 && timerState.restSeconds == 0) {
            timerState.restSeconds = 30;
            timerState.restMinutes = 0;
        }
        // The text is rewritten on every click, even when the floor leaves the value as it was.
        this.timerText.setText(this.resources.getString(R.string.time_placeholder_min_sec_values, androidx.activity.n_2.h(timerState.restMinutes), androidx.activity.n_2.h(this.timerState.restSeconds)));
    }
}
