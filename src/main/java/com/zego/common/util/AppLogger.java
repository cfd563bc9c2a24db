/*
 * Writes info and warning lines to the Android log through one shared instance, each tagged with
 * the simple name of the calling class.
 */
package com.zego.common.util;

import android.util.Log;

/**
 * Log of the video SDK helpers, tagged with the calling class.
 */
public class AppLogger {

    private static final AppLogger INSTANCE = new AppLogger();

    public static AppLogger getInstance() {
        return INSTANCE;
    }

    public void i(Class<?> from, String format, Object... args) {
        // With no arguments the format is logged as it is, so a stray percent sign cannot make
        // String.format throw.
        Log.i(from.getSimpleName(), args.length == 0 ? format : String.format(format, args));
    }

    public void w(Class<?> from, String format, Object... args) {
        Log.w(from.getSimpleName(), args.length == 0 ? format : String.format(format, args));
    }
}
