/*
 * Vibrates for a duration or a pattern, or stops vibrating, through the Vibrator fetched from the
 * application context on each call.
 */
package utils;

import android.content.Context;
import android.os.Vibrator;

import cn.galbelor.base.BaseApplication;

/**
 * Short haptic feedback through the system Vibrator.
 */
public final class VibrateHelper {
    private VibrateHelper() {
    }

    /**
     * Looked up on every call, so BaseApplication's context must be set before any of these
     * methods run.
     */
    private static Vibrator vibrator() {
        return (Vibrator) BaseApplication.getAppContext().getSystemService(Context.VIBRATOR_SERVICE);
    }

    public static void vibrate(long millis) {
        Vibrator vibrator = vibrator();
        // Does nothing when the service is missing or the device has no vibration hardware.
        if (vibrator != null && vibrator.hasVibrator()) {
            vibrator.vibrate(millis);
        }
    }

    /** Plays the on/off pattern, repeating from index repeat (-1 plays it once). */
    public static void vibratePattern(long[] pattern, int repeat) {
        Vibrator vibrator = vibrator();
        if (vibrator != null && vibrator.hasVibrator()) {
            vibrator.vibrate(pattern, repeat);
        }
    }

    public static void cancel() {
        Vibrator vibrator = vibrator();
        if (vibrator != null) {
            vibrator.cancel();
        }
    }
}
