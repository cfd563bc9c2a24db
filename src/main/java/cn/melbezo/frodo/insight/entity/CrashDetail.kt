package cn.melbezo.frodo.insight.entity

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import org.json.JSONObject

@JsonClass(generateAdapter = true)
data class CrashDetail(
    // crash cause,uncaught exeception
    @Json(name = "cause")
    val cause: String,
    @Json(name = "useage_time")
    val useage_time: Long,
    // java stacktrace
    @Json(name = "stacktrace")
    var stacktrace: String,
    // latest logcat infos
    @Json(name = "logcat")
    val logcat: String?,
    // threads inner jvm
    @Json(name = "threads")
    var threads: JSONObject?,
    // device storages
    @Json(name = "storage")
    val storage: JSONObject,
    // active page
    @Json(name = "active_page")
    val active_page: JSONObject,
    // custom infos
    @Json(name = "custom")
    val custom: JSONObject,
    // memory
    @Json(name = "memory")
    val memory: JSONObject,
    // running tasks
    @Json(name = "tasks")
    val tasks: JSONObject,
    // log file url
    @Json(name = "log_url")
    var log_url: String?,
    // hprof file url
    @Json(name = "hprof_url")
    var hprof_url: String?
)
