/*
 * Turns an OrderNotification's ticker, title and text into a system notification that cancels
 * itself when tapped and opens MainActivity with ORDER_ACTION. One shared instance comes from
 * getInstance. sendNotification first builds the notification and then posts it through
 * NotificationManager.
 */
package com.talrafen.previewer.push.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;

import com.talrafen.previewer.R;
import com.talrafen.previewer.main.MainActivity;
import com.talrafen.previewer.push.PushHelper;

import java.util.Random;

public class NotificationHelper {

    /**
     * Created on the first getInstance call and reused after that.
     */
    private static NotificationHelper helper;


    public void sendNotification(OrderNotification notification, Context context) {
        sendNotification(buildNotification(notification, context), context);
    }

    public void sendNotification(Notification notification, Context context) {
        NotificationManager notificationManager = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);
        Random random = new Random();

        // NotificationManager replaces a posted notification that has the same id, so a random id
        // usually gives each order notification its own entry instead of overwriting the previous
        // one.
        notificationManager.notify(random.nextInt(), notification);
    }

    private Notification buildNotification(OrderNotification notification, Context context) {
        Notification.Builder builder = new Notification.Builder(context)
                .setContentIntent(createContentIntent(context))
                .setSmallIcon(R.drawable.ic_launcher)
                .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_launcher))
                .setTicker(notification.getTicker())
                .setWhen(System.currentTimeMillis())
                .setAutoCancel(true)
                .setContentTitle(notification.getTitle())
                .setContentText(notification.getText());

        return builder.build();
    }

    private PendingIntent createContentIntent(Context context) {
        Intent notificationIntent = new Intent(context, MainActivity.class);
        notificationIntent.setAction(PushHelper.ORDER_ACTION);
        // FLAG_CANCEL_CURRENT with request code 0 cancels any earlier PendingIntent for this same
        // intent and creates a new one, so the earlier one no longer fires.
        return PendingIntent.getActivity(context, 0, notificationIntent,
                PendingIntent.FLAG_CANCEL_CURRENT);
    }

    public static NotificationHelper getInstance() {
        if (helper == null) {
            helper = new NotificationHelper();
        }
        return helper;
    }
}
