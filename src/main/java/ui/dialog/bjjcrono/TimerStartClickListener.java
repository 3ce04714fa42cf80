/*
 * Confirm button that passes the state's current round and rest values back through applyTimes,
 * the same path the presets use, and then dismisses the dialog.
 */
package ui.dialog.bjjcrono;

import android.app.Dialog;
import android.view.View;

public final class TimerStartClickListener implements View.OnClickListener {
    public final Dialog dialog;
    public final TimerState timerState;

    public TimerStartClickListener(TimerState timerState, Dialog dialog) {
        this.timerState = timerState;
        this.dialog = dialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Passing the fields through applyTimes runs whatever that method does with them, rather
        // than leaving the stored values untouched.
        TimerState.applyTimes(timerState, timerState.roundMinutes, timerState.roundSeconds, timerState.restMinutes, timerState.restSeconds);
        this.dialog.dismiss();
    }
}
