package androidx.app.frodo.insight.crash.xcrash

import java.io.File

/**
 * Reads a tombstone written by the crash capture: "Abort message: 'text'" lines, and sections
 * that start with a line "<name>:" ("backtrace", "java stacktrace", "logcat", "other threads")
 * and run to the next section. The emergency text, when given, is read the same way after the
 * file.
 */
object TombstoneParser {
    private val sections = setOf("backtrace", "java stacktrace", "logcat", "other threads")
    private const val ABORT = "Abort message"

    @JvmStatic
    fun parse(logPath: String?, emergency: String?): Map<String, String> {
        val result = LinkedHashMap<String, String>()
        if (!logPath.isNullOrEmpty()) {
            val file = File(logPath)
            if (file.exists()) {
                parseText(file.readText(XCrash.CharSet), result)
            }
        }
        if (!emergency.isNullOrEmpty()) {
            parseText(emergency, result)
        }
        return result
    }

    private fun parseText(text: String, result: MutableMap<String, String>) {
        var name: String? = null
        val body = StringBuilder()
        fun close() {
            name?.let { if (!result.containsKey(it)) result[it] = body.toString().trimEnd() }
            body.setLength(0)
        }
        for (line in text.lines()) {
            if (line.startsWith("$ABORT:")) {
                result[ABORT] = line.substring(ABORT.length + 1).trim().removeSurrounding("'")
                continue
            }
            val header = line.trimEnd()
            if (header.endsWith(":") && header.dropLast(1) in sections) {
                close()
                name = header.dropLast(1)
                continue
            }
            if (name != null) {
                body.append(line).append('\n')
            }
        }
        close()
    }
}
