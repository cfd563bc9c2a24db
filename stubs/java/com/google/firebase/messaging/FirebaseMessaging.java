// Stand-in for Firebase Cloud Messaging (no Firebase here): hands out one token per process.
// Push messages reach the app through PushManager's registered "fcm" processor (an intent with a
// "pushdata" extra, as a tapped FCM notification brings) or PushManager.dispatchMessage.
package com.google.firebase.messaging;

import com.google.android.gms.tasks.Task;

import java.util.UUID;

public class FirebaseMessaging {
    private static final FirebaseMessaging INSTANCE = new FirebaseMessaging();
    private final String token = "fcm-" + UUID.randomUUID();
    private boolean autoInitEnabled;
    private boolean deliveryMetricsExportToBigQuery;

    public static FirebaseMessaging getInstance() {
        return INSTANCE;
    }

    public void setAutoInitEnabled(boolean enabled) {
        autoInitEnabled = enabled;
    }

    public void setDeliveryMetricsExportToBigQuery(boolean enabled) {
        deliveryMetricsExportToBigQuery = enabled;
    }

    public Task<String> getToken() {
        return autoInitEnabled ? Task.forResult(token) : Task.forException(new IllegalStateException("FCM auto-init is off"));
    }
}
