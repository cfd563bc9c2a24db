package app.core.base.utils;

import utils.VibrateHelper;

/**
 * The phone's buzz for gift taps: a short tick for each send, a longer one for a big gift.
 */
public final class LiveLogger {

    private LiveLogger() {
    }

    public static void throttle(long millis) {
        VibrateHelper.vibrate(millis);
    }

    public static void vibrate(long millis) {
        VibrateHelper.vibrate(millis);
    }

    public static void release() {
        VibrateHelper.cancel();
    }
}
