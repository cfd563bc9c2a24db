package errors;

import android.content.Context;
import android.text.TextUtils;

import com.solvevio.network.ClientErrorException;

import sg.selsavik.R;
import util.ToastUtils;

/**
 * Tells the user a request failed: the server's message for an answered error, else a network
 * error.
 */
public class ErrorHandler {

    public static void handle(Context context, Throwable error) {
        if (context == null || error == null) {
            return;
        }
        String message = error instanceof ClientErrorException ? error.getMessage() : null;
        ToastUtils.show(TextUtils.isEmpty(message) ? context.getString(R.string.error_net) : message);
    }
}
