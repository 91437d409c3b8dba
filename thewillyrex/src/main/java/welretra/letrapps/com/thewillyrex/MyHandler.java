/*
 * Turns each push into a system notification whose tap opens MainActivity. While an activity is
 * stored in mainActivity, it also shows the message in that activity's dialog under the app name.
 * NotificationsReceiver creates a new instance by reflection for every push and passes the push's
 * extras to onReceive, which reads the text from the "message" extra.
 */
package welretra.letrapps.com.thewillyrex;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.microsoft.windowsazure.notifications.NotificationsHandler;

public class MyHandler extends NotificationsHandler {

    /**
     * The same id for every push, so a new notification replaces the one still showing.
     */
    public static final int NOTIFICATION_ID = 1;
    static MainActivity mainActivity;

    @Override
    public void onReceive(Context context, Bundle bundle) {
        String message = bundle.getString("message");
        sendNotification(context, message);
        // Without a stored activity only the notification appears.
        if (mainActivity != null) {
            mainActivity.DialogNotify(context.getString(R.string.app_name), message);
        }
    }

    private void sendNotification(Context context, String message) {
        PendingIntent contentIntent = PendingIntent.getActivity(context, 0,
                new Intent(context, MainActivity.class), PendingIntent.FLAG_IMMUTABLE);
        Notification notification = new Notification.Builder(context)
                .setSmallIcon(R.drawable.ic_launcher)
                .setContentTitle(context.getString(R.string.app_name))
                .setContentText(message)
                .setContentIntent(contentIntent)
                .setAutoCancel(true)
                .build();
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        manager.notify(NOTIFICATION_ID, notification);
    }
}
