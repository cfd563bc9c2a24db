/*
 * Holds getLogcat, which XCrashProvider calls with 200, 50 and 50 lines when it writes a Java
 * tombstone.
 */
package androidx.app.frodo.insight.crash.xcrash

import android.os.Process

object Util {
    /**
     * The last lines of this process's main, system and events logcat buffers, or null where
     * logcat can't be read.
     */
    @JvmStatic
    fun getLogcat(logcatMainLines: Int, logcatSystemLines: Int, logcatEventsLines: Int): String? {
        val sb = StringBuilder()
        val pid = Process.myPid().toString()
        // Buffers are read in the order main, system, events. A count of 0 or less skips that
        // buffer, so if all three counts are 0 or less the result is an empty string.
        for ((buffer, lines) in listOf("main" to logcatMainLines, "system" to logcatSystemLines, "events" to logcatEventsLines)) {
            if (lines <= 0) continue
            try {
                // -d dumps the buffer and exits, and -t keeps only the last lines; stderr is
                // merged into the output, so logcat's own errors appear in the text.
                val process = ProcessBuilder("/system/bin/logcat", "-b", buffer, "-d", "-v", "threadtime", "-t", lines.toString())
                    .redirectErrorStream(true).start()
                sb.append("--------- tail end of log ").append(buffer).append('\n')
                // Keeps only lines that contain the pid with a space on each side, which is how
                // the pid column appears in threadtime format.
                process.inputStream.bufferedReader().useLines { all ->
                    all.filter { it.contains(" $pid ") }.forEach { sb.append(it).append('\n') }
                }
            } catch (e: Throwable) {
                // On a failure, returns the buffers read so far, or null when nothing was gathered
                // yet.
                return if (sb.isEmpty()) null else sb.toString()
            }
        }
        return sb.toString()
    }
}
