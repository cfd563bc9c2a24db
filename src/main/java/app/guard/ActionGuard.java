package app.guard;

import android.content.Context;
import android.os.SystemClock;

import kotlin.jvm.functions.Function0;

/**
 * Lets a user action run unless the same guard ran one less than half a second ago, so a double
 * tap sends one request.
 */
public enum ActionGuard {
    INSTANCE;

    private static final long MIN_INTERVAL_MS = 500;
    private long lastRun = -MIN_INTERVAL_MS;

    public synchronized <R> R run(Context context, Function0<R> action) {
        long now = SystemClock.elapsedRealtime();
        if (now - lastRun < MIN_INTERVAL_MS) {
            return null;
        }
        lastRun = now;
        return action.invoke();
    }
}
