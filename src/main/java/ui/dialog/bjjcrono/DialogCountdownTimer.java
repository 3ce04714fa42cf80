/*
 * Counts down four seconds in 250 ms ticks and writes the whole seconds left into a TextView. It
 * shows GO! during the last second and cancels the dialog when the count ends.
 */
package ui.dialog.bjjcrono;

import android.app.Dialog;
import android.os.CountDownTimer;
import android.widget.TextView;

public final class DialogCountdownTimer extends CountDownTimer {
    public final Dialog timerDialog;
    public final TextView timerText;

    public DialogCountdownTimer(TextView textView, Dialog dialog) {
        super(4000L, 250L);
        this.timerText = textView;
        this.timerDialog = dialog;
    }

    @Override // android.os.CountDownTimer
    public final void onFinish() {
        this.timerDialog.cancel();
    }

    @Override // android.os.CountDownTimer
    public final void onTick(long millisUntilFinished) {
        // Integer division rounds down: 3750 ms left shows 3, and 750 ms shows GO!.
        if (millisUntilFinished < 1000) {
            this.timerText.setText("GO!");
        } else {
            this.timerText.setText(String.valueOf(millisUntilFinished / 1000));
        }
    }
}
