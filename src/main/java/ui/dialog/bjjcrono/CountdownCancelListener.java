package ui.dialog.bjjcrono;

import android.content.DialogInterface;

import java.util.Timer;

import org.soltenor.bjjcrono.constants.AppConstants;
import org.soltenor.bjjcrono.model.data.ExerciseTime;

import callbacks.TimerHost;
import app.fragments.TabataFragment;

/**
 * When the dialog is cancelled, this records an ExerciseTime of status 1 and restarts the tabata
 * tick timer if the workout is unfinished.
 */
public final class CountdownCancelListener implements DialogInterface.OnCancelListener {
    public final TimerHost owner;

    public CountdownCancelListener(TabataFragment fragment) {
        this.owner = fragment;
    }

    @Override // android.content.DialogInterface.OnCancelListener
    public final void onCancel(DialogInterface dialogInterface) {
        // The constructor only accepts a TabataFragment, so this cast holds.
        TabataFragment fragment = (TabataFragment) this.owner;
        ExerciseTime event = new ExerciseTime(AppConstants.STATE_STARTED);
        if (fragment.session != null) {
            androidx.appcompat.widget.o_2.b(fragment.activity, event, fragment.session.id);
            fragment.session.entries.add(event);
        }
        // The running timer is cancelled first so two tick timers never run at once.
        fragment.cancelTimer();
        if (fragment.session != null) {
            fragment.updateTimeLabels();
            if (!fragment.session.isPaused()) {
                fragment.cancelTimer();
                // A delay of 0 makes the first tick run at once, then every tickPeriodMillis.
                TabataFragment.TickTask task = fragment.new TickTask();
                (fragment.tickTimer = new Timer()).scheduleAtFixedRate(task, 0L, fragment.tickPeriodMillis);
            }
        }
    }
}
