/*
 * Converts CrashDetail to and from JSON with Moshi, field by field, using the JSON names listed in
 * options. fromJson reads keys in any order into local nullable holders and skips unknown keys. An
 * explicit null for a required field is rejected as soon as it is read, while a missing required
 * field is only rejected after the whole object is read. toJson writes the twelve names in one
 * fixed order. The value adapters are fetched once from the Moshi instance passed to the
 * constructor.
 */
package cn.melbezo.frodo.insight.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import org.json.JSONObject
import java.util.Objects

class CrashDetailJsonAdapter(moshi: Moshi) : JsonAdapter<CrashDetail>() {

    /**
     * Order matters: selectName returns the index of the matching name, and the when branches in
     * fromJson map those indexes to fields, so reordering this list means renumbering the
     * branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("cause",
        "useage_time",
        "stacktrace",
        "logcat",
        "threads",
        "storage",
        "active_page",
        "custom",
        "memory",
        "tasks",
        "log_url",
        "hprof_url")

    /**
     * stringAdapter and nullableStringAdapter are both requested for String; the difference
     * between required and optional lies only in the null checks in fromJson.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "cause")

    private val longAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.java, emptySet(), "useage_time")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "logcat")

    private val nullableJsonObjectAdapter: JsonAdapter<JSONObject?> = moshi.adapter(JSONObject::class.java, emptySet(), "threads")

    /**
     * Shared by the five required object fields; it is requested the same way as
     * nullableJsonObjectAdapter, and fromJson enforces non-null.
     */
    private val jsonObjectAdapter: JsonAdapter<JSONObject?> = moshi.adapter(JSONObject::class.java, emptySet(), "storage")

    override fun toString(): String {
        return "GeneratedJsonAdapter(CrashDetail)"
    }

    /**
     * Locals start as null, so after the loop a null means the key never appeared. For example,
     * input that holds only cause and useage_time fails with a missing-property error for
     * stacktrace, the first unmet required field.
     */
    override fun fromJson(reader: JsonReader): CrashDetail {
        var cause: String? = null
        var usageTime: Long? = null
        var stacktrace: String? = null
        var logcat: String? = null
        var threads: JSONObject? = null
        var storage: JSONObject? = null
        var activePage: JSONObject? = null
        var custom: JSONObject? = null
        var memory: JSONObject? = null
        var tasks: JSONObject? = null
        var logUrl: String? = null
        var hprofUrl: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Returns the position in options of the matched name, or -1 for a name not listed
            // there.
            when (reader.selectName(options)) {
                0 -> {
                    val t = stringAdapter.fromJson(reader)
                    // A key that is present with a null value throws here and names the field,
                    // before the missing-property check is reached.
                    cause = t ?: throw Util.unexpectedNull("cause", "cause", reader)
                }
                1 -> {
                    val t = longAdapter.fromJson(reader)
                    usageTime = t ?: throw Util.unexpectedNull("useage_time",
                        "useage_time",
                        reader)
                }
                2 -> {
                    val t = stringAdapter.fromJson(reader)
                    stacktrace = t ?: throw Util.unexpectedNull("stacktrace",
                        "stacktrace",
                        reader)
                }
                3 -> {
                    val t = nullableStringAdapter.fromJson(reader)
                    // Optional fields accept null. For any field, a repeated key overwrites the
                    // earlier value.
                    logcat = t
                }
                4 -> {
                    val t = nullableJsonObjectAdapter.fromJson(reader)
                    threads = t
                }
                5 -> {
                    val t = jsonObjectAdapter.fromJson(reader)
                    storage = t ?: throw Util.unexpectedNull("storage", "storage", reader)
                }
                6 -> {
                    val t = jsonObjectAdapter.fromJson(reader)
                    activePage = t ?: throw Util.unexpectedNull("active_page",
                        "active_page",
                        reader)
                }
                7 -> {
                    val t = jsonObjectAdapter.fromJson(reader)
                    custom = t ?: throw Util.unexpectedNull("custom", "custom", reader)
                }
                8 -> {
                    val t = jsonObjectAdapter.fromJson(reader)
                    memory = t ?: throw Util.unexpectedNull("memory", "memory", reader)
                }
                9 -> {
                    val t = jsonObjectAdapter.fromJson(reader)
                    tasks = t ?: throw Util.unexpectedNull("tasks", "tasks", reader)
                }
                10 -> {
                    val t = nullableStringAdapter.fromJson(reader)
                    logUrl = t
                }
                11 -> {
                    val t = nullableStringAdapter.fromJson(reader)
                    hprofUrl = t
                }
                -1 -> {
                    // Unknown names are consumed together with their values so that the loop stays
                    // aligned on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // Must follow the loop so that the reader has moved past this object before the result is
        // built.
        reader.endObject()
        // Required fields are checked in argument order, so only the first missing one is
        // reported.
        return CrashDetail(
            cause = cause ?: throw Util.missingProperty("cause", "cause", reader),
            useage_time = usageTime ?: throw Util.missingProperty("useage_time",
                "useage_time",
                reader),
            stacktrace = stacktrace ?: throw Util.missingProperty("stacktrace",
                "stacktrace",
                reader),
            logcat = logcat,
            threads = threads,
            storage = storage ?: throw Util.missingProperty("storage", "storage", reader),
            active_page = activePage ?: throw Util.missingProperty("active_page",
                "active_page",
                reader),
            custom = custom ?: throw Util.missingProperty("custom", "custom", reader),
            memory = memory ?: throw Util.missingProperty("memory", "memory", reader),
            tasks = tasks ?: throw Util.missingProperty("tasks", "tasks", reader),
            log_url = logUrl,
            hprof_url = hprofUrl
        )
    }

    override fun toJson(writer: JsonWriter, value: CrashDetail?) {
        // A null value fails here with a message pointing to nullSafe(); the !! below relies on
        // this check.
        Objects.requireNonNull(value, "value_ was null! Wrap in .nullSafe() to write nullable values.")
        // Names are written in the same order as options, each one directly before its value.
        writer.beginObject()
        writer.name("cause")
        stringAdapter.toJson(writer, value!!.cause)
        writer.name("useage_time")
        longAdapter.toJson(writer, value.useage_time)
        writer.name("stacktrace")
        stringAdapter.toJson(writer, value.stacktrace)
        writer.name("logcat")
        nullableStringAdapter.toJson(writer, value.logcat)
        writer.name("threads")
        nullableJsonObjectAdapter.toJson(writer, value.threads)
        writer.name("storage")
        jsonObjectAdapter.toJson(writer, value.storage)
        writer.name("active_page")
        jsonObjectAdapter.toJson(writer, value.active_page)
        writer.name("custom")
        jsonObjectAdapter.toJson(writer, value.custom)
        writer.name("memory")
        jsonObjectAdapter.toJson(writer, value.memory)
        writer.name("tasks")
        jsonObjectAdapter.toJson(writer, value.tasks)
        writer.name("log_url")
        nullableStringAdapter.toJson(writer, value.log_url)
        writer.name("hprof_url")
        nullableStringAdapter.toJson(writer, value.hprof_url)
        writer.endObject()
    }
}
