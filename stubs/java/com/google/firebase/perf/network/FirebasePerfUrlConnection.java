// Stand-in for Firebase Performance Monitoring's URLConnection wrapper (Firebase is not on Maven
// Central): hands the connection back unwrapped, recording no network metrics.
package com.google.firebase.perf.network;

public class FirebasePerfUrlConnection {
    public static Object instrument(Object connection) {
        return connection;
    }
}
