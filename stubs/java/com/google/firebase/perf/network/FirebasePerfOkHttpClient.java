// Stand-in for Firebase Performance Monitoring's OkHttp wrapper (Firebase is not on Maven Central):
// runs the call without recording network metrics.
package com.google.firebase.perf.network;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;

public class FirebasePerfOkHttpClient {
    public static Response execute(Call call) throws IOException {
        return call.execute();
    }
}
