// Stand-in for the maker's native FFmpeg library (libffmpeg through JNI; no registry serves it):
// a command runs the ffmpeg program of the served FFmpeg package (org.bytedeco:ffmpeg, the
// machine's own build, which JavaCPP's Loader unpacks) and answers its exit code; the program's
// output and the log lines go to logcat.
package com.solvevio.media.tools;

import android.util.Log;

import org.bytedeco.javacpp.Loader;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FFmpegTools {
    private static String program;

    /** True once the program is unpacked for this machine. */
    public static synchronized boolean isAvailable() {
        if (program == null) {
            try {
                program = Loader.load(org.bytedeco.ffmpeg.ffmpeg.class);
            } catch (Throwable e) {
                log("FFmpegTools", e);
            }
        }
        return program != null;
    }

    /**
     * Runs "ffmpeg -d ARGS" as FFmpegExecutor builds it: the words split at spaces, "ffmpeg" the
     * program and -d the library's own switch, which the program does not take.
     */
    public static int execute(String command) {
        if (!isAvailable()) {
            return -1;
        }
        List<String> args = new ArrayList<>(Arrays.asList(command.trim().split("\\s+")));
        args.set(0, program);
        if (args.size() > 1 && "-d".equals(args.get(1))) {
            args.remove(1);
        }
        try {
            Process process = new ProcessBuilder(args).redirectErrorStream(true).start();
            process.getOutputStream().close();
            try (BufferedReader output = new BufferedReader(new InputStreamReader(process.getInputStream()))) {
                for (String line; (line = output.readLine()) != null; ) {
                    log("FFmpeg", line);
                }
            }
            return process.waitFor();
        } catch (IOException e) {
            log("FFmpegTools", e);
            return -1;
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            return -1;
        }
    }

    public static void log(String tag, Object message) {
        Log.i(tag, String.valueOf(message));
    }
}
