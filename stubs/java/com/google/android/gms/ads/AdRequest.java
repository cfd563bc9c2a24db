// Stand-in for the Google Mobile Ads SDK (AdMob), an ad service that is not rebuilt: it loads no
// ads. Every request answers "no fill" (ERROR_CODE_NO_FILL) on the main thread, a valid ad answer
// that sends the app to its fallbacks. Only the members the app calls.
package com.google.android.gms.ads;

public class AdRequest {
    public static final int ERROR_CODE_INTERNAL_ERROR = 0;
    public static final int ERROR_CODE_INVALID_REQUEST = 1;
    public static final int ERROR_CODE_NETWORK_ERROR = 2;
    public static final int ERROR_CODE_NO_FILL = 3;

    private AdRequest() {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
