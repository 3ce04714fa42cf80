/*
 * Builds notifications that reopen MainActivity on one high-importance channel and tracks
 * notification IDs in a list. The constructor creates the silent, badge-free channel on API 26 and
 * later. showNotification builds a fresh NotificationCompat.Builder, or reuses the cached one for
 * the timer, and returns the built Notification without posting it. cancelAll and dismissProgress
 * cancel IDs and drop them from notificationIds, which indexOfId searches.
 */
package app.notification;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;

import java.util.ArrayList;

import org.soltenor.bjjcrono.R;
import org.soltenor.bjjcrono.constants.AppConstants;
import org.soltenor.bjjcrono.views.activities.MainActivity;

import android.support.v4.app.NotificationCompat;
import android.support.v4.content.ContextCompat;

public final class NotificationHelper {

    /**
     * Last builder made by showNotification; reused only for timer updates.
     */
    public NotificationCompat.Builder builder;
    public NotificationManager notificationManager;
    public NotificationChannel channel;
    /**
     * Raw list holding Integer IDs; null entries are skipped by indexOfId.
     */
    public ArrayList notificationIds = new ArrayList();
    public Context context;

    public final Notification showNotification(int id, String title, String content) {
        Integer index = indexOfId(id);
        // The cached builder is reused only when it exists, id is in notificationIds and id is the
        // timer ID. Reuse keeps the icon and intent and changes just the title and text. A null
        // title is set as null there rather than replaced by the app name.
        if(this.builder == null || index == -1 || id != AppConstants.NOTIFICATION_ID_TIMER) {
            Intent notificationIntent = new Intent(context, MainActivity.class);
            notificationIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            PendingIntent intent = PendingIntent.getActivity(context, 0,
                    notificationIntent, PendingIntent.FLAG_MUTABLE);
            // The channel ID must match the one created in the constructor, or on API 26 and later
            // the notification has no channel to appear in.
            NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "bjjcrono_channel_01");
            builder.setSmallIcon(R.drawable.ic_notifications_icon);
            Bitmap iconToSend = BitmapFactory.decodeResource(context.getResources(),
                    R.mipmap.ic_launcher);
            int sdk = Build.VERSION.SDK_INT;
            if (iconToSend != null) {
                // Below API 27 a large icon bigger than the compat limits is scaled down to fit,
                // keeping its aspect ratio; Math.max(1, ...) keeps a zero dimension from dividing
                // by zero. Example: a 192 by 192 icon with 128 by 128 limits gives a ratio of
                // about 0.667 and a 128 by 128 result after ceil.
                if (sdk < Build.VERSION_CODES.O_MR1) {
                    Resources res = context.getResources();
                    int width = res.getDimensionPixelSize(
                            R.dimen.compat_notification_large_icon_max_width);
                    int height = res.getDimensionPixelSize(
                            R.dimen.compat_notification_large_icon_max_height);
                    if (iconToSend.getWidth() > width || iconToSend.getHeight() > height) {
                        double ratio = Math.min(
                                (double) width / Math.max(1, iconToSend.getWidth()),
                                (double) height / Math.max(1, iconToSend.getHeight()));
                        iconToSend = Bitmap.createScaledBitmap(iconToSend,
                                (int) Math.ceil(ratio * iconToSend.getWidth()),
                                (int) Math.ceil(ratio * iconToSend.getHeight()), true);
                    }
                }
            }
            builder.setLargeIcon(iconToSend);
            builder.setContentTitle(title != null? title: context.getString(R.string.app_name));
            builder.setContentText(content);
            // high priority
            builder.setPriority(NotificationCompat.PRIORITY_HIGH);
            builder.setAutoCancel(true);
            // With only-alert-once set, rebuilding for an update of a showing notification does
            // not sound or vibrate again.
            builder.setOnlyAlertOnce(true);
            builder.setOngoing(false);
            builder.setColor(ContextCompat.getColor(context, R.color.colorAccent));
            builder.setContentIntent(intent);
            this.builder = builder;
        } else {
            this.builder.setContentTitle(title);
            this.builder.setContentText(content);
        }
        return this.builder.build();
    }

    /**
     * On API levels below 26, channel stays null and no channel is created.
     */
    public NotificationHelper(Context context) {
        this.context = context;
        this.notificationManager = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
        this.channel = null;
        if( android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            CharSequence channelTitle = context.getString(R.string.channel_name);
            channel = new NotificationChannel("bjjcrono_channel_01", channelTitle, NotificationManager.IMPORTANCE_HIGH);
            channel.setShowBadge(false);
            channel.setSound(null, null);
            notificationManager.createNotificationChannel(channel);
        }
    }

    /**
     * Cancels each tracked ID, then every notification from this app anyway. A new empty list is
     * always set, even when notificationManager is null.
     */
    public final void cancelAll() {
        if(notificationManager != null) {
            for(Object index: notificationIds) {
                notificationManager.cancel((Integer)index);
            }
            notificationManager.cancelAll();
        }
        notificationIds = new ArrayList();
    }

    public final void dismissProgress() {
        notificationManager.cancel(AppConstants.NOTIFICATION_ID_TIMER);
        Integer index = indexOfId(AppConstants.NOTIFICATION_ID_TIMER);
        // The int cast makes remove drop the element at that position; passing the Integer would
        // call remove(Object) and search for a value instead.
        if(index >= 0 && index < notificationIds.size())
            notificationIds.remove((int) index);
    }

    /**
     * The loop does not stop at a match, so the last position holding id is returned, or -1 when
     * none does.
     */
    public final int indexOfId(int id) {
        int index = -1;
        for (int i = 0; i < notificationIds.size(); i++) {
            if(notificationIds.get(i) != null && (Integer)notificationIds.get(i) == id) {
                index = i;
            }
        }
        return index;
    }

}
