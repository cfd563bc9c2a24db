/*
 * Room entity for the CrashTask table, one row per crash report, keyed by a caller-supplied key.
 * autoGenerate is false, so each insert needs its own key. The device and detail columns are
 * stored through InsightConverters. toJson builds the report payload from a row. task_id,
 * report_count and reported are mutable, so they can change after the row is created.
 */
package androidx.app.frodo.insight.database

import androidx.app.frodo.insight.FrodoInsight
import androidx.app.frodo.insight.entity.CrashDetail
import androidx.app.frodo.insight.entity.InsightDevice
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import codec.Base64Encoder
import org.json.JSONObject

@Entity(tableName = "CrashTask")
class InsightCrashTask(
    @ColumnInfo(name = "key") @PrimaryKey(autoGenerate = false)
    val key: String,
    @ColumnInfo(name = "is_crash")
    val is_crash: Int,
    @ColumnInfo(name = "device")
    val device: InsightDevice,
    @ColumnInfo(name = "detail")
    val detail: CrashDetail?,
    @ColumnInfo(name = "crash_type")
    val crash_type: String,
    @ColumnInfo(name = "crash_desc")
    val crash_desc: String,
    @ColumnInfo(name = "crash_code")
    val crash_code: String,
    @ColumnInfo(name = "task_id")
    var task_id: String?,
    @ColumnInfo(name = "log_path")
    val log_path: String?,
    @ColumnInfo(name = "ct")
    val ct: Long,
    @ColumnInfo(name = "report_count")
    var report_count: Int,
    @ColumnInfo(name = "reported", defaultValue = "0")
    var reported: Int,
) {
    /**
     * Starts from the device JSON and adds fields onto it, so a device key with the same name is
     * overwritten; the row key is sent as report_id.
     */
    fun toJson(): JSONObject = device.toJson().apply {
        put("report_id", key)
        put("is_crash", is_crash)
        put("crash_type", crash_type)
        put("ct", ct)
        // Empty crash_desc and crash_code are left out of the payload rather than sent as empty
        // strings.
        if (crash_desc.isNotEmpty()) {
            put("crash_desc", crash_desc)
        }
        if (crash_code.isNotEmpty()) {
            put("crash_code", crash_code)
        }
        task_id?.let {
            put("task_id", it)
        }
        // The detail goes out as JSON text, encoded to bytes with FrodoInsight.charsetUTF8 and
        // then to a Base64 string, so it travels as one string field.
        detail?.let {
            val jsonStr = it.toJson().toString()
            val encodeStr = Base64Encoder.getInstance().encode(jsonStr.toByteArray(FrodoInsight.charsetUTF8))
            put("detail", encodeStr)
        }
    }
}
