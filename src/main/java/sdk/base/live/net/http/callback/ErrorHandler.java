package sdk.base.live.net.http.callback;

import android.text.TextUtils;
import android.util.Log;

import util.ToastUtils;

/** Shows a failed live request's message to the member (and logs it). */
public final class ErrorHandler {

    private ErrorHandler() {
    }

    public static void handle(Throwable error) {
        if (error == null) return;
        Log.w("live_http", "request failed", error);
        String message = error.getMessage();
        if (!TextUtils.isEmpty(message)) ToastUtils.showToast(message);
    }
}
