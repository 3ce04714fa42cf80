/*
 * Preset button that sets a 5:00 round and a 2:00 rest through TimerState.applyTimes and then
 * dismisses the dialog.
 */
package ui.dialog.bjjcrono;

import android.app.Dialog;
import android.view.View;

public final class TimerPresetThreeClickListener implements View.OnClickListener {
    public final Dialog dialog;
    public final TimerState timerState;

    public TimerPresetThreeClickListener(TimerState timerState, Dialog dialog) {
        this.timerState = timerState;
        this.dialog = dialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        TimerState.applyTimes(this.timerState, 5, 0, 2, 0);
        this.dialog.dismiss();
    }
}
