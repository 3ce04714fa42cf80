package ui.dialog.bjjcrono;

import android.content.DialogInterface;

import java.util.Timer;

import callbacks.TimerHost;
import app.fragments.TabataFragment;
import model.TimerEvent;

/**
 * When the dialog is cancelled, this records a TimerEvent of type 1 and restarts the tabata tick
 * timer if the workout is unfinished.
 */
public final class RateUsCancelListener implements DialogInterface.OnCancelListener {
    public final TimerHost owner;

    public RateUsCancelListener(TabataFragment fragment) {
        this.owner = fragment;
    }

    @Override // android.content.DialogInterface.OnCancelListener
    public final void onCancel(DialogInterface dialogInterface) {
        // The constructor only accepts a TabataFragment, so this cast holds.
        TabataFragment fragment = (TabataFragment) this.owner;
        TimerEvent event = new TimerEvent(1);
        if (fragment.workout != null) {
            androidx.appcompat.widget.o_2.b(fragment.data, event, fragment.workout.config);
            fragment.workout.events.add(event);
        }
        // The running timer is cancelled first so two tick timers never run at once.
        fragment.cancelTimer();
        if (fragment.workout != null) {
            fragment.refreshViews();
            if (!fragment.workout.isFinished()) {
                fragment.cancelTimer();
                // A delay of 0 makes the first tick run at once, then every tickPeriod.
                TabataFragment.TimerTickTask task = fragment.new TimerTickTask();
                (fragment.timer = new Timer()).scheduleAtFixedRate(task, 0L, fragment.tickPeriod);
            }
        }
    }
}
