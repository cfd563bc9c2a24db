// Stand-in for the Google Mobile Ads SDK (AdMob), an ad service that is not rebuilt: it loads no
// ads. Every request answers "no fill" (ERROR_CODE_NO_FILL) on the main thread, a valid ad answer
// that sends the app to its fallbacks. Only the members the app calls.
package com.google.android.gms.ads;

public class LoadAdError {
    private final int code;
    private final String message;

    public LoadAdError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    /** The stand-in loads nothing, so there is no response to describe. */
    public Object getResponseInfo() {
        return null;
    }

    public LoadAdError getCause() {
        return null;
    }

    @Override
    public String toString() {
        return "LoadAdError{code=" + code + ", message=" + message + "}";
    }
}
