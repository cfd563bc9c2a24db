/*
 * init registers the monitor on every call but installs the crash handler only on the first call.
 * The handler builds tombstone text in the layout TombstoneParser reads, with section headers such
 * as "backtrace:" and "java stacktrace:". It writes that text to a file and parses the file back
 * into a CrashDetail, using a default detail when parsing yields none. It then stores the result
 * through InsightCrashProc.
 */
package androidx.app.frodo.insight.crash

import android.content.Context
import android.os.Process
import android.util.Log
import androidx.app.frodo.insight.FrodoInsight
import androidx.app.frodo.insight.FrodoStorage
import androidx.app.frodo.insight.crash.xcrash.ThreadDumper
import androidx.app.frodo.insight.crash.xcrash.TombstoneParserDumper
import androidx.app.frodo.insight.crash.xcrash.Util
import androidx.app.frodo.insight.crash.xcrash.XCrash
import androidx.app.frodo.insight.plugin.InsightMonitor
import androidx.app.frodo.insight.procesor.InsightCrashProc
import java.io.File
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Catches the app's uncaught Java exceptions: each is written as a tombstone file in the crash
 * directory, turned into a crash detail and saved as a crash task for upload, and then handed on
 * to the handler that was there before.
 */
object XCrashProvider {
    private val installed = AtomicBoolean(false)

    fun init(context: Context) {
        InsightMonitor.register(context)
        // compareAndSet lets only one caller past, even when several threads call at once, so the
        // handler is never chained onto itself.
        if (!installed.compareAndSet(false, true)) {
            return
        }
        // The earlier handler is kept so it still receives the crash after it has been captured.
        val previous = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler { thread, throwable ->
            try {
                handleJavaCrash(context, thread, throwable)
            } catch (e: Throwable) {
                XCrash.getLogger().e("xcrash", "java crash capture failed", e)
            }
            // This is null when no handler was set before; in that case nothing more is done with
            // the throwable after capture.
            previous?.uncaughtException(thread, throwable)
        }
    }

    private fun handleJavaCrash(context: Context, thread: Thread, throwable: Throwable) {
        // trimEnd drops trailing line breaks, so the section that follows does not gain extra
        // blank lines.
        val stack = Log.getStackTraceString(throwable).trimEnd()
        val logFile = File(FrodoStorage.crashDir, "tombstone_${System.currentTimeMillis()}_java.xcrash")
        // Dumping the other threads can fail during a crash; the "other threads" section is then
        // left out.
        val otherThreads = try {
            ThreadDumper.getOtherThreadsInfo(context.packageName, Process.myPid(), thread, null, 64).toString()
        } catch (e: Throwable) {
            null
        }
        // The first stack line, which holds the exception type and message, stands in as the
        // backtrace section; the full trace follows under "java stacktrace".
        val text = StringBuilder()
            .append("pid: ").append(Process.myPid()).append(", tid: ").append(Process.myTid())
            .append(", name: ").append(thread.name).append('\n')
            .append("backtrace:\n").append(stack.lineSequence().firstOrNull() ?: "").append("\n\n")
            .append("java stacktrace:\n").append(stack).append("\n\n")
        // Takes 200 lines of the main buffer and 50 each of the system and events buffers; the
        // section is skipped when logcat cannot be read.
        Util.getLogcat(200, 50, 50)?.let { text.append("logcat:\n").append(it).append('\n') }
        otherThreads?.let { text.append("other threads:\n").append(it).append('\n') }
        logFile.writeText(text.toString(), XCrash.CharSet)
        // Parses the file just written.
        val detail = TombstoneParserDumper.dumpCrashDetail(CrashMode.Java, logFile.absolutePath, null)
            ?: TombstoneParserDumper.createDefaultDetail(context)
        FrodoInsight.logger.d("Insight", "java crash on ${thread.name} written to $logFile")
        InsightCrashProc.saveCrash(CrashMode.Java, context, detail, logFile.absolutePath)
    }
}
