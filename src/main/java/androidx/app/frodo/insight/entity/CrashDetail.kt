/*
 * Holds one crash report and converts it to and from a JSONObject whose keys match the property
 * names. toJson and fromJson are meant as a pair, but they are not exact inverses. toJson writes
 * an empty object for each null nested section, while fromJson turns missing strings into "". So a
 * report sent with a null logcat or URL comes back with "" instead of null. The var properties can
 * be replaced after construction, before serializing.
 */
package androidx.app.frodo.insight.entity

import org.json.JSONObject

class CrashDetail(
    val cause: String,
    val useage_time: Long,
    var stacktrace: String,
    val logcat: String?,
    var threads: JSONObject?,
    val storage: JSONObject?,
    val active_page: JSONObject?,
    val custom: JSONObject?,
    val memory: JSONObject?,
    val tasks: JSONObject?,
    var log_url: String?,
    var hprof_url: String?
) {

    /**
     * Builds a new object on each call, so none of the six nested sections is ever null in the
     * output. logcat, log_url and hprof_url are passed as given, and org.json's put removes the
     * key when the value is null.
     */
    fun toJson(): JSONObject {
        return JSONObject().apply {
            put("cause", this@CrashDetail.cause)
            put("useage_time", this@CrashDetail.useage_time)
            put("stacktrace", this@CrashDetail.stacktrace)
            put("logcat", this@CrashDetail.logcat)
            put("threads", this@CrashDetail.threads ?: JSONObject())
            put("storage", this@CrashDetail.storage ?: JSONObject())
            put("active_page", this@CrashDetail.active_page ?: JSONObject())
            put("custom", this@CrashDetail.custom ?: JSONObject())
            put("memory", this@CrashDetail.memory ?: JSONObject())
            put("tasks", this@CrashDetail.tasks ?: JSONObject())
            put("log_url", this@CrashDetail.log_url)
            put("hprof_url", this@CrashDetail.hprof_url)
        }
    }

    companion object {
        /**
         * Returns null for a null argument. It also returns null when parsing throws, for example
         * on malformed text, after printing the stack trace. Nested sections that are absent or
         * not objects stay null here.
         */
        fun fromJson(json: String?): CrashDetail? = json?.let {
            try {
                val jsonObject = JSONObject(json)
                val cause = jsonObject.optString("cause", "")
                val useageTime = jsonObject.optLong("useage_time", 0)
                val bodyStacktrace = jsonObject.optString("stacktrace", "")
                val bodyLogcat = jsonObject.optString("logcat", "")
                val threads = jsonObject.optJSONObject("threads")
                val storageStatus = jsonObject.optJSONObject("storage")
                val activePage = jsonObject.optJSONObject("active_page")
                val custom = jsonObject.optJSONObject("custom")
                val memoryStatus = jsonObject.optJSONObject("memory")
                val tasks = jsonObject.optJSONObject("tasks")
                val logUrl = jsonObject.optString("log_url", "")
                val hprofUrl = jsonObject.optString("hprof_url", "")

                CrashDetail(
                    cause = cause,
                    stacktrace = bodyStacktrace,
                    useage_time = useageTime,
                    logcat = bodyLogcat,
                    threads = threads,
                    storage = storageStatus,
                    active_page = activePage,
                    custom = custom,
                    memory = memoryStatus,
                    tasks = tasks,
                    log_url = logUrl,
                    hprof_url = hprofUrl
                )
            } catch (e: Throwable) {
                e.printStackTrace()
                null
            }
        }
    }
}
