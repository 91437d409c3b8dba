/*
 * Stand-in for the Azure notification hub's client, which is not served here: each registration
 * gets a new id, and the device keeps its handle and tags in SharedPreferences.
 */
package com.microsoft.windowsazure.messaging;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.UUID;

public class NotificationHub {

    private final SharedPreferences preferences;

    public NotificationHub(String notificationHubPath, String connectionString, Context context) {
        preferences = context.getSharedPreferences("NotificationHub." + notificationHubPath, Context.MODE_PRIVATE);
    }

    /**
     * Contacts no hub and ignores the connection string, unlike Azure's client.
     */
    public Registration register(String handle, String... tags) {
        Registration registration = new Registration(UUID.randomUUID().toString());
        preferences.edit()
                .putString("registrationId", registration.getRegistrationId())
                .putString("handle", handle)
                .putString("tags", TextUtils.join(",", tags))
                .apply();
        return registration;
    }
}
