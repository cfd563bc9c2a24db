/*
 * Every named variant forwards to show(message, duration) and differs only in LENGTH_SHORT or
 * LENGTH_LONG; the success, warning and error names all show the same plain toast.
 */
package util;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import cn.galbelor.base.BaseApplication;

/**
 * Shows a toast with the application context from any thread. Empty messages show nothing.
 */
public class ToastUtils {
    private static final String TAG = "ToastUtils";
    /**
     * A single Handler on the main looper, created when the class loads, carries toasts posted
     * from other threads.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static void show(CharSequence message) {
        show(message, Toast.LENGTH_SHORT);
    }

    public static void show(CharSequence message, int duration) {
        // Null and empty messages return before the thread check, so nothing is posted for them.
        if (TextUtils.isEmpty(message)) {
            return;
        }
        Runnable task = () -> Toast.makeText(BaseApplication.getAppContext(), message, duration).show();
        // On the main thread the toast is shown at once, in order with the caller. Other threads
        // post it, because Toast.makeText needs a thread with a Looper.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.run();
        } else {
            MAIN.post(task);
        }
    }

    public static void showToast(CharSequence message) {
        show(message);
    }

    public static void showToastShort(CharSequence message) {
        show(message);
    }

    public static void showText(CharSequence message) {
        show(message);
    }

    public static void showMessage(CharSequence message) {
        show(message);
    }

    public static void showSuccess(CharSequence message) {
        show(message);
    }

    public static void showWarning(CharSequence message) {
        show(message);
    }

    public static void showError(CharSequence message) {
        show(message);
    }

    public static void showErrorToast(CharSequence message) {
        show(message);
    }

    public static void showLong(CharSequence message) {
        show(message, Toast.LENGTH_LONG);
    }

    public static void showLongToast(CharSequence message) {
        show(message, Toast.LENGTH_LONG);
    }

    /** Writes the message to the log only. */
    public static void log(String message) {
        Log.i(TAG, String.valueOf(message));
    }
}
