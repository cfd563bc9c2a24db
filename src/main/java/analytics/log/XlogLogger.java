/*
 * Gives static logging calls on top of the Xlog native logger. init loads the native libraries,
 * opens the file appender, and only then creates the shared Xlog instance; until that instance
 * exists, every log call returns without output. Each level-named wrapper calls log(int, ...).
 * That method reads the caller's file, method and line from the stack, uses the file name when the
 * category is empty, formats the content, and picks the Xlog call by a numeric level from 0
 * (verbose) to 5 (fatal). Errors thrown while logging are caught and sent back through the error
 * level.
 */
package analytics.log;

import android.content.Context;
import android.os.Looper;
import android.text.TextUtils;

import com.tencent.mars.xlog.Xlog;

import java.io.File;
import java.util.concurrent.TimeUnit;

import nativeloader.NativeLibLoader;

public final class XlogLogger {
    /**
     * Set only by a successful init; log and flushAppender check it for null.
     */
    public static Xlog xlog;
    /**
     * Set first in init, so it keeps the caller's flag even if native loading fails.
     */
    public static boolean debugEnabled;

    /**
     * Always uses the category "Exception" at error level 4.
     */
    public static void logException(Throwable throwable) {
        log(4, "Exception", throwable);
    }

    public static void logDebug(String category, Object content) {
        log(1, category, content);
    }

    public static void d(String category, Object content) {
        log(1, category, content);
    }

    public static void logError(String category, Object content) {
        log(4, category, content);
    }

    /**
     * Passes false, so it does not ask for a synchronous flush; call flushAppender(true) for one.
     */
    public static void flush() {
        flushAppender(false);
    }

    public static void flushAppender(boolean sync) {
        // Reads the field once into a local, so the null check and the flush use the same
        // instance.
        Xlog xlog = XlogLogger.xlog;
        if (xlog != null) {
            xlog.appenderFlush(sync);
        }
    }

    /**
     * Several values become one line each; for example ("a", null) gives "\nParam[0] = a\nParam[1]
     * = null\n", and a single value gives its toString or "null". log passes one Object, which the
     * compiler wraps as a one-element array, so calls from log always take the single-value
     * branch.
     */
    public static String formatParams(Object... params) {
        if (params.length > 1) {
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("\n");
            for (int i = 0; i < params.length; i++) {
                if (params[i] == null) {
                    stringBuilder.append("Param");
                    stringBuilder.append("[");
                    stringBuilder.append(i);
                    stringBuilder.append("]");
                    stringBuilder.append(" = ");
                    stringBuilder.append("null");
                    stringBuilder.append("\n");
                } else {
                    stringBuilder.append("Param");
                    stringBuilder.append("[");
                    stringBuilder.append(i);
                    stringBuilder.append("]");
                    stringBuilder.append(" = ");
                    stringBuilder.append(params[i].toString());
                    stringBuilder.append("\n");
                }
            }
            return stringBuilder.toString();
        } else if (params[0] != null) {
            return params[0].toString();
        } else {
            return "null";
        }
    }

    public static void logInfo(String category, Object content) {
        log(2, category, content);
    }

    public static void log(String category, Object content) {
        log(2, category, content);
    }

    /**
     * Loads the shared C++ runtime before the logger library, then opens the appender with
     * cacheDir, logDir and targetFile. Any failure is caught and passed to logException, which
     * writes nothing while xlog is still null.
     */
    public static void init(Context ctx, File cacheDir, File logDir, String targetFile, boolean debugEnable) {
        debugEnabled = debugEnable;
        try {
            NativeLibLoader.load(ctx, "c++_shared");
            NativeLibLoader.load(ctx, "marsxlog");
            // The maximum file age is seven days, 604800 seconds.
            Xlog.setMaxAliveTime(TimeUnit.DAYS.toSeconds(7));
            // 调试时从 verbose 级别记录，否则从 debug 级别记录
            int xlogLevel = debugEnable ? 0 : 1;
            // The level passed here uses the same 0 to 5 numbering as the switch in log.
            Xlog.appenderOpen(xlogLevel, 0, cacheDir.getAbsolutePath(), logDir.getAbsolutePath(), targetFile, 3,
                    "8d4122688ef94379b5d9db854596d611d538d71577a3a398388293d84c000b794dfd93aa610226713eb438f4085b0ab15b71268b1ba538430e15d6c645f58074");
            Xlog.setConsoleLogOpen(true);
            // Created last, so a failure in any earlier step leaves xlog null and all logging
            // turned off.
            xlog = new Xlog();
        } catch (Throwable thr) {
            logException(thr);
        }
    }

    public static boolean isDebugEnabled() {
        return debugEnabled;
    }

    /**
     * A level outside 0 to 5 matches no case and writes nothing.
     */
    public static void log(int level, String category, Object content) {
        try {
            if (xlog == null) {
                return;
            }
        } catch (Exception e) {
            logException(e);
            return;
        }
        String className;
        String lineNumber;
        String methodName;

        try {
            // 获取调用栈信息
            try {
                // If the stack lookup fails, placeholder names are used and the log call goes on.
                String[] callerInfo = getCallerInfo();
                className = callerInfo[0];
                methodName = callerInfo[1];
                lineNumber = callerInfo[2];
            } catch (Exception e) {
                className = "DefaultClass";
                methodName = "DefaultMethod";
                lineNumber = "DefaultLine";
            }

            // 使用传入的category作为日志记录的类名
            String loggedCategory = TextUtils.isEmpty(category) ? className : category;

            Xlog xlog = XlogLogger.xlog;
            if (xlog == null) {
                ConsoleLog.println(level, loggedCategory, lineNumber + methodName + formatParams(content));
                return;
            }

            // 根据日志级别记录日志
            switch (level) {
                case 0: // verbose
                    // Process ID, current thread ID and main thread ID go with the caller data, so
                    // each record shows which thread wrote it.
                    xlog.logV(
                            loggedCategory,
                            className,
                            methodName,
                            Integer.valueOf(lineNumber),
                            android.os.Process.myPid(),
                            Thread.currentThread().getId(),
                            Looper.getMainLooper().getThread().getId(),
                            formatParams(content)
                    );
                    break;
                case 1: // debug
                    xlog.logD(
                            loggedCategory,
                            className,
                            methodName,
                            Integer.valueOf(lineNumber),
                            android.os.Process.myPid(),
                            Thread.currentThread().getId(),
                            Looper.getMainLooper().getThread().getId(),
                            formatParams(content)
                    );
                    break;
                case 2: // info
                    xlog.logI(
                            loggedCategory,
                            className,
                            methodName,
                            Integer.valueOf(lineNumber),
                            android.os.Process.myPid(),
                            Thread.currentThread().getId(),
                            Looper.getMainLooper().getThread().getId(),
                            formatParams(content)
                    );
                    break;
                case 3: // warn
                    xlog.logW(
                            loggedCategory,
                            className,
                            methodName,
                            Integer.valueOf(lineNumber),
                            android.os.Process.myPid(),
                            Thread.currentThread().getId(),
                            Looper.getMainLooper().getThread().getId(),
                            formatParams(content)
                    );
                    break;
                case 4: // error
                    xlog.logE(
                            loggedCategory,
                            className,
                            methodName,
                            Integer.valueOf(lineNumber),
                            android.os.Process.myPid(),
                            Thread.currentThread().getId(),
                            Looper.getMainLooper().getThread().getId(),
                            formatParams(content)
                    );
                    break;
                case 5: // fatal
                    xlog.logF(
                            loggedCategory,
                            className,
                            methodName,
                            Integer.valueOf(lineNumber),
                            android.os.Process.myPid(),
                            Thread.currentThread().getId(),
                            Looper.getMainLooper().getThread().getId(),
                            formatParams(content)
                    );
                    break;
            }
        } catch (Exception e) {
            // The exception is logged at error level through logException, which calls back into
            // this method.
            logException(e);
        }
    }

    public static void logWarn(String category, Object content) {
        log(3, category, content);
    }

    /**
     * Index 5 depends on the call depth between the logging call and this method, so an extra
     * wrapper layer such as AnalyticsLog.logWithUaTag, or a direct call to log(int, ...), changes
     * which frame is reported. Slot 0 holds the source file name, not a class name; log uses it as
     * the class field and as the fallback category.
     */
    public static String[] getCallerInfo() {
        // 获取当前线程的堆栈信息
        StackTraceElement[] stackTrace = Thread.currentThread().getStackTrace();

        // 从堆栈信息中获取调用者文件名、方法名和行号
        // 注意：确保这里的索引是正确的，按需调整索引值
        String className = stackTrace[5].getFileName();
        // log reads the raw method name from slot 1; the capitalised copy goes only into slot 3,
        // which log does not read.
        String methodName = stackTrace[5].getMethodName();
        int lineNumber = stackTrace[5].getLineNumber();

        // 将方法名的首字母大写
        String formattedMethodName = methodName == null ? "null" : methodName.substring(0, 1).toUpperCase() + methodName.substring(1);

        // 返回格式化后的调用者信息
        return new String[]{
                String.valueOf(className), // 文件名
                String.valueOf(methodName), // 原方法名
                String.valueOf(lineNumber), // 行号
                String.valueOf(formattedMethodName) // 格式化后的方法名
        };

    }
}
