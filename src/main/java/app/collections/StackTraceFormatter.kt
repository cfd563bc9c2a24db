/*
 * Turns a throwable's stack trace into a string by printing it through a PrintWriter that wraps a
 * StringWriter.
 */
package app.collections

import java.io.PrintWriter
import java.io.StringWriter

object StackTraceFormatter {

    fun formatStackTrace(exception: Throwable?): String {
        // A null exception or an empty trace returns the literal "none".
        if (exception?.stackTrace == null || exception.stackTrace.isNullOrEmpty()) {
            return "none"
        }

        var writer: PrintWriter? = null
        var tempWriter: StringWriter? = null
        // Stays empty if printing throws, so a failure returns an empty string rather than an
        // exception.
        var stacktrace = ""
        try {
            tempWriter = StringWriter()
            writer = PrintWriter(tempWriter)
            exception.printStackTrace(writer)
            stacktrace = tempWriter.toString()
        } catch (e: Throwable) {
            e.printStackTrace()
        } finally {
            try {
                // The PrintWriter is closed before the StringWriter it wraps. The text has already
                // been copied out by then.
                writer?.close()
                tempWriter?.close()
            } catch (e: Throwable) {
                exception?.printStackTrace()
            }
        }
        return stacktrace!!
    }
}
