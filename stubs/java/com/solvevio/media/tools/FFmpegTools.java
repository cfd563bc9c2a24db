// Stand-in for the maker's native FFmpeg library (libffmpeg through JNI; no registry serves it and
// native code does not run on this host): FFmpeg is reported unavailable and a command runs
// nothing, answering the error code -1; its log lines go to logcat.
package com.solvevio.media.tools;

import android.util.Log;

public class FFmpegTools {
    public static boolean isAvailable() {
        return false;
    }

    public static int execute(String command) {
        return -1;
    }

    public static void log(String tag, Object message) {
        Log.i(tag, String.valueOf(message));
    }
}
