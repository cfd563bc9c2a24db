// Stand-in for Google Play services' Cronet provider installer (Play services are not on this
// host): no Cronet provider gets installed, so the app plays over OkHttp.
package com.google.android.gms.net;

import android.content.Context;

import com.google.android.gms.tasks.Task;

public class CronetProviderInstaller {
    public static void installIfNeeded(Context context) {
    }

    public static boolean isInstalled() {
        return false;
    }

    public static Task<Void> installProvider(Context context) {
        return Task.forException(new IllegalStateException("Google Play services are not available"));
    }
}
