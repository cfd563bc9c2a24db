package threading;

import android.os.Handler;
import android.os.Looper;

/**
 * The one Handler on the main looper, shared by callers that post work to the main thread.
 */
public final class MainHandler {
    private static final MainHandler INSTANCE = new MainHandler();

    private final Handler handler = new Handler(Looper.getMainLooper());

    private MainHandler() {
    }

    public static MainHandler get() {
        return INSTANCE;
    }

    public Handler getHandler() {
        return handler;
    }
}
