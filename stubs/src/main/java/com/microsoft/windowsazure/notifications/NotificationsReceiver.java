/*
 * Stand-in for the Azure notifications library's receiver, which is not served here: a push
 * arrives as GCM's broadcast com.google.android.c2dm.intent.RECEIVE, and this receiver hands its
 * extras to the handler that NotificationsManager remembers.
 */
package com.microsoft.windowsazure.notifications;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class NotificationsReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String handlerClass = NotificationsManager.preferences(context).getString(NotificationsManager.HANDLER_CLASS, null);
        if (handlerClass == null) {
            return;
        }
        try {
            NotificationsHandler handler = (NotificationsHandler) Class.forName(handlerClass).newInstance();
            handler.onReceive(context, intent.getExtras());
        } catch (ReflectiveOperationException e) {
            Log.e("NotificationsReceiver", e.toString());
        }
    }
}
