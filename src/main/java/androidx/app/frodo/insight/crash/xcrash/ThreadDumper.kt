/*
 * Builds crash-report data from a single Thread.getAllStackTraces snapshot per call.
 * getOtherThreadsInfo turns the optional whitelist into re2j patterns and filters the snapshot
 * through matchThreadName and a count limit. It returns a JSONObject with a "threads" array of key
 * and stacktrace entries, plus a count and text summary when the snapshot has more than one
 * thread. getStacktraceByThreadName scans a fresh snapshot and returns the frames of the first
 * thread it selects, or null. Both format each frame as an indented "at" line.
 */
package androidx.app.frodo.insight.crash.xcrash

import com.google.re2j.Pattern
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Java thread dumper.
 */
object ThreadDumper {
    /**
     * Dump the information or stacktrace of all other threads of a process.
     *
     * @param processName   name of the process.
     * @param pid           ID of the process,
     * @param crashedThread crashed thread.
     * @return A JSON object that contains the information or stacktrace.
     * @throws JSONException A JSON value could not be stored.
     */

    @Throws(JSONException::class)
    fun getOtherThreadsInfo(
        processName: String, pid: Int, crashedThread: Thread,
        dumpAllThreadsWhiteList: Array<String?>?, dumpAllThreadsCountMax: Int
    ): JSONObject {
        // Stays null when no whitelist is given, which turns off name filtering below; regexes
        // that fail to compile are logged and dropped, so the rest still apply.
        var patterns: ArrayList<Pattern>? = null
        if (dumpAllThreadsWhiteList != null) {
            patterns = ArrayList()
            for (regex in dumpAllThreadsWhiteList) {
                try {
                    patterns.add(Pattern.compile(regex))
                } catch (e: Exception) {
                    XCrash.getLogger().w(
                        "xcrash",
                        "JavaCrashHandler pattern compile failed",
                        e
                    )
                }
            }
        }
        val threadMap = Thread.getAllStackTraces()
        val threadArray = JSONArray()
        val mLog = StringBuilder()
        var mThreadCount = 0
        var mThreadIgnoredByMaxCount = 0
        var mThreadDumped = 0
        for ((t, threadStacktrace) in threadMap) {
            // Threads are matched by name, not identity, so any thread sharing the crashed
            // thread's name is left out too.
            if (t.name == crashedThread.name) {
                continue
            }
            if (!t.isAlive) {
                continue
            }
            if (patterns != null && !matchThreadName(patterns, t.name)) {
                continue
            }
            mThreadCount++
            if (dumpAllThreadsCountMax > 0 && dumpAllThreadsCountMax <= mThreadDumped) {
                mThreadIgnoredByMaxCount++
                continue
            }

            //thread info
            val thread = JSONObject()
            thread.put("key", "#" + t.name + "-" + t.id + "(" + processName + "-" + pid + ")")

            //stacktrace
            val sb = StringBuilder()
            for (element in threadStacktrace) {
                sb.append("    at ").append(element.toString()).append("\n")
            }
            // A thread with no frames is dropped after it has been counted as matched, but before
            // it uses up the limit.
            if (sb.isEmpty()) {
                continue
            }
            thread.put("stacktrace", sb.toString())

            //add
            threadArray.put(thread)
            mThreadDumped++
        }
        val `object` = JSONObject()
        // The count and summary appear only when the snapshot holds more than one thread;
        // thread_count subtracts one for the crashed thread regardless of what the filters
        // skipped.
        if (threadMap.size > 1) {
            mLog.append("total JVM threads (exclude the crashed thread): ").append(threadMap.size - 1)
                .append("\n")
            `object`.put("thread_count", threadMap.size - 1)
            if (patterns != null) {
                mLog.append("JVM threads matched whitelist: ").append(mThreadCount).append("\n")
            }
            if (dumpAllThreadsCountMax > 0) {
                mLog.append("JVM threads ignored by max count limit: ")
                    .append(mThreadIgnoredByMaxCount).append("\n")
            }
            mLog.append("dumped JVM threads:").append(mThreadDumped).append("\n")
            `object`.put("dumpInfo", mLog)
        }
        `object`.put("threads", threadArray)
        return `object`
    }

    private fun matchThreadName(patterns: ArrayList<Pattern>, threadName: String): Boolean {
        for (p in patterns) {
            val m = p.matcher(threadName)
            // Uses find rather than matches, so a pattern hits anywhere in the name.
            if (m.find()) {
                return true
            }
        }
        return false
    }

    fun getStacktraceByThreadName(isMainThread: Boolean?, threadName: String?): String? {
        try {
            val threadMap = Thread.getAllStackTraces()
            for ((key, value) in threadMap) {
                // With isMainThread true, only the thread named main qualifies; otherwise the
                // first thread in map order whose name contains threadName wins.
                if (isMainThread == true && key.name == "main" ||
                    isMainThread != true && key.name.contains(threadName.toString())
                ) {
                    val sb = StringBuilder()
                    for (element in value) {
                        sb.append("    at ").append(element.toString()).append("\n")
                    }
                    return sb.toString()
                }
            }
        } catch (ex: Throwable) {
            ex.printStackTrace()
        }
        return null
    }
}
