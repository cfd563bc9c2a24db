// Stand-in for Tencent Mars Xlog (native, encrypted, mmap'd log appender), which no registry serves:
// it appends plain text lines to <logDir>/<prefix>.xlog and echoes them to logcat when the console
// log is open. Only the members the app calls.
package com.tencent.mars.xlog;

import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;

public class Xlog {
    private static final String[] LEVELS = {"V", "D", "I", "W", "E", "F"};
    private static int level;
    private static boolean consoleOpen;
    private static long maxAliveSeconds;
    private static File logFile;
    private static final StringBuilder pending = new StringBuilder();

    /**
     * Unlike Xlog, mode, cacheDir, cacheDays and pubKey are ignored: lines go to one plain,
     * unencrypted, uncompressed <prefix>.xlog with no date in its name.
     */
    public static void appenderOpen(int level, int mode, String cacheDir, String logDir, String namePrefix,
                                    int cacheDays, String pubKey) {
        Xlog.level = level;
        File dir = new File(logDir);
        dir.mkdirs();
        logFile = new File(dir, namePrefix + ".xlog");
    }

    /**
     * Only stored; unlike Xlog, no log file older than this is ever deleted.
     */
    public static void setMaxAliveTime(long seconds) {
        maxAliveSeconds = seconds;
    }

    public static void setConsoleLogOpen(boolean open) {
        consoleOpen = open;
    }

    private void write(int lvl, String tag, String filename, String funcname, int line, String log) {
        if (lvl < level) {
            return;
        }
        if (consoleOpen) {
            Log.println(Math.min(lvl + 2, Log.ASSERT), tag, log);
        }
        synchronized (pending) {
            pending.append(LEVELS[lvl]).append(' ').append(System.currentTimeMillis()).append(' ')
                    .append(tag).append(' ').append(filename).append(':').append(line).append(' ')
                    .append(funcname).append(' ').append(log).append('\n');
        }
    }

    public void logV(String tag, String filename, String funcname, int line, int pid, long tid, long maintid, String log) {
        write(0, tag, filename, funcname, line, log);
    }

    public void logD(String tag, String filename, String funcname, int line, int pid, long tid, long maintid, String log) {
        write(1, tag, filename, funcname, line, log);
    }

    public void logI(String tag, String filename, String funcname, int line, int pid, long tid, long maintid, String log) {
        write(2, tag, filename, funcname, line, log);
    }

    public void logW(String tag, String filename, String funcname, int line, int pid, long tid, long maintid, String log) {
        write(3, tag, filename, funcname, line, log);
    }

    public void logE(String tag, String filename, String funcname, int line, int pid, long tid, long maintid, String log) {
        write(4, tag, filename, funcname, line, log);
    }

    public void logF(String tag, String filename, String funcname, int line, int pid, long tid, long maintid, String log) {
        write(5, tag, filename, funcname, line, log);
    }

    /** Writes the buffered lines to the log file. */
    public void appenderFlush(boolean isSync) {
        String text;
        synchronized (pending) {
            text = pending.toString();
            pending.setLength(0);
        }
        if (text.isEmpty() || logFile == null) {
            return;
        }
        try (Writer w = new FileWriter(logFile, true)) {
            w.write(text);
        } catch (IOException ignored) {
        }
    }
}
