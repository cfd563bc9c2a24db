// Stand-in for the maker's native FFmpeg library (libffmpeg through JNI; no registry serves it and
// native code does not run on this host): FFmpeg is reported unavailable and a command runs
// nothing, answering the error code -1.
package com.solvevio.media.tools;

public class FFmpegTools {
    public static boolean isAvailable() {
        return false;
    }

    public static int execute(String command) {
        return -1;
    }
}
