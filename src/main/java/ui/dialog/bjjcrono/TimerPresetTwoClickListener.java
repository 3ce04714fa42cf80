/*
 * Preset button that sets a 3:00 round and a 1:00 rest through TimerState.applyTimes and then
 * dismisses the dialog.
 */
package ui.dialog.bjjcrono;

import android.app.Dialog;
import android.view.View;

public final class TimerPresetTwoClickListener implements View.OnClickListener {
    public final Dialog dialog;
    public final TimerState timerState;

    public TimerPresetTwoClickListener(TimerState timerState, Dialog dialog) {
        this.timerState = timerState;
        this.dialog = dialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        TimerState.applyTimes(this.timerState, 3, 0, 1, 0);
        this.dialog.dismiss();
    }
}
