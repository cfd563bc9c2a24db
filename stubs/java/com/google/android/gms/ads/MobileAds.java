// Stand-in for the Google Mobile Ads SDK (AdMob), an ad service that is not rebuilt: it loads no
// ads. Every request answers "no fill" (ERROR_CODE_NO_FILL) on the main thread, a valid ad answer
// that sends the app to its fallbacks. Only the members the app calls.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class MobileAds {
    private MobileAds() {
    }

    /** Completes at once (on the main thread) with no mediation adapters. */
    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(() -> listener.onInitializationComplete(new InitializationStatus()));
        }
    }

    public static void disableMediationAdapterInitialization(Context context) {
    }
}
