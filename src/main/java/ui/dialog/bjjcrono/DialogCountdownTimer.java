package ui.dialog.bjjcrono;

import android.app.Dialog;
import android.os.CountDownTimer;
import android.widget.TextView;

public final class DialogCountdownTimer extends CountDownTimer {
    public final Dialog timerDialog;
    public final TextView timerText;

    public DialogCountdownTimer(TextView textView, Dialog dialog) {
        // Runs for 4 s in total and ticks every 250 ms.
        super(4000L, 250L);
        this.timerText = textView;
        this.timerDialog = dialog;
    }

    @Override // android.os.CountDownTimer
    public final void onFinish() {
        // Cancel rather than dismiss, so the dialog's cancel listener runs.
        this.timerDialog.cancel();
    }

    @Override // android.os.CountDownTimer
    public final void onTick(long j) {
        // In the last second before finishing the label reads "GO!".
        if (j < 1000) {
            this.timerText.setText("GO!");
        } else {
            TextView textView = this.timerText;
            StringBuilder sb = new StringBuilder("");
            // Integer division rounds down. Example: 3750 ms shows "3".
            sb.append(j / 1000);
            textView.setText(sb.toString());
        }
    }
}
