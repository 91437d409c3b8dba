/*
 * Stand-in for the Azure notifications library, which is not served here: it remembers the
 * app's handler class, which NotificationsReceiver creates for each push.
 */
package com.microsoft.windowsazure.notifications;

import android.content.Context;
import android.content.SharedPreferences;

public class NotificationsManager {

    static final String HANDLER_CLASS = "handlerClass";

    static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences("NotificationsManager", Context.MODE_PRIVATE);
    }

    public static <T extends NotificationsHandler> void handleNotifications(Context context, String senderId,
                                                                            Class<T> notificationsHandlerClass) {
        // Ignores senderId; Azure's handleNotifications also registers with GCM.
        preferences(context).edit().putString(HANDLER_CLASS, notificationsHandlerClass.getName()).apply();
    }
}
