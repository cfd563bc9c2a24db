package cn.galbelor.zuiyouLite.delegate;

import android.app.Application;

import analytics.log.XlogLogger;

/**
 * Crash reporting: uncaught exceptions are written to the log, which is flushed before the
 * process goes down, and caught exceptions that matter are recorded there too.
 */
public final class CrashReportDelegate {
    private CrashReportDelegate() {
    }

    public static void initCrashlytics(Application application, boolean isMainProcess) {
        final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread thread, Throwable throwable) {
                reportException(throwable);
                XlogLogger.flush();
                if (previous != null) {
                    previous.uncaughtException(thread, throwable);
                }
            }
        });
    }

    public static void reportException(Throwable throwable) {
        if (throwable != null) {
            XlogLogger.logException(throwable);
        }
    }

    public static void handleError(Throwable throwable) {
        reportException(throwable);
    }
}
