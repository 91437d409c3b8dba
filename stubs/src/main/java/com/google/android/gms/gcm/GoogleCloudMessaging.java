/*
 * Stand-in for Google Cloud Messaging, the push service, which is not served here:
 * a registration is a handle naming this app and the senders it listens to.
 */
package com.google.android.gms.gcm;

import android.content.Context;
import android.text.TextUtils;

public class GoogleCloudMessaging {

    private final Context context;

    private GoogleCloudMessaging(Context context) {
        this.context = context;
    }

    public static GoogleCloudMessaging getInstance(Context context) {
        return new GoogleCloudMessaging(context);
    }

    /**
     * Builds the handle locally; the real GCM register asks its servers and blocks.
     */
    public String register(String... senderIds) {
        return context.getPackageName() + ":" + TextUtils.join(",", senderIds);
    }
}
