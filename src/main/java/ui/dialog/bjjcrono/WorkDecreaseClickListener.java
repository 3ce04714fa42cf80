/*
 * Lowers the round time in timerState by 30 seconds on each tap and writes the new time into
 * timerText as minutes and seconds. The shortest round it allows is 0:30.
 */
package ui.dialog.bjjcrono;

import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import org.soltenor.bjjcrono.R;

public final class WorkDecreaseClickListener implements View.OnClickListener {
    public final Resources resources;
    public final TimerState timerState;
    public final TextView timerText;

    public WorkDecreaseClickListener(TimerState timerState, TextView textView, Resources resources) {
        this.timerState = timerState;
        this.timerText = textView;
        this.resources = resources;
    }

    /**
     * Lowers the round time by 30 s. Seconds are expected to be 0 or
     * 30; any other value becomes 0. Example: 2:00 to 1:30 to 1:00.
     */
    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Borrowing a minute: at 2:00 the seconds become 30 and the minutes drop to 1, giving
        // 1:30.
        if (timerState.roundSeconds == 0) {
            timerState.roundSeconds = 30;
            timerState.roundMinutes--;
        } else {
            timerState.roundSeconds = 0;
        }
        // Clamp: from 0:30 the step gives 0:00, and this resets it to 0:30. A negative minute
        // count is reset to 0 as well.
        if (timerState.roundMinutes <= 0 && timerState.roundSeconds == 0) {
            timerState.roundSeconds = 30;
            timerState.roundMinutes = 0;
        }
        // Each part goes through androidx.activity.n_2.h before it fills the min and sec
        // placeholder string.
        this.timerText.setText(this.resources.getString(R.string.time_placeholder_min_sec_values, androidx.activity.n_2.h(timerState.roundMinutes), androidx.activity.n_2.h(this.timerState.roundSeconds)));
    }
}
