package org.soltenor.bjjcrono;

import android.app.Application;
import android.app.Notification;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Build;
import android.os.IBinder;

import app.notification.NotificationHelper;

import org.soltenor.bjjcrono.constants.AppConstants;
import org.soltenor.bjjcrono.service.TimerPushService;

/**
 * The application: posts the timer's notifications through NotificationHelper and starts, binds,
 * unbinds and stops the timer service.
 */
public class MDAplication extends Application {

    private static MDAplication instance;

    private NotificationHelper notificationHelper;

    private TimerPushService timerPushService;

    private final ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            timerPushService = ((TimerPushService.TimerPushServiceBinder) service).getService();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            timerPushService = null;
        }
    };

    private boolean bound;

    public static MDAplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        notificationHelper = new NotificationHelper(this);
    }

    /**
     * Builds the notification without posting it; the icon is the helper's own.
     */
    public Notification createNotification(int id, String title, String text, int icon) {
        return notificationHelper.showNotification(id, title, text);
    }

    public void sendNotification(int id, String title, String text, int icon) {
        Notification notification = notificationHelper.showNotification(id, title, text);
        notificationHelper.notificationManager.notify(id, notification);
        if (notificationHelper.indexOfId(id) == -1)
            notificationHelper.notificationIds.add(id);
    }

    public void cancelNotifications(int id) {
        notificationHelper.notificationManager.cancel(id);
        notificationHelper.notificationIds.remove(Integer.valueOf(id));
    }

    /**
     * true starts the service in the foreground and binds to it; false unbinds and stops it. The
     * stopped service stays reachable until the next start, so its updates can still be cancelled.
     */
    public void startMyTimeService(boolean start) {
        Intent intent = new Intent(this, TimerPushService.class);
        if (start) {
            intent.putExtra(AppConstants.KEY_START_FOREGROUND, true);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                startForegroundService(intent);
            else
                startService(intent);
            bound = bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
        } else {
            if (bound)
                unbindService(serviceConnection);
            bound = false;
            stopService(intent);
        }
    }

    public TimerPushService getTimerPushService() {
        return timerPushService;
    }
}
